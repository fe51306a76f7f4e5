/*
 * Preferences edit that removes one package from the hidden-app set and leaves the pinned set
 * alone, so it does not restore a pin that HideApp removed. invoke binds a fresh copy to the
 * MutablePreferences through create and runs the body straight away, returning Unit.
 */
package app.prefs;

import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.Preferences;

import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptySet;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import java.util.Set;

public final class RemoveHiddenApp extends SuspendLambda implements Function2<Object, Object, Object> {

    public Object preferences;
    public final String packageName;

    public RemoveHiddenApp(String packageName, Continuation continuation) {
        super(2, continuation);
        this.packageName = packageName;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        RemoveHiddenApp removeHiddenApp = new RemoveHiddenApp(this.packageName, continuation);
        removeHiddenApp.preferences = obj;
        return removeHiddenApp;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        RemoveHiddenApp removeHiddenApp = (RemoveHiddenApp) create((MutablePreferences) obj, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        removeHiddenApp.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        MutablePreferences mutablePreferences = (MutablePreferences) this.preferences;
        Preferences.Key key = PreferenceKeys.hiddenApps;
        Set set = (Set) mutablePreferences.get(PreferenceKeys.hiddenApps);
        // A missing key reads as null and is treated as an empty set.
        if (set == null) {
            set = EmptySet.INSTANCE;
        }
        Set hidden = CollectionsKt.toMutableSet(set);
        // Removing a package that is not in the set is a no-op on the copy.
        hidden.remove(this.packageName);
        // The set is written back even when nothing was removed. If the key was absent, it now
        // holds an empty set.
        mutablePreferences.set(PreferenceKeys.hiddenApps, hidden);
        return Unit.INSTANCE;
    }
}
