package app.prefs;

import androidx.datastore.preferences.core.MutablePreferences;

import functions.ComposableContent;
import support.FloatUtils;
import runtime.Unit;
import coroutines.Continuation;
import continuations.ContinuationImpl2;

/**
 * Edit block that stores whether the keyboard opens automatically.
 */
public final class SetAutoOpenKeyboard extends ContinuationImpl2 implements ComposableContent {

    public Object preferences;
    public final boolean enabled;

    public SetAutoOpenKeyboard(boolean enabled, Continuation continuation) {
        super(2, continuation);
        this.enabled = enabled;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        SetAutoOpenKeyboard setAutoOpenKeyboard = new SetAutoOpenKeyboard(this.enabled, continuation);
        setAutoOpenKeyboard.preferences = obj;
        return setAutoOpenKeyboard;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        // Binds the passed preferences to a new instance, runs its body at once and returns Unit.
        SetAutoOpenKeyboard setAutoOpenKeyboard = (SetAutoOpenKeyboard) create((MutablePreferences) obj, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        setAutoOpenKeyboard.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        FloatUtils.throwOnFailure(obj);
        ((MutablePreferences) this.preferences).set(PreferenceKeys.autoOpenKeyboard, Boolean.valueOf(this.enabled));
        return Unit.INSTANCE;
    }
}
