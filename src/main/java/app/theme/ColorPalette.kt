package app.theme

import androidx.compose.ui.graphics.Color

/**
 * Shared colour constants read by LeapTheme. One value can feed several variants, so check every
 * use before changing it.
 */
object ColorPalette {

    /* ───────────────────────────────────────────────────────────────────────────────────────────────────────────────────
        Base Palette
    ─────────────────────────────────────────────────────────────────────────────────────────────────────────────────── */

    // 1. Definir tres tonos azules distintos
    // Un azul oscuro casi negro.
    val colorBackground: Color = Color(0xFF0C101E)
    // Un azul moderadamente oscuro, ideal para elementos elevados.
    val colorSurfaceVariant: Color = Color(0xFF1E2B4E)
    // Un azul puntual para realzar contenedores o elementos primarios.
    val colorPrimaryContainer: Color = Color(0xFF5676DF)

    // 2. Definir colores de tinte para superficies translúcidas
    val colorPrimaryTint12: Color = Color.White.copy(alpha = 0.10f)
    /**
     * White tints only lighten what lies under them, so they suit the dark variants. The light
     * variant in LeapTheme uses black tints instead.
     */
    val colorPrimaryTint25: Color = Color.White.copy(alpha = 0.25f)
    val colorPrimaryTint45: Color = Color.White.copy(alpha = 0.45f)
    val colorBlack: Color = Color(0xFF000000)

    // 3. Colores generales restantes
    val colorSurface: Color = Color(0xFF0D0E11)
    val colorOnBackground: Color = Color.White
    val colorOnSurfaceVariant: Color = Color(0xFFB0B7C3)
    val colorOutline: Color = Color(0xFF5A6270) // Un gris azulado para contornos

    val colorPrimary: Color = Color(0xFFE5E5EA)
    val colorOutlineVariant: Color = Color(0xFF1C1C1E) // Un tono más oscuro para un realce sutil


    /* ───────────────────────────────────────────────────────────────────────────────────────────────────────────────────
        Deep Dark Variant
    ─────────────────────────────────────────────────────────────────────────────────────────────────────────────────── */
    val colorBackgroundDeep: Color = Color(0xFF121417)
    /**
     * The Deep values also supply surface, text, outline and primary in the pre-API-31 fallback of
     * COLORS_DYNAMIC, so edits here change that fallback too.
     */
    val colorSurfaceDeep: Color = Color(0xFF1B1E22)
    val colorOnBackgroundDeep: Color = Color(0xFFF2F4F7) // Blanco brillante azulado
    val colorOnSurfaceVariantDeep: Color = Color(0xFF98A2B3) // Gris azulado tenue
    val colorOutlineDeep: Color = Color(0xFF475467) // Contorno medio grisáceo
    val colorPrimaryDeep: Color = Color(0xFFD0D5DD)
    val colorOutlineVariantDeep: Color = Color(0xFF22262D) // Contorno oscuro suave para separadores


    /* ───────────────────────────────────────────────────────────────────────────────────────────────────────────────────
        Light Variant
    ─────────────────────────────────────────────────────────────────────────────────────────────────────────────────── */
    val colorBackgroundWarm: Color = Color(0xFFF9FAFB) // Fondo casi blanco
    /**
     * These light values are used by COLORS_DARK_WARM with isDark false. 0xFF475467 is text here
     * but outline in the Deep block, and 0xFF98A2B3 swaps the other way.
     */
    val colorSurfaceWarm: Color = Color(0xFFFFFFFF) // Superficie blanca
    val colorOnBackgroundWarm: Color = Color(0xFF101828) // Casi negro para legibilidad
    val colorOnSurfaceVariantWarm: Color = Color(0xFF475467) // Gris equilibrado para legibilidad sin endurecerse
    val colorOutlineWarm: Color = Color(0xFF98A2B3) // Contorno gris medio para definición
    val colorPrimaryWarm: Color = Color(0xFF1D2939) // Gris azulado oscuro
    val colorOutlineVariantWarm: Color = Color(0xFFEAECF0) // Contorno claro
}
