/*
 * Preferences edit that records the swipe-up gesture. The GestureAction's name goes to
 * swipeUpAction and the optional package name to swipeUpPackage. When the package is null, that
 * key is removed instead of being left holding a target from an earlier choice. invoke binds a
 * copy to the MutablePreferences through create and runs it at once, returning Unit.
 */
package app.prefs;

import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.Preferences;

import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class SetSwipeUpAction extends SuspendLambda implements Function2<Object, Object, Object> {

    public Object preferences;
    public final launcher.model.GestureAction action;
    public final String packageName;

    public SetSwipeUpAction(launcher.model.GestureAction action, String packageName, Continuation continuation) {
        super(2, continuation);
        this.action = action;
        this.packageName = packageName;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        SetSwipeUpAction setSwipeUpAction = new SetSwipeUpAction(this.action, this.packageName, continuation);
        setSwipeUpAction.preferences = obj;
        return setSwipeUpAction;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        SetSwipeUpAction setSwipeUpAction = (SetSwipeUpAction) create((MutablePreferences) obj, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        setSwipeUpAction.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        MutablePreferences mutablePreferences = (MutablePreferences) this.preferences;
        Preferences.Key key = PreferenceKeys.themeMode;
        // The action is written first and always, whatever the package value.
        mutablePreferences.set(PreferenceKeys.swipeUpAction, this.action.name());
        String str = this.packageName;
        // Null package means the action needs no target app, so the package key is cleared to keep
        // both keys in step.
        if (str != null) {
            mutablePreferences.set(PreferenceKeys.swipeUpPackage, str);
        } else {
            mutablePreferences.remove(PreferenceKeys.swipeUpPackage);
        }
        return Unit.INSTANCE;
    }
}
