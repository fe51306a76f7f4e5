package launcher.model

/**
 * Text size multiplier, stored by name under font_scale.
 */
enum class FontScaleType(val scale: Float) { SMALL(0.85f), NORMAL(1.0f), LARGE(1.15f) }
