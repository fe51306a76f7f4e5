/*
 * Preferences edit that hides one package. It adds the package to the hidden-app set and, if the
 * package is pinned, removes it from the pinned set, so after this edit that package is not both
 * hidden and pinned. invoke uses create to build a fresh copy bound to the MutablePreferences,
 * runs its body at once, and returns Unit.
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

public final class HideApp extends SuspendLambda implements Function2<Object, Object, Object> {

    public Object preferences;
    public final String packageName;

    public HideApp(String packageName, Continuation continuation) {
        super(2, continuation);
        this.packageName = packageName;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        HideApp hideApp = new HideApp(this.packageName, continuation);
        hideApp.preferences = obj;
        return hideApp;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        HideApp hideApp = (HideApp) create((MutablePreferences) obj, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        hideApp.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        MutablePreferences mutablePreferences = (MutablePreferences) this.preferences;
        Preferences.Key key = PreferenceKeys.hiddenApps;
        Set set = (Set) mutablePreferences.get(PreferenceKeys.hiddenApps);
        // An absent key reads as null; an empty set takes its place so the first hide creates the
        // stored set.
        if (set == null) {
            set = EmptySet.INSTANCE;
        }
        // toMutableSet makes a new set; the edit reaches the store only through the set call
        // below.
        Set hidden = CollectionsKt.toMutableSet(set);
        String str = this.packageName;
        // Hiding a package that is already hidden leaves the set unchanged, but the set is still
        // written back.
        hidden.add(str);
        mutablePreferences.set(PreferenceKeys.hiddenApps, hidden);
        Preferences.Key pinnedKey = PreferenceKeys.pinnedApps;
        Set storedPinned = (Set) mutablePreferences.get(PreferenceKeys.pinnedApps);
        if (storedPinned == null) {
            storedPinned = EmptySet.INSTANCE;
        }
        Set pinned = CollectionsKt.toMutableSet(storedPinned);
        // The pinned key is written only when it held this package, so hiding an unpinned app
        // leaves that key untouched, and absent if it never existed.
        if (pinned.contains(str)) {
            pinned.remove(str);
            mutablePreferences.set(PreferenceKeys.pinnedApps, pinned);
        }
        return Unit.INSTANCE;
    }
}
