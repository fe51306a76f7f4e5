/*
 * Two choices for how apps are shown on Home: text names or icons.
 */
package launcher.model

enum class AppDisplayModeType { APP_NAMES, APP_ICONS }
