package app.prefs;

import androidx.datastore.preferences.core.MutablePreferences;

import functions.ComposableContent;
import support.FloatUtils;
import runtime.Unit;
import coroutines.Continuation;
import continuations.ContinuationImpl2;

/**
 * Edit block that stores the 24-hour clock setting.
 */
public final class SetClockFormat24h extends ContinuationImpl2 implements ComposableContent {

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
        // Creates a bound instance and runs it straight away. The caller always receives Unit.
        SetClockFormat24h setClockFormat24h = (SetClockFormat24h) create((MutablePreferences) obj, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        setClockFormat24h.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        FloatUtils.throwOnFailure(obj);
        ((MutablePreferences) this.preferences).set(PreferenceKeys.clockFormat24h, Boolean.valueOf(this.enabled));
        return Unit.INSTANCE;
    }
}
