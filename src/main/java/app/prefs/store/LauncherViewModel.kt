package app.prefs.store

import android.app.Application
import android.content.Context
import android.content.pm.LauncherApps
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import app.clockwidget.DelegatingAction
import app.prefs.AppDataSource
import app.prefs.SettingsRepository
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
import launcher.model.FontScale
import launcher.model.GestureAction
import launcher.model.LauncherSettings

/**
 * Kotlin runs property initializers in source order, so every combined flow must be declared after
 * the flows it reads.
 */
class LauncherViewModel(application: Application) : AndroidViewModel(application) {

    // ── Data sources ─────────────────────────────────────────────────────────

    private val repository = AppDataSource(application)
    val dataSource = SettingsRepository(application)

    // ── Search state ──────────────────────────────────────────────────────
    private val _query = MutableStateFlow("")
    val query: StateFlow<String> = _query.asStateFlow()

    fun clearQuery() { _query.value = "" }

    // ── Selected item ─────────────────────────────────────────────────────
    private val _selected = MutableStateFlow<AppItem?>(null)
    val selected: StateFlow<AppItem?> = _selected.asStateFlow()

    /**
     * This flow is shared eagerly for the ViewModel's lifetime. Until the repository first emits,
     * readers see these defaults.
     */
    val settings: StateFlow<LauncherSettings> = dataSource.settingsFlow.stateIn(
        viewModelScope,
        SharingStarted.Eagerly,
        LauncherSettings(
            theme                 = ComposableSlot.DEVICE_WALLPAPER,
            appDisplayMode        = AppDisplayModeType.APP_NAMES,
            arcHandedness         = ArcHandednessType.RIGHT,
            showDate              = true,
            showBattery           = true,
            customFontPath        = null,
            statusBarIconColor    = false,
            wallpaperBlurRadius   = 0,
            textAlignment         = ClockAlignment.LEFT,
            fontScale             = FontScale.NORMAL,
            searchResultLimit     = 6,
            translucentNavBar     = true,
            showActivationButton  = false,
            clockEnabled          = true,
            clockWidgetMode       = ClockWidgetModeType.WEATHER,
            swipeUpAction         = GestureAction.OPEN_DRAWER,
            swipeDownAction       = GestureAction.NOTIFICATIONS,
            lockActivationAction  = GestureAction.OPEN_CAMERA,
            lockSwipeAction       = GestureAction.OPEN_PHONE,
            removeRootMenu        = GestureAction.LOCK_SCREEN,
            topLeftDesiredChar    = null,
            topRightDesiredChar   = null,
            bottomLeftDesiredChar = null,
            bottomRightDesiredChar = null,
            dockEnabled           = null,
            isScrollEnabled       = false,
            expandedSuggestions   = true,
            hideWorkProfileApp    = true,
            showArcStartLabel     = false,
        )
    )
    /**
     * Empty placeholders stand until the first emission, so an empty value may only mean nothing
     * has loaded yet.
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
    val layout: StateFlow<Map<String, String>> = dataSource.tertiaryFlow.stateIn(
        viewModelScope,
        SharingStarted.Eagerly,
        emptyMap()
    )

    private val _uiState = MutableStateFlow<List<AppItem>>(emptyList())
    val uiState: StateFlow<List<AppItem>> = _uiState.asStateFlow()

    // ── Custom app labels by component key ───────────────────────────────
    private val _activeTheme = MutableStateFlow<Map<String, String>>(emptyMap())

    /**
     * Recomputes whenever the app list, the hidden keys or the custom labels emit.
     */
    val apps: StateFlow<List<AppItem>> = combine(
        repository.appsStateFlow,
        hiddenPackages,
        _activeTheme,
        AppsTransform(4, 1)
    ).stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    /** Visible apps matching the current query, ranked by match quality. */
    val searchResults: StateFlow<List<AppItem>> = combine(
        repository.appsStateFlow,
        hiddenPackages,
        _activeTheme,
        _query
    ) { allApps, hidden, labels, query ->
        AppSearchFilter(allApps, hidden, labels, query).filter()
    }.stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    /**
     * Reads the same three sources as apps but passes a different second argument to
     * AppsTransform.
     */
    val hiddenApps: StateFlow<List<AppItem>> = combine(
        repository.appsStateFlow,
        hiddenPackages,
        _activeTheme,
        AppsTransform(4, 0)
    ).stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    /**
     * This is null when the service is unavailable, and callback registration is then skipped.
     */
    private val launcherApps: LauncherApps? =
        application.getSystemService(Context.LAUNCHER_APPS_SERVICE) as? LauncherApps

    /**
     * This must be initialized before the init block, which registers it.
     */
    private val callback = LauncherAppsCallback(this)

    /**
     * The init block sits after launcherApps and callback because initializers run top to bottom.
     */
    init {
        reloadApps()

        viewModelScope.launch { scanThemeApps(this@LauncherViewModel) }

        if (launcherApps != null) {
            // Registration errors are swallowed so that construction never throws from here.
            try { launcherApps.registerCallback(callback) } catch (_: Exception) {}
        }

        // This is a static slot, so it holds the most recently created ViewModel until onCleared
        // resets it.
        PackageChangeReceiver.changeCallback = DelegatingAction(this, 2)
    }

    fun reloadApps() {
        // Each call starts a separate coroutine, and overlapping reloads are not merged.
        viewModelScope.launch { reloadIconPacks(this@LauncherViewModel) }
    }

    override fun onCleared() {
        // This mirrors init. Unregister errors are ignored, and clearing the static slot stops the
        // receiver from reaching this instance.
        try { launcherApps?.unregisterCallback(callback) } catch (_: Exception) {}
        PackageChangeReceiver.changeCallback = null
    }
}
