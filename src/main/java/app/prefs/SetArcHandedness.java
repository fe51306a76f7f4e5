package app.prefs;

import androidx.datastore.preferences.core.MutablePreferences;

import functions.ComposableContent;
import support.FloatUtils;
import runtime.Unit;
import coroutines.Continuation;
import continuations.ContinuationImpl2;

/**
 * Edit block that stores the arc handedness as an ArcHandednessType name.
 */
public final class SetArcHandedness extends ContinuationImpl2 implements ComposableContent {

    public Object preferences;
    public final launcher.model.ArcHandednessType handedness;

    public SetArcHandedness(launcher.model.ArcHandednessType arcHandednessType, Continuation continuation) {
        super(2, continuation);
        this.handedness = arcHandednessType;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        SetArcHandedness setArcHandedness = new SetArcHandedness(this.handedness, continuation);
        setArcHandedness.preferences = obj;
        return setArcHandedness;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        // Creates a bound instance and runs it immediately. The return value is always Unit.
        SetArcHandedness setArcHandedness = (SetArcHandedness) create((MutablePreferences) obj, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        setArcHandedness.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        FloatUtils.throwOnFailure(obj);
        ((MutablePreferences) this.preferences).set(PreferenceKeys.arcHandedness, this.handedness.name());
        return Unit.INSTANCE;
    }
}
