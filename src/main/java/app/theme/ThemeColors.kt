/*
 * Stores eleven constructor values and exposes every other name as a getter that returns one of
 * them, so an alias always matches its base role and holds no state of its own. Changing a
 * constructor argument changes all of its aliases at once. background, surface and isDark have no
 * aliases.
 */
package app.theme

import androidx.compose.ui.graphics.Color

/**
 * The launcher's colour roles. Readers use several names for one role; each alias below returns
 * the role it stands for.
 */
class ThemeColors(
    val background: Color,
    val backgroundGradientColors: List<Color>,
    val surface: Color,
    val onBackground: Color,
    val onSurfaceVariant: Color,
    val outline: Color,
    val primary: Color,
    val primaryTint12: Color,
    val primaryTint25: Color,
    val outlineVariant: Color,
    val isDark: Boolean,
) {
    /**
     * Returns the same list instance that was passed in, not a copy.
     */
    val backgroundGradient: List<Color> get() = backgroundGradientColors

    val textPrimary: Color get() = onBackground
    val textColor: Color get() = onBackground
    val text: Color get() = onBackground
    val primaryText: Color get() = onBackground
    val titleColor: Color get() = onBackground

    val textSecondary: Color get() = onSurfaceVariant
    val secondaryColor: Color get() = onSurfaceVariant
    val secondaryText: Color get() = onSurfaceVariant
    val versionColor: Color get() = onSurfaceVariant
    val normal: Color get() = onSurfaceVariant

    val hintColor: Color get() = outline
    val chevronColor: Color get() = outline

    val accent: Color get() = primary
    val accentColor: Color get() = primary
    val textAccent: Color get() = primary
    val linkColor: Color get() = primary
    val selected: Color get() = primary
    val sliderActive: Color get() = primary

    val divider: Color get() = outlineVariant
    val dividerColor: Color get() = outlineVariant
    val borderColor: Color get() = outlineVariant

    /**
     * surfaceAlt reads the 12 tint, not surface.
     */
    val surfaceAlt: Color get() = primaryTint12
    val sliderInactive: Color get() = primaryTint25
}
