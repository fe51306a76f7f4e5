package app.prefs;

import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.Preferences;

import functions.ComposableContent;
import support.FloatUtils;
import text.EntryFormatter;
import runtime.Unit;
import collections.CollectionsKt;
import collections.MapsKt;
import coroutines.Continuation;
import continuations.ContinuationImpl2;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Edit block that adds one to a package's launch count inside the serialized counts string.
 */
public final class IncrementAppLaunchCount extends ContinuationImpl2 implements ComposableContent {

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
        FloatUtils.throwOnFailure(obj);
        MutablePreferences mutablePreferences = (MutablePreferences) this.preferences;
        Preferences.Key key = PreferenceKeys.appLaunchCountsJson;
        String stored = (String) mutablePreferences.get(PreferenceKeys.appLaunchCountsJson);
        // A missing value becomes an empty string before parsing, so the first launch starts from
        // an empty map.
        String json = stored == null ? "" : stored;
        SettingsRepository settingsRepository = this.mapper;
        Map parseIntMap = SettingsRepository.parseIntMap(settingsRepository, json);
        // This stays 0 when the package has no entry, so a first launch stores 1. An existing
        // entry of 2 becomes 3.
        int count = 0;
        // LinkedHashMap keeps insertion order. Existing packages stay in place and a new one is
        // appended at the end.
        LinkedHashMap counts = MapsKt.toMutableMap(parseIntMap);
        String launched = this.packageName;
        Integer num = (Integer) counts.get(launched);
        if (num != null) {
            count = num.intValue();
        }
        counts.put(launched, Integer.valueOf(count + 1));
        // Entries are rendered by EntryFormatter and wrapped in braces. This text is what
        // parseIntMap reads on the next launch.
        mutablePreferences.set(PreferenceKeys.appLaunchCountsJson, CollectionsKt.joinToString(counts.entrySet(), null, "{", "}", new EntryFormatter(6), 25));
        return Unit.INSTANCE;
    }
}
