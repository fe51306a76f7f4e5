package app.prefs;

import androidx.datastore.preferences.core.MutablePreferences;

import functions.ComposableContent;
import support.FloatUtils;
import runtime.Unit;
import coroutines.Continuation;
import continuations.ContinuationImpl2;

/**
 * Edit block that stores the clock text alignment.
 */
public final class SetTextAlignment extends ContinuationImpl2 implements ComposableContent {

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
        // Builds a bound instance through create and runs its body straight away. The result is
        // always Unit.
        SetTextAlignment setTextAlignment = (SetTextAlignment) create((MutablePreferences) obj, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        setTextAlignment.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        FloatUtils.throwOnFailure(obj);
        ((MutablePreferences) this.preferences).set(PreferenceKeys.textAlignment, this.alignment.name());
        return Unit.INSTANCE;
    }
}
