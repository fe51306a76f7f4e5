/*
 * Preferences edit that flips one package's membership in the pinned-app set: if the package is
 * present it is removed, and if absent it is added. invoke binds a fresh copy to the
 * MutablePreferences through create and runs the body immediately, returning Unit.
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

public final class TogglePinnedApp extends SuspendLambda implements Function2<Object, Object, Object> {

    public Object preferences;
    public final String packageName;

    public TogglePinnedApp(String packageName, Continuation continuation) {
        super(2, continuation);
        this.packageName = packageName;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        TogglePinnedApp togglePinnedApp = new TogglePinnedApp(this.packageName, continuation);
        togglePinnedApp.preferences = obj;
        return togglePinnedApp;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        TogglePinnedApp togglePinnedApp = (TogglePinnedApp) create((MutablePreferences) obj, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        togglePinnedApp.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        MutablePreferences mutablePreferences = (MutablePreferences) this.preferences;
        Preferences.Key key = PreferenceKeys.pinnedApps;
        Set set = (Set) mutablePreferences.get(PreferenceKeys.pinnedApps);
        // An absent key reads as null; the empty set makes the first toggle add the package.
        if (set == null) {
            set = EmptySet.INSTANCE;
        }
        // The stored set is copied, and the change reaches the store only through the set call
        // below.
        Set pinned = CollectionsKt.toMutableSet(set);
        String str = this.packageName;
        // For example, with {a, b} pinned, toggling b leaves {a} and toggling c gives {a, b, c}.
        if (pinned.contains(str)) {
            pinned.remove(str);
        } else {
            pinned.add(str);
        }
        // Every toggle changes the set, so it is always written back.
        mutablePreferences.set(PreferenceKeys.pinnedApps, pinned);
        return Unit.INSTANCE;
    }
}
