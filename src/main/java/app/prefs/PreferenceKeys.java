package app.prefs;

import androidx.datastore.preferences.core.Preferences;
import androidx.datastore.preferences.core.PreferencesKeys;

/**
 * The key names below are the persisted identifiers. Renaming one loses access to values already
 * stored under the old name.
 */
public abstract class PreferenceKeys {
    /**
     * String keys like this one hold enum constant names written through name(), as the Set* edit
     * blocks do.
     */
    public static final Preferences.Key themeMode = PreferencesKeys.stringKey("theme_mode");
    public static final Preferences.Key appDisplayMode = PreferencesKeys.stringKey("app_display_mode");
    public static final Preferences.Key arcHandedness = PreferencesKeys.stringKey("arc_handedness");
    public static final Preferences.Key showBatteryArc = PreferencesKeys.booleanKey("show_battery_arc");
    public static final Preferences.Key enableDrawerCalculator = PreferencesKeys.booleanKey("enable_drawer_calculator");
    public static final Preferences.Key selectedIconPack = PreferencesKeys.stringKey("selected_icon_pack");
    public static final Preferences.Key showAppLaunchCount = PreferencesKeys.booleanKey("show_app_launch_count");
    /**
     * Holds brace-wrapped text produced by IncrementAppLaunchCount. An absent value is read as an
     * empty string.
     */
    public static final Preferences.Key appLaunchCountsJson = PreferencesKeys.stringKey("app_launch_counts_json");
    /**
     * Holds an int kept within 0..30 by SetWallpaperBlurRadius.
     */
    public static final Preferences.Key wallpaperBlurRadius = PreferencesKeys.intKey("wallpaper_blur_radius");
    public static final Preferences.Key textAlignment = PreferencesKeys.stringKey("text_alignment");
    /**
     * Stored as a string, not a number.
     */
    public static final Preferences.Key fontScale = PreferencesKeys.stringKey("font_scale");
    public static final Preferences.Key homeAppCount = PreferencesKeys.intKey("home_app_count");
    public static final Preferences.Key showStatusBar = PreferencesKeys.booleanKey("show_status_bar");
    public static final Preferences.Key clockFormat24h = PreferencesKeys.booleanKey("clock_format_24h");
    public static final Preferences.Key showDate = PreferencesKeys.booleanKey("show_date");
    public static final Preferences.Key clockWidgetMode = PreferencesKeys.stringKey("clock_widget_mode");
    /**
     * Each gesture action key pairs with the matching *Package key. SetSwipeUpAction removes the
     * package key when no package is given.
     */
    public static final Preferences.Key swipeUpAction = PreferencesKeys.stringKey("swipe_up_action");
    public static final Preferences.Key swipeDownAction = PreferencesKeys.stringKey("swipe_down_action");
    public static final Preferences.Key swipeLeftAction = PreferencesKeys.stringKey("swipe_left_action");
    public static final Preferences.Key swipeRightAction = PreferencesKeys.stringKey("swipe_right_action");
    public static final Preferences.Key doubleTapAction = PreferencesKeys.stringKey("double_tap_action");
    public static final Preferences.Key swipeUpPackage = PreferencesKeys.stringKey("swipe_up_package");
    public static final Preferences.Key swipeDownPackage = PreferencesKeys.stringKey("swipe_down_package");
    public static final Preferences.Key swipeLeftPackage = PreferencesKeys.stringKey("swipe_left_package");
    public static final Preferences.Key swipeRightPackage = PreferencesKeys.stringKey("swipe_right_package");
    public static final Preferences.Key doubleTapPackage = PreferencesKeys.stringKey("double_tap_package");
    public static final Preferences.Key autoOpenKeyboard = PreferencesKeys.booleanKey("auto_open_keyboard");
    public static final Preferences.Key hapticFeedback = PreferencesKeys.booleanKey("haptic_feedback");
    public static final Preferences.Key soundFeedback = PreferencesKeys.booleanKey("sound_feedback");
    public static final Preferences.Key hasSeenFirstTimeGuide = PreferencesKeys.booleanKey("has_seen_first_time_guide");
    /**
     * These are sets of package names. HideApp removes a package from pinnedApps when it hides it.
     */
    public static final Preferences.Key pinnedApps = PreferencesKeys.stringSetKey("pinned_apps");
    public static final Preferences.Key hiddenApps = PreferencesKeys.stringSetKey("hidden_apps");

    static {
        PreferencesKeys.stringKey("custom_labels_json");
    }
}
