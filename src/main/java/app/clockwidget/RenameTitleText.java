/*
 * Draws a fixed rename heading as themed text in the app font at size 18 with medium weight, and
 * skips the work when Compose reports no change.
 */
package app.clockwidget;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.font.FontWeight;

import app.theme.ThemeColors;
import app.theme.TypographyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class RenameTitleText implements Function2 {
    public final ThemeColors theme;

    public RenameTitleText(ThemeColors themeColors) {
        this.theme = themeColors;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int intValue = ((Number) changedArg).intValue();
        // Skips only when the low two bits of changed equal 2 and the composer allows it;
        // otherwise the text is drawn, with the optional trace opened before it and closed after
        // it.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1603951079, intValue, -1, "com.leap.launcher.ui.components.AppActionSheet.<anonymous> (AppActionSheet.kt:139)");
            }
            FontFamily fontFamily = TypographyKt.appFontFamily;
            // Only the theme varies between calls; the title, size, weight and font family are
            // fixed here.
            ValueClassBridge.ThemeText("Rename App", this.theme, 18, FontWeight.Companion.getMedium(), fontFamily, composer, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
