/*
 * Chooses one of five colour sets from the ComposableSlot passed to LeapTheme, publishes it to
 * descendants through LocalLeapColors, and copies some of its roles into a Material 3 colour
 * scheme so stock Material components use matching colours. The fixed variants use ColorPalette
 * constants or literal ARGB values. DYNAMIC_SYSTEM takes its colours from the platform's dynamic
 * scheme on Android 12 and later, and falls back to a fixed dark mix on older versions. The
 * JvmName keeps the Java class name ThemeKt instead of the default ThemeKtKt, so Java callers
 * reach these functions as ThemeKt.defaultThemeColors().
 */
@file:JvmName("ThemeKt")

package app.theme

import android.os.Build
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.dynamicDarkColorScheme
import androidx.compose.material3.dynamicLightColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import launcher.model.ComposableSlot
import app.clockwidget.ColorsProvider

/**
 * Composables that read this outside any LeapTheme get the ColorsProvider value. Because it is a
 * static local, changing the provided ThemeColors recomposes the whole provided subtree rather
 * than only the readers.
 */
val LocalLeapColors: ProvidableCompositionLocal<ThemeColors> =
    staticCompositionLocalOf { ColorsProvider(1).invoke() as ThemeColors }

/** The colours ColorsProvider hands out; built here because Java cannot pass Color values. */
fun defaultThemeColors(): ThemeColors = ThemeColors(
    Color.Transparent,
    listOf(Color(0x2B000000), Color(0x18000000), Color(0x38000000)),
    ColorPalette.colorSurface, ColorPalette.colorOnBackground, ColorPalette.colorOnSurfaceVariant,
    ColorPalette.colorOutline, ColorPalette.colorPrimary, ColorPalette.colorPrimaryTint12,
    ColorPalette.colorPrimaryTint25, ColorPalette.colorOutlineVariant, true
)

@Composable
fun LeapTheme(
    variant: ComposableSlot,
    content: @Composable () -> Unit,
) {
    // Only the DYNAMIC_SYSTEM branch uses the context, and only on Android 12 and later.
    val context = LocalContext.current
    // Read for every variant, but only DYNAMIC_SYSTEM consults it. The fixed variants ignore the
    // system dark setting.
    val isSystemInDarkTheme = isSystemInDarkTheme()

    // Build our ThemeColors object for each possible variant/architecture
    val themeColors: ThemeColors = when (variant) {
        // The background is fully transparent, so whatever is drawn behind the themed content
        // stays visible. The gradient is three translucent blacks; for example, 0x25 alpha is
        // 37/255, about 15%. Text colours are white at partial alpha, such as onSurfaceVariant
        // 0xB8, which is about 72% white.
        ComposableSlot.DEVICE_WALLPAPER -> ThemeColors(
            background = Color.Transparent,
            backgroundGradientColors = listOf(
                Color(0x25000000),
                Color(0x12000000),
                Color(0x32000000)
            ),
            surface = Color(0xEE12141A),
            onBackground = Color.White,
            onSurfaceVariant = Color(0xB8FFFFFF),
            outline = Color(0x80FFFFFF),
            primary = Color(0xFFE2EDF8),
            primaryTint12 = ColorPalette.colorPrimaryTint12,
            primaryTint25 = ColorPalette.colorPrimaryTint25,
            outlineVariant = Color(0x33FFFFFF),
            isDark = true
        )

        // Uses only the base palette. The gradient runs from the near-black blue background,
        // through the mid blue, to the bright accent blue. The tints are the palette's 10% and 25%
        // white overlays.
        ComposableSlot.AMOLED_BLACK -> ThemeColors(
            background = ColorPalette.colorBackground,
            backgroundGradientColors = listOf(
                ColorPalette.colorBackground,
                ColorPalette.colorSurfaceVariant,
                ColorPalette.colorPrimaryContainer
            ),
            surface = ColorPalette.colorSurface,
            onBackground = ColorPalette.colorOnBackground,
            onSurfaceVariant = ColorPalette.colorOnSurfaceVariant,
            outline = ColorPalette.colorOutline,
            primary = ColorPalette.colorPrimary,
            primaryTint12 = ColorPalette.colorPrimaryTint12,
            primaryTint25 = ColorPalette.colorPrimaryTint25,
            outlineVariant = ColorPalette.colorOutlineVariant,
            isDark = true
        )

        // Uses the Deep palette, with weaker white tints of 8% and 20% in place of the palette's
        // 10% and 25%, and its own dark slate gradient.
        ComposableSlot.CHARCOAL_DARK -> ThemeColors(
            background = ColorPalette.colorBackgroundDeep,
            backgroundGradientColors = listOf(
                Color(0xFF0F1115),
                Color(0xFF161A22),
                Color(0xFF242C3A)
            ),
            surface = ColorPalette.colorSurfaceDeep,
            onBackground = ColorPalette.colorOnBackgroundDeep,
            onSurfaceVariant = ColorPalette.colorOnSurfaceVariantDeep,
            outline = ColorPalette.colorOutlineDeep,
            primary = ColorPalette.colorPrimaryDeep,
            primaryTint12 = Color.White.copy(alpha = 0.08f),
            primaryTint25 = Color.White.copy(alpha = 0.20f),
            outlineVariant = ColorPalette.colorOutlineVariantDeep,
            isDark = true
        )

        // This is the only fixed light variant, so isDark is false and it maps onto
        // lightColorScheme. Its tints are black overlays of 6% and 18%, because white overlays
        // would not show on its near-white surfaces.
        ComposableSlot.MINIMAL_LIGHT -> ThemeColors(
            background = ColorPalette.colorBackgroundWarm,
            backgroundGradientColors = listOf(
                Color(0xFFF3F4F6),
                Color(0xFFE5E7EB),
                Color(0xFFD1D5DB)
            ),
            surface = ColorPalette.colorSurfaceWarm,
            onBackground = ColorPalette.colorOnBackgroundWarm,
            onSurfaceVariant = ColorPalette.colorOnSurfaceVariantWarm,
            outline = ColorPalette.colorOutlineWarm,
            primary = ColorPalette.colorPrimaryWarm,
            primaryTint12 = Color.Black.copy(alpha = 0.06f),
            primaryTint25 = Color.Black.copy(alpha = 0.18f),
            outlineVariant = ColorPalette.colorOutlineVariantWarm,
            isDark = false
        )

        // This is the only variant that follows the system dark-mode setting.
        ComposableSlot.DYNAMIC_SYSTEM -> {
            // Below Android 12 the else branch is always dark, whatever the system setting says.
            when {
                // dynamicDarkColorScheme and dynamicLightColorScheme need API 31 (S), so this
                // check must stay in front of both calls.
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.S -> {
                    if (isSystemInDarkTheme) {
                        // The gradient keeps the same role order as AMOLED_BLACK: background, then
                        // surfaceVariant, then primaryContainer. The tints are the dynamic primary
                        // at 12% and 25% alpha.
                        val scheme = dynamicDarkColorScheme(context)
                        ThemeColors(
                            background = scheme.background,
                            backgroundGradientColors = listOf(
                                scheme.background,        // Start with background
                                scheme.surfaceVariant,    // Middle transition
                                scheme.primaryContainer   // End with accent
                            ),
                            surface = scheme.surface,
                            onBackground = scheme.onBackground,
                            onSurfaceVariant = scheme.onSurfaceVariant,
                            outline = scheme.outline,
                            primary = scheme.primary,
                            primaryTint12 = scheme.primary.copy(alpha = 0.12f),
                            primaryTint25 = scheme.primary.copy(alpha = 0.25f),
                            outlineVariant = scheme.outlineVariant,
                            isDark = true
                        )
                    } else {
                        // The light scheme uses lighter primary tints, at 10% and 22% alpha, than
                        // the dark branch's 12% and 25%.
                        val scheme = dynamicLightColorScheme(context)
                        ThemeColors(
                            background = scheme.background,
                            backgroundGradientColors = listOf(
                                scheme.background,        // Start with background
                                scheme.surfaceVariant,    // Middle transition
                                scheme.primaryContainer   // End with accent
                            ),
                            surface = scheme.surface,
                            onBackground = scheme.onBackground,
                            onSurfaceVariant = scheme.onSurfaceVariant,
                            outline = scheme.outline,
                            primary = scheme.primary,
                            primaryTint12 = scheme.primary.copy(alpha = 0.10f),
                            primaryTint25 = scheme.primary.copy(alpha = 0.22f),
                            outlineVariant = scheme.outlineVariant,
                            isDark = false
                        )
                    }
                }

                else -> {
                    // older devices fallback to dynamic-like dark scheme
                    ThemeColors(
                        background = ColorPalette.colorBackground,
                        backgroundGradientColors = listOf(
                            ColorPalette.colorBackground,
                            ColorPalette.colorSurfaceVariant,
                            ColorPalette.colorPrimaryContainer
                        ),
                        surface = ColorPalette.colorSurfaceDeep,
                        onBackground = ColorPalette.colorOnBackgroundDeep,
                        onSurfaceVariant = ColorPalette.colorOnSurfaceVariantDeep,
                        outline = ColorPalette.colorOutlineDeep,
                        primary = ColorPalette.colorPrimaryDeep,
                        primaryTint12 = ColorPalette.colorPrimaryTint12,
                        primaryTint25 = ColorPalette.colorPrimaryTint25,
                        outlineVariant = ColorPalette.colorOutlineVariantDeep,
                        isDark = true
                    )
                }
            }
        }
    }

    // Only six roles are passed. Every other Material role, such as secondary or error, keeps the
    // defaults of darkColorScheme or lightColorScheme. onPrimary reuses the background colour. In
    // MINIMAL_LIGHT, for example, content on the dark slate primary is drawn in the near-white
    // background colour. onSurface reuses onBackground.
    val colorScheme = if (themeColors.isDark) {
        darkColorScheme(
            primary = themeColors.primary,
            onPrimary = themeColors.background,
            background = themeColors.background,
            onBackground = themeColors.onBackground,
            surface = themeColors.surface,
            onSurface = themeColors.onBackground,
        )
    } else {
        lightColorScheme(
            primary = themeColors.primary,
            onPrimary = themeColors.background,
            background = themeColors.background,
            onBackground = themeColors.onBackground,
            surface = themeColors.surface,
            onSurface = themeColors.onBackground
        )
    }

    // Content can read either LocalLeapColors.current or MaterialTheme.colorScheme. The two agree
    // only on the six mapped roles. Gradient colours and tints exist only in ThemeColors.
    CompositionLocalProvider(LocalLeapColors provides themeColors) {
        // Typography comes from appTypography. Shapes keep the Material defaults.
        MaterialTheme(
            colorScheme = colorScheme,
            typography = appTypography,
            content = content
        )
    }
}
