/*
 * Preferences edit that stores the 24-hour clock flag under clockFormat24h. create binds a copy
 * holding the same flag to the MutablePreferences, and invoke runs that copy's body straight away
 * and returns Unit.
 */
package app.prefs;

import androidx.datastore.preferences.core.MutablePreferences;

import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class SetClockFormat24h extends SuspendLambda implements Function2<Object, Object, Object> {

    public Object preferences;
    public final boolean enabled;

    public SetClockFormat24h(boolean enabled, Continuation continuation) {
        super(2, continuation);
        this.enabled = enabled;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        SetClockFormat24h setClockFormat24h = new SetClockFormat24h(this.enabled, continuation);
        setClockFormat24h.preferences = obj;
        return setClockFormat24h;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        SetClockFormat24h setClockFormat24h = (SetClockFormat24h) create((MutablePreferences) obj, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        setClockFormat24h.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        ((MutablePreferences) this.preferences).set(PreferenceKeys.clockFormat24h, Boolean.valueOf(this.enabled));
        return Unit.INSTANCE;
    }
}
