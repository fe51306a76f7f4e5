/*
 * Holds the launcher's UI state as StateFlows read from SettingsRepository and AppDataSource.
 * Every stateIn uses SharingStarted.Eagerly, so collection starts in viewModelScope at
 * construction, and readers see the given default until the first emission. The app lists are
 * built with combine, so writes such as renameApp only edit the DataStore and rely on the store
 * re-emitting. Init registers a LauncherApps callback and sets
 * PackageChangeReceiver.changeCallback; onCleared removes both.
 */
package app.prefs.store

import android.app.Application
import android.content.Context
import android.content.pm.LauncherApps
import androidx.lifecycle.AndroidViewModel
import androidx.datastore.preferences.core.edit
import androidx.lifecycle.viewModelScope
import app.clockwidget.DelegatingAction
import app.launcher.IconPackInfo
import app.prefs.AppDataSource
import app.prefs.PreferenceKeys
import app.prefs.SettingsRepository
import app.prefs.dataStore
import com.leap.launcher.receiver.PackageChangeReceiver
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import launcher.model.AppDisplayModeType
import launcher.model.AppItem
import launcher.model.ArcHandednessType
import launcher.model.ClockAlignment
import launcher.model.ClockWidgetModeType
import launcher.model.ComposableSlot
import launcher.model.FontScaleType
import launcher.model.GestureAction
import launcher.model.LauncherSettings

class LauncherViewModel(application: Application) : AndroidViewModel(application) {

    // ── Data sources ─────────────────────────────────────────────────────────

    val repository = AppDataSource(application)
    /**
     * Its context.dataStore is the store that every edit here and in the Job classes writes to.
     */
    val dataSource = SettingsRepository(application)

    // ── Search state ──────────────────────────────────────────────────────
    private val _query = MutableStateFlow("")
    val query: StateFlow<String> = _query.asStateFlow()

    /**
     * MutableStateFlow ignores a value equal to the current one, so setting the same text again
     * does not rerun searchResults.
     */
    fun setQuery(value: String) { _query.value = value }

    fun clearQuery() { _query.value = "" }

    // ── Selected item ─────────────────────────────────────────────────────
    private val _selected = MutableStateFlow<AppItem?>(null)
    val selected: StateFlow<AppItem?> = _selected.asStateFlow()

    fun select(item: AppItem?) { _selected.value = item }

    /**
     * Eagerly keeps collecting until viewModelScope is cancelled; initialSettings is seen before
     * the first emission.
     */
    val settings: StateFlow<LauncherSettings> = dataSource.settingsFlow.stateIn(
        viewModelScope,
        SharingStarted.Eagerly,
        initialSettings
    )
    /**
     * apps and searchResults pass this list to pinnedFirst as the pinned componentKeys; until it
     * emits, nothing is pinned.
     */
    val clock = dataSource.primaryFlow.stateIn(
        viewModelScope,
        SharingStarted.Eagerly,
        emptyList()
    )
    val hiddenPackages: StateFlow<Set<String>> = dataSource.secondaryFlow.stateIn(
        viewModelScope,
        SharingStarted.Eagerly,
        emptySet()
    )
    val launchCounts: StateFlow<Map<String, Int>> = dataSource.launchCountsFlow.stateIn(
        viewModelScope,
        SharingStarted.Eagerly,
        emptyMap()
    )

    /**
     * Public and mutable, so any holder of the view model can replace the list; iconPacks is a
     * read-only view of the same flow.
     */
    val mutableUiState = MutableStateFlow<List<IconPackInfo>>(emptyList())
    val iconPacks: StateFlow<List<IconPackInfo>> = mutableUiState.asStateFlow()

    // ── Custom app labels by component key ───────────────────────────────
    private val _activeTheme: StateFlow<Map<String, String>> = dataSource.customLabelsFlow.stateIn(
        viewModelScope,
        SharingStarted.Eagerly,
        emptyMap()
    )

    /**
     * Any emission from the three sources reruns AppsTransform(4, 1), and any change to clock
     * reruns pinnedFirst on the latest result.
     */
    val apps: StateFlow<List<AppItem>> = combine(
        repository.appsStateFlow,
        hiddenPackages,
        _activeTheme,
        AppsTransform(4, 1)
    ).combine(clock, ::pinnedFirst).stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    /** Visible apps matching the current query, ranked by match quality. */
    val searchResults: StateFlow<List<AppItem>> = combine(
        repository.appsStateFlow,
        hiddenPackages,
        _activeTheme,
        _query,
        clock
    ) { allApps, hidden, labels, query, pinned ->
        AppSearchFilter(allApps, hidden, labels, query).filter()
            .let { if (query.trim().isEmpty()) pinnedFirst(it, pinned) else it }
    }.stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    /**
     * Uses the same three sources as apps, but with AppsTransform(4, 0) and no pinned-first
     * reordering.
     */
    val hiddenApps: StateFlow<List<AppItem>> = combine(
        repository.appsStateFlow,
        hiddenPackages,
        _activeTheme,
        AppsTransform(4, 0)
    ).stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    /**
     * as? yields null when the service is missing or of another type, so init and onCleared touch
     * it only when present.
     */
    private val launcherApps: LauncherApps? =
        application.getSystemService(Context.LAUNCHER_APPS_SERVICE) as? LauncherApps

    /**
     * A single instance, so onCleared unregisters the same object that init registered.
     */
    private val callback = LauncherAppsCallback(this)

    /**
     * Kotlin runs the property initializers above in declaration order before this block, so
     * launcherApps and callback are already set.
     */
    init {
        reloadApps()

        // scanThemeApps runs in its own coroutine, so construction does not wait for it.
        viewModelScope.launch { scanThemeApps() }

        if (launcherApps != null) {
            // A registration failure is dropped; the view model still works but receives no
            // LauncherApps callbacks.
            try { launcherApps.registerCallback(callback) } catch (_: Exception) {}
        }

        // The slot is reached through the type, not an instance, so a later view model overwrites
        // it, and onCleared sets it to null.
        PackageChangeReceiver.changeCallback = DelegatingAction(this, 2)
    }

    /**
     * Returns at once; each call launches a separate reloadIconPacks coroutine, so several package
     * events in a row are not merged.
     */
    fun reloadApps() {
        viewModelScope.launch { reloadIconPacks() }
    }

    /**
     * The label is kept under custom_labels_json; the lists pick it up when the store emits.
     */
    fun renameApp(item: AppItem, label: String) {
        viewModelScope.launch {
            // edit runs the read-modify-write atomically, so two quick renames both survive.
            dataSource.context.dataStore.edit {
                // Adding the pair replaces any earlier label for the same componentKey and keeps
                // all the others.
                val labels = dataSource.parseLabelMap(it[PreferenceKeys.customLabelsJson] ?: "") + (item.componentKey to label)
                it[PreferenceKeys.customLabelsJson] = dataSource.formatLabelMap(labels)
            }
        }
    }

    /**
     * Home's list and the drawer's blank-query list show pinned apps (by componentKey) first. The
     * sort is stable, so each group keeps its order.
     */
    private fun pinnedFirst(list: List<AppItem>, pinned: List<String>): List<AppItem> =
        list.sortedBy { it.componentKey !in pinned }

    fun markGuideSeen() {
        viewModelScope.launch { dataSource.context.dataStore.edit { it[PreferenceKeys.hasSeenFirstTimeGuide] = true } }
    }

    /**
     * Undoes both hooks from init, so neither the system service nor the receiver calls into this
     * cleared view model.
     */
    override fun onCleared() {
        try { launcherApps?.unregisterCallback(callback) } catch (_: Exception) {}
        PackageChangeReceiver.changeCallback = null
    }

    companion object {
        /**
         * Readers see these until the repository first emits, and every absent key keeps its value.
         */
        val initialSettings = LauncherSettings(
            themeMode             = ComposableSlot.DEVICE_WALLPAPER,
            appDisplayMode        = AppDisplayModeType.APP_NAMES,
            arcHandedness         = ArcHandednessType.RIGHT,
            showBatteryArc        = true,
            enableDrawerCalculator = true,
            selectedIconPackPackage = null,
            showAppLaunchCount    = false,
            wallpaperBlurRadius   = 0,
            textAlignment         = ClockAlignment.LEFT,
            fontScale             = FontScaleType.NORMAL,
            homeAppCount          = 6,
            showStatusBar         = true,
            clockFormat24h        = false,
            showDate              = true,
            clockWidgetMode       = ClockWidgetModeType.WEATHER,
            swipeUpAction         = GestureAction.OPEN_DRAWER,
            swipeDownAction       = GestureAction.NOTIFICATIONS,
            swipeLeftAction       = GestureAction.OPEN_CAMERA,
            swipeRightAction      = GestureAction.OPEN_PHONE,
            doubleTapAction       = GestureAction.LOCK_SCREEN,
            swipeUpPackage        = null,
            swipeDownPackage      = null,
            swipeLeftPackage      = null,
            swipeRightPackage     = null,
            doubleTapPackage      = null,
            autoOpenKeyboard      = false,
            hapticFeedback        = true,
            soundFeedback         = true,
            hasSeenFirstTimeGuide = false,
        )
    }
}
