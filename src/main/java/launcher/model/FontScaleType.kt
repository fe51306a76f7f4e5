package launcher.model

/**
 * Text size choice, stored by name under font_scale.
 */
enum class FontScaleType { SMALL, NORMAL, LARGE }
