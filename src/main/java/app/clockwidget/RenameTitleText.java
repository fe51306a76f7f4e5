package app.clockwidget;

import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.unit.TextUnitKt;

import app.theme.ThemeColors;
import app.theme.TypographyKt;

/**
 * Composable body that draws the fixed title text in theme.textColor at 18 sp, medium weight, in
 * appFontFamily.
 */
public final class RenameTitleText implements B0.e_2 {
    public final ThemeColors theme;

    public RenameTitleText(ThemeColors themeColors) {
        this.theme = themeColors;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int intValue = ((Number) changedArg).intValue();
        // The body is skipped when the low two changed bits are 2 and the composer allows it.
        // theme is read only when the body actually runs.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1603951079, intValue, -1, "com.leap.launcher.ui.components.AppActionSheet.<anonymous> (AppActionSheet.kt:139)");
            }
            FontFamily fontFamily = TypographyKt.appFontFamily;
            TextKt.Text__4IGK_g("Rename App", null, this.theme.textColor, TextUnitKt.getSp(18), null, FontWeight.Companion.getMedium(), fontFamily, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 199686, 0, 130962);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return p0.n_2.a;
    }
}
