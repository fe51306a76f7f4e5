/*
 * Builds the app's font family from a single font resource declared at five weights, then a
 * Material 3 Typography in which every defined style uses the Light weight. LeapTheme passes
 * appTypography into MaterialTheme. Styles not set here, such as bodySmall or labelMedium, keep
 * Material's defaults. The display styles tighten letter spacing by -1 and -0.5 sp, while the
 * labels widen it by up to 1 sp. Line heights shrink relative to size as text grows: bodyLarge is
 * 24/17, about 1.41, and displayLarge is 70/64, about 1.09.
 */
@file:JvmName("TypographyKt")

package app.theme

import com.leap.launcher.R
import androidx.compose.material3.Typography
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

@JvmField
val appFontFamily = FontFamily(
     Font(R.font.nunitosans, FontWeight.Light),
     Font(R.font.nunitosans, FontWeight.Normal),
     Font(R.font.nunitosans, FontWeight.Medium),
     Font(R.font.nunitosans, FontWeight.SemiBold),
     Font(R.font.nunitosans, FontWeight.Bold)
)

// Typography with light weights and spacious line heights
val appTypography = Typography(
    displayLarge = TextStyle(fontSize = 64.sp, fontWeight = FontWeight.Light, fontFamily = appFontFamily, letterSpacing = (-1).sp, lineHeight = 70.sp),
    displayMedium = TextStyle(fontSize = 48.sp, fontWeight = FontWeight.Light, fontFamily = appFontFamily, letterSpacing = (-0.5).sp, lineHeight = 54.sp),
    headlineMedium = TextStyle(fontSize = 24.sp, fontWeight = FontWeight.Light, fontFamily = appFontFamily, letterSpacing = 0.sp, lineHeight = 32.sp),
    titleLarge = TextStyle(fontSize = 20.sp, fontWeight = FontWeight.Light, fontFamily = appFontFamily, letterSpacing = 0.15.sp, lineHeight = 28.sp),
    titleMedium = TextStyle(fontSize = 18.sp, fontWeight = FontWeight.Light, fontFamily = appFontFamily, letterSpacing = 0.25.sp, lineHeight = 26.sp),
    bodyLarge = TextStyle(fontSize = 17.sp, fontWeight = FontWeight.Light, fontFamily = appFontFamily, letterSpacing = 0.4.sp, lineHeight = 24.sp),
    bodyMedium = TextStyle(fontSize = 15.sp, fontWeight = FontWeight.Light, fontFamily = appFontFamily, letterSpacing = 0.25.sp, lineHeight = 20.sp),
    labelLarge = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.Light, fontFamily = appFontFamily, letterSpacing = 1.sp, lineHeight = 18.sp),
    labelSmall = TextStyle(fontSize = 11.sp, fontWeight = FontWeight.Light, fontFamily = appFontFamily, letterSpacing = 0.8.sp, lineHeight = 14.sp)
)
