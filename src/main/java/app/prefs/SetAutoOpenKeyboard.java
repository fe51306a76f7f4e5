/*
 * Preferences edit that writes the enabled flag to autoOpenKeyboard. create pairs a new instance
 * carrying the same flag with the MutablePreferences. invoke runs its body at once and returns
 * Unit, because the body does not suspend.
 */
package app.prefs;

import androidx.datastore.preferences.core.MutablePreferences;

import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class SetAutoOpenKeyboard extends SuspendLambda implements Function2<Object, Object, Object> {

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
        SetAutoOpenKeyboard setAutoOpenKeyboard = (SetAutoOpenKeyboard) create((MutablePreferences) obj, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        setAutoOpenKeyboard.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        ((MutablePreferences) this.preferences).set(PreferenceKeys.autoOpenKeyboard, Boolean.valueOf(this.enabled));
        return Unit.INSTANCE;
    }
}
