/*
 * Preferences edit that stores an AppDisplayModeType under appDisplayMode as its enum constant
 * name. create copies the mode into a new instance bound to the MutablePreferences. invoke runs
 * that instance's body at once and returns Unit, since the body does no suspending work.
 */
package app.prefs;

import androidx.datastore.preferences.core.MutablePreferences;

import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class SetAppDisplayMode extends SuspendLambda implements Function2<Object, Object, Object> {

    public Object preferences;
    public final launcher.model.AppDisplayModeType mode;

    public SetAppDisplayMode(launcher.model.AppDisplayModeType appDisplayModeType, Continuation continuation) {
        super(2, continuation);
        this.mode = appDisplayModeType;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        SetAppDisplayMode setAppDisplayMode = new SetAppDisplayMode(this.mode, continuation);
        setAppDisplayMode.preferences = obj;
        return setAppDisplayMode;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        SetAppDisplayMode setAppDisplayMode = (SetAppDisplayMode) create((MutablePreferences) obj, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        setAppDisplayMode.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        ((MutablePreferences) this.preferences).set(PreferenceKeys.appDisplayMode, this.mode.name());
        return Unit.INSTANCE;
    }
}
