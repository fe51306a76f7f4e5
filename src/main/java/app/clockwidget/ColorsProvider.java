package app.clockwidget;

import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.ColorKt;

import app.theme.ColorPalette;
import app.theme.ThemeColors;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Kind 0 yields Unit; any other kind yields a fresh ThemeColors.
 */
public final class ColorsProvider implements Function0 {
    public final int kind;

    public ColorsProvider(int i) {
        this.kind = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return Unit.INSTANCE;
            default:
                // A new ThemeColors and color list are built on every call; nothing is cached.
                return new ThemeColors(Color.Companion.getTransparent_0d7_KjU(), q0.r_2.h0(new Color[]{Color.box_impl(ColorKt.Color(721420288)), Color.box_impl(ColorKt.Color(402653184)), Color.box_impl(ColorKt.Color(939524096))}), ColorPalette.colorSurface, ColorPalette.colorOnBackground, ColorPalette.colorOnSurfaceVariant, ColorPalette.colorOutline, ColorPalette.colorPrimary, ColorPalette.colorPrimaryTint12, ColorPalette.colorPrimaryTint25, ColorPalette.colorOutlineVariant, true);
        }
    }
}
