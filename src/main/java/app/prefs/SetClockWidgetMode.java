/*
 * Preferences edit that writes a ClockWidgetModeType to clockWidgetMode as its constant name.
 * create copies the mode into a new instance tied to the MutablePreferences, and invoke executes
 * that body immediately and returns Unit, because nothing in it suspends.
 */
package app.prefs;

import androidx.datastore.preferences.core.MutablePreferences;

import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class SetClockWidgetMode extends SuspendLambda implements Function2<Object, Object, Object> {

    public Object preferences;
    public final launcher.model.ClockWidgetModeType mode;

    public SetClockWidgetMode(launcher.model.ClockWidgetModeType clockWidgetModeType, Continuation continuation) {
        super(2, continuation);
        this.mode = clockWidgetModeType;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        SetClockWidgetMode setClockWidgetMode = new SetClockWidgetMode(this.mode, continuation);
        setClockWidgetMode.preferences = obj;
        return setClockWidgetMode;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        SetClockWidgetMode setClockWidgetMode = (SetClockWidgetMode) create((MutablePreferences) obj, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        setClockWidgetMode.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        ((MutablePreferences) this.preferences).set(PreferenceKeys.clockWidgetMode, this.mode.name());
        return Unit.INSTANCE;
    }
}
