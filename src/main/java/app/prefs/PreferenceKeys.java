/*
 * Holds every DataStore preference key used by the settings edits in this package, each created by
 * type through PreferencesKeys. Several string keys hold enum constant names written with name().
 * Others hold formatted map text or package names. The boolean keys hold on/off switches, the two
 * int keys hold numbers, and the two string-set keys hold package lists. The quoted name inside
 * each key is what identifies the stored value, so changing that text makes earlier saved values
 * unreachable under the new name.
 */
package app.prefs;

import androidx.datastore.preferences.core.Preferences;
import androidx.datastore.preferences.core.PreferencesKeys;

public abstract class PreferenceKeys {
    /**
     * SetThemeMode writes a ComposableSlot constant name here.
     */
    public static final Preferences.Key<String> themeMode = PreferencesKeys.stringKey("theme_mode");
    public static final Preferences.Key<String> appDisplayMode = PreferencesKeys.stringKey("app_display_mode");
    public static final Preferences.Key<String> arcHandedness = PreferencesKeys.stringKey("arc_handedness");
    public static final Preferences.Key<Boolean> showBatteryArc = PreferencesKeys.booleanKey("show_battery_arc");
    public static final Preferences.Key<Boolean> enableDrawerCalculator = PreferencesKeys.booleanKey("enable_drawer_calculator");
    public static final Preferences.Key<String> selectedIconPack = PreferencesKeys.stringKey("selected_icon_pack");
    public static final Preferences.Key<Boolean> showAppLaunchCount = PreferencesKeys.booleanKey("show_app_launch_count");
    /**
     * Holds the whole launch-count map as one formatted string, which IncrementAppLaunchCount
     * rewrites in full on every launch.
     */
    public static final Preferences.Key<String> appLaunchCountsJson = PreferencesKeys.stringKey("app_launch_counts_json");
    /**
     * SetWallpaperBlurRadius clamps the value to 0..30 before storing it here.
     */
    public static final Preferences.Key<Integer> wallpaperBlurRadius = PreferencesKeys.intKey("wallpaper_blur_radius");
    public static final Preferences.Key<String> textAlignment = PreferencesKeys.stringKey("text_alignment");
    public static final Preferences.Key<String> fontScale = PreferencesKeys.stringKey("font_scale");
    public static final Preferences.Key<Integer> homeAppCount = PreferencesKeys.intKey("home_app_count");
    public static final Preferences.Key<Boolean> showStatusBar = PreferencesKeys.booleanKey("show_status_bar");
    public static final Preferences.Key<Boolean> clockFormat24h = PreferencesKeys.booleanKey("clock_format_24h");
    public static final Preferences.Key<Boolean> showDate = PreferencesKeys.booleanKey("show_date");
    public static final Preferences.Key<String> clockWidgetMode = PreferencesKeys.stringKey("clock_widget_mode");
    /**
     * Each gesture has an action key and a matching package key below. SetSwipeUpAction removes
     * swipeUpPackage when it is given no package.
     */
    public static final Preferences.Key<String> swipeUpAction = PreferencesKeys.stringKey("swipe_up_action");
    public static final Preferences.Key<String> swipeDownAction = PreferencesKeys.stringKey("swipe_down_action");
    public static final Preferences.Key<String> swipeLeftAction = PreferencesKeys.stringKey("swipe_left_action");
    public static final Preferences.Key<String> swipeRightAction = PreferencesKeys.stringKey("swipe_right_action");
    public static final Preferences.Key<String> doubleTapAction = PreferencesKeys.stringKey("double_tap_action");
    public static final Preferences.Key<String> swipeUpPackage = PreferencesKeys.stringKey("swipe_up_package");
    public static final Preferences.Key<String> swipeDownPackage = PreferencesKeys.stringKey("swipe_down_package");
    public static final Preferences.Key<String> swipeLeftPackage = PreferencesKeys.stringKey("swipe_left_package");
    public static final Preferences.Key<String> swipeRightPackage = PreferencesKeys.stringKey("swipe_right_package");
    public static final Preferences.Key<String> doubleTapPackage = PreferencesKeys.stringKey("double_tap_package");
    public static final Preferences.Key<Boolean> autoOpenKeyboard = PreferencesKeys.booleanKey("auto_open_keyboard");
    public static final Preferences.Key<Boolean> hapticFeedback = PreferencesKeys.booleanKey("haptic_feedback");
    public static final Preferences.Key<Boolean> soundFeedback = PreferencesKeys.booleanKey("sound_feedback");
    public static final Preferences.Key<Boolean> hasSeenFirstTimeGuide = PreferencesKeys.booleanKey("has_seen_first_time_guide");
    /**
     * TogglePinnedApp adds or removes packages here, and HideApp removes a package from this set
     * when hiding it.
     */
    public static final Preferences.Key<java.util.Set<String>> pinnedApps = PreferencesKeys.stringSetKey("pinned_apps");
    /**
     * HideApp adds to this set and RemoveHiddenApp takes entries out of it.
     */
    public static final Preferences.Key<java.util.Set<String>> hiddenApps = PreferencesKeys.stringSetKey("hidden_apps");

    /**
     * Assigned in the static block below, which runs after the inline initializers above in
     * textual order.
     */
    public static final Preferences.Key<String> customLabelsJson;

    static {
        customLabelsJson = PreferencesKeys.stringKey("custom_labels_json");
    }
}
