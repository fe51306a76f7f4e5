/*
 * Preferences edit that increments one package's launch count inside a map stored as a single
 * string. The stored text goes through the repository's parseIntMap. The package's count is raised
 * by one, starting from zero when the package has no entry. The whole map is then formatted back
 * with joinToString and written to the same key. invoke binds a copy to the MutablePreferences
 * through create and runs the body immediately.
 */
package app.prefs;

import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.Preferences;

import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import text.EntryFormatter;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import java.util.Map;

public final class IncrementAppLaunchCount extends SuspendLambda implements Function2<Object, Object, Object> {

    public Object preferences;
    public final SettingsRepository mapper;
    public final String packageName;

    public IncrementAppLaunchCount(SettingsRepository settingsRepository, String packageName, Continuation continuation) {
        super(2, continuation);
        this.mapper = settingsRepository;
        this.packageName = packageName;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        IncrementAppLaunchCount incrementAppLaunchCount = new IncrementAppLaunchCount(this.mapper, this.packageName, continuation);
        incrementAppLaunchCount.preferences = obj;
        return incrementAppLaunchCount;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        IncrementAppLaunchCount incrementAppLaunchCount = (IncrementAppLaunchCount) create((MutablePreferences) obj, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        incrementAppLaunchCount.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        MutablePreferences mutablePreferences = (MutablePreferences) this.preferences;
        Preferences.Key key = PreferenceKeys.appLaunchCountsJson;
        String stored = (String) mutablePreferences.get(PreferenceKeys.appLaunchCountsJson);
        // An absent key is handed to parseIntMap as an empty string rather than null.
        String json = stored == null ? "" : stored;
        SettingsRepository settingsRepository = this.mapper;
        Map parseIntMap = settingsRepository.parseIntMap(json);
        int count = 0;
        // The parsed map is copied into a mutable map before the count is changed.
        Map counts = MapsKt.toMutableMap(parseIntMap);
        String launched = this.packageName;
        Integer num = (Integer) counts.get(launched);
        if (num != null) {
            count = num.intValue();
        }
        // For example, a stored count of 2 becomes 3, and a package with no entry gets 1.
        counts.put(launched, Integer.valueOf(count + 1));
        // Entries are joined with ", " between { and }. A limit of -1 means no truncation, so the
        // "..." marker is never appended. Each entry's text comes from EntryFormatter.
        mutablePreferences.set(PreferenceKeys.appLaunchCountsJson, CollectionsKt.joinToString(counts.entrySet(), ", ", "{", "}", -1, "...", new EntryFormatter(6)));
        return Unit.INSTANCE;
    }
}
