/*
 * Builds the content of a text button for a Compose sheet. When the composer calls it, it
 * remembers a ConfirmAction click handler and passes it to Material3 TextButton. It also passes a
 * row lambda built from SaveButtonContent as the button content. The two callbacks and two state
 * holders from the constructor go only into that ConfirmAction, while the theme colors go only
 * into the button content.
 */
package app.clockwidget;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.material3.ButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.theme.ThemeColors;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class ActionSheetButton implements Function2 {
    public final Function1 $invoke;
    public final Function0 $isVisible;
    public final ThemeColors $name;
    public final MutableState $visible$delegate;
    public final MutableState $visibleEmoji$delegate;

    /**
     * $visible$delegate must hold a String, because ConfirmAction kind 0 trims its value, and
     * $visibleEmoji$delegate is set to false after each click.
     */
    public ActionSheetButton(Function1 valueCallback, Function0 actionCallback, MutableState state, MutableState state2, ThemeColors themeColors) {
        this.$invoke = valueCallback;
        this.$isVisible = actionCallback;
        this.$visible$delegate = state;
        this.$visibleEmoji$delegate = state2;
        this.$name = themeColors;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // When the low two bits of the changed flags equal 2 and the composer allows skipping, the
        // body is skipped and composition jumps to the end of the group.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1845733397, intValue, -1, "com.example.launcher.ui.components.AppActionSheet.<anonymous> (AppActionSheet.kt:167)");
            }
            composer.startReplaceGroup(-321299011);
            Function1 valueCallback = this.$invoke;
            // The non-short-circuit | makes both changed() calls run every time, since each call
            // stores its argument in the composer's slots.
            boolean zChanged = composer.changed(valueCallback) | composer.changed(this.$isVisible);
            Function1 valueCallback2 = this.$invoke;
            Function0 actionCallback = this.$isVisible;
            Object objRememberedValue = composer.rememberedValue();
            // The ConfirmAction is rebuilt only when either callback differs from the last
            // composition or nothing has been remembered yet. Otherwise the same instance is
            // reused as onClick, so TextButton gets a stable lambda.
            if (zChanged || objRememberedValue == Composer.Companion.getEmpty()) {
                objRememberedValue = new ConfirmAction(valueCallback2, actionCallback, this.$visible$delegate, this.$visibleEmoji$delegate, 0);
                composer.updateRememberedValue(objRememberedValue);
            }
            composer.endReplaceGroup();
            // Only onClick and content are supplied; the other parameters are null or false, and
            // the trailing integers are the changed and default flags, so TextButton falls back to
            // its own defaults for the rest.
            ButtonKt.TextButton((Function0) objRememberedValue, null, false, null, null, null, null, null, null, (Function3) ComposableLambdaKt.rememberComposableLambda(1683553554, true, saveContent(new SaveButtonContent(this.$name)), composer, 54), composer, 805306368, 510);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }

    // rememberComposableLambda runs its block as a Function3 of (scope, composer, changed).
    private static Function3<Object, Composer, Integer, Unit> saveContent(SaveButtonContent content) {
        // The scope argument is cast to RowScope, so this lambda must only be used as a Row-scoped
        // content block.
        return (scope, composer, changed) -> {
            content.invoke((RowScope) scope, composer, changed);
            return Unit.INSTANCE;
        };
    }
}
