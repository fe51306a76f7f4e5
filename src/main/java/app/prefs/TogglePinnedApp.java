package app.prefs;

import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.Preferences;

import functions.ComposableContent;
import support.FloatUtils;
import runtime.Unit;
import collections.CollectionsKt;
import collections.EmptySet;
import coroutines.Continuation;
import continuations.ContinuationImpl2;

import java.util.Set;

/**
 * Edit block that flips one package in the pinned set. A present package is removed and an absent
 * one is added, so two runs restore the set.
 */
public final class TogglePinnedApp extends ContinuationImpl2 implements ComposableContent {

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
        FloatUtils.throwOnFailure(obj);
        MutablePreferences mutablePreferences = (MutablePreferences) this.preferences;
        Preferences.Key key = PreferenceKeys.pinnedApps;
        Set set = (Set) mutablePreferences.get(PreferenceKeys.pinnedApps);
        // A missing key is treated as empty, so the first toggle creates the set with one entry.
        if (set == null) {
            set = EmptySet.INSTANCE;
        }
        Set pinned = CollectionsKt.toMutableSet(set);
        String str = this.packageName;
        if (pinned.contains(str)) {
            pinned.remove(str);
        } else {
            pinned.add(str);
        }
        // The set is written back even if it became empty, which leaves the key present.
        mutablePreferences.set(PreferenceKeys.pinnedApps, pinned);
        return Unit.INSTANCE;
    }
}
