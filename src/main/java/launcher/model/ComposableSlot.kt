package launcher.model

/**
 * The theme mode, stored by name under theme_mode.
 */
enum class ComposableSlot { DEVICE_WALLPAPER, AMOLED_BLACK, CHARCOAL_DARK, MINIMAL_LIGHT, DYNAMIC_SYSTEM }
