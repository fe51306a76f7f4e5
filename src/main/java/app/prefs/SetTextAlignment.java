/*
 * Preferences edit that stores a ClockAlignment under textAlignment as the constant's name. create
 * builds a copy with the same alignment bound to the MutablePreferences, and invoke runs that
 * copy's body immediately and returns Unit, since the body does not suspend.
 */
package app.prefs;

import androidx.datastore.preferences.core.MutablePreferences;

import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class SetTextAlignment extends SuspendLambda implements Function2<Object, Object, Object> {

    public Object preferences;
    public final launcher.model.ClockAlignment alignment;

    public SetTextAlignment(launcher.model.ClockAlignment clockAlignment, Continuation continuation) {
        super(2, continuation);
        this.alignment = clockAlignment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        SetTextAlignment setTextAlignment = new SetTextAlignment(this.alignment, continuation);
        setTextAlignment.preferences = obj;
        return setTextAlignment;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        SetTextAlignment setTextAlignment = (SetTextAlignment) create((MutablePreferences) obj, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        setTextAlignment.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        ((MutablePreferences) this.preferences).set(PreferenceKeys.textAlignment, this.alignment.name());
        return Unit.INSTANCE;
    }
}
