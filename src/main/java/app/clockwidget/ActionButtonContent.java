/*
 * Supplies the body of a composable slot that shows a text button whose click callback is built by
 * BooleanStateSetter from the shared state. The kind picks one of three near-identical variants
 * that differ only in group keys, trace labels, the integer given to BooleanStateSetter and the
 * ActionSheetSlot variant drawn inside the button. Each call either skips, when Compose reports no
 * change and allows skipping, or remembers the callback and hands it to TextButton together with a
 * remembered content lambda that forwards to ActionSheetSlot with the theme.
 */
package app.clockwidget;

import androidx.compose.material3.ButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.theme.ThemeColors;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class ActionButtonContent implements Function2 {
    // Selects which of the merged composable bodies runs.
    public final int kind;
    /**
     * Captured only when the click callback is first created at a composition position; later
     * calls at that position reuse that callback and do not read this field again.
     */
    public final MutableState state;
    /**
     * Handed to every ActionSheetSlot built for the button content.
     */
    public final ThemeColors theme;

    public ActionButtonContent(MutableState mutableState, ThemeColors themeColors, int kind) {
        this.kind = kind;
        this.state = mutableState;
        this.theme = themeColors;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) composerArg;
                int intValue = ((Number) changedArg).intValue();
                // The body is skipped only when the low two bits of changed equal 2 and the
                // composer allows skipping; for example changed = 6 gives 6 & 3 = 2, while changed
                // = 5 gives 1 and the body runs.
                if ((intValue & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // Trace start and end use the same condition, so a trace opened here is closed
                    // after the button is emitted.
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(120891159, intValue, -1, "com.leap.launcher.ui.components.AppActionSheet.<anonymous> (AppActionSheet.kt:178)");
                    }
                    // The replace group gives the cached callback its own slot position;
                    // startReplaceGroup and endReplaceGroup must stay balanced or later slot reads
                    // go out of step.
                    composer.startReplaceGroup(-321286186);
                    Object rememberedValue = composer.rememberedValue();
                    // The callback is built only when the slot still holds the empty marker, that
                    // is on first composition, then stored so recompositions reuse the same
                    // instance.
                    if (rememberedValue == Composer.Companion.getEmpty()) {
                        rememberedValue = new BooleanStateSetter(this.state, 2);
                        composer.updateRememberedValue(rememberedValue);
                    }
                    Function0 actionCallback = (Function0) rememberedValue;
                    composer.endReplaceGroup();
                    // The content slot is a remembered composable lambda under its own key with
                    // tracking enabled, wrapping ActionSheetSlot variant 0.
                    ButtonKt.TextButton(actionCallback, null, false, null, null, null, null, null, null, (Function3) ComposableLambdaKt.rememberComposableLambda(-41288684, true, slotContent(new ActionSheetSlot(this.theme, 0)), composer, 54), composer, 805306374, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            // Same flow as case 0, with BooleanStateSetter variant 8 and ActionSheetSlot variant
            // 1.
            case 1:
                Composer composer2 = (Composer) composerArg;
                int intValue2 = ((Number) changedArg).intValue();
                if ((intValue2 & 3) == 2 && composer2.getSkipping()) {
                    composer2.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1723101161, intValue2, -1, "com.leap.launcher.ui.screens.GestureSettingRow.<anonymous> (SettingsScreen.kt:826)");
                    }
                    composer2.startReplaceGroup(1970388581);
                    Object rememberedValue2 = composer2.rememberedValue();
                    if (rememberedValue2 == Composer.Companion.getEmpty()) {
                        rememberedValue2 = new BooleanStateSetter(this.state, 8);
                        composer2.updateRememberedValue(rememberedValue2);
                    }
                    Function0 actionCallback2 = (Function0) rememberedValue2;
                    composer2.endReplaceGroup();
                    ButtonKt.TextButton(actionCallback2, null, false, null, null, null, null, null, null, (Function3) ComposableLambdaKt.rememberComposableLambda(1926194764, true, slotContent(new ActionSheetSlot(this.theme, 1)), composer2, 54), composer2, 805306374, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            // Any kind other than 0 or 1 lands here, with BooleanStateSetter variant 16 and
            // ActionSheetSlot variant 2.
            default:
                Composer composer3 = (Composer) composerArg;
                int intValue3 = ((Number) changedArg).intValue();
                if ((intValue3 & 3) == 2 && composer3.getSkipping()) {
                    composer3.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1982293404, intValue3, -1, "com.leap.launcher.ui.screens.SettingsScreen.<anonymous>.<anonymous> (SettingsScreen.kt:627)");
                    }
                    composer3.startReplaceGroup(861567257);
                    Object rememberedValue3 = composer3.rememberedValue();
                    if (rememberedValue3 == Composer.Companion.getEmpty()) {
                        rememberedValue3 = new BooleanStateSetter(this.state, 16);
                        composer3.updateRememberedValue(rememberedValue3);
                    }
                    Function0 actionCallback3 = (Function0) rememberedValue3;
                    composer3.endReplaceGroup();
                    ButtonKt.TextButton(actionCallback3, null, false, null, null, null, null, null, null, (Function3) ComposableLambdaKt.rememberComposableLambda(1873812441, true, slotContent(new ActionSheetSlot(this.theme, 2)), composer3, 54), composer3, 805306374, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
        }
    }

    // rememberComposableLambda runs its block as a Function3 of (scope, composer, changed).
    private static Function3<Object, Composer, Integer, Unit> slotContent(ActionSheetSlot slot) {
        // Calls ActionSheetSlot and returns Unit no matter what it returns, as the lambda contract
        // expects.
        return (scope, composer, changed) -> {
            slot.invoke(scope, composer, changed);
            return Unit.INSTANCE;
        };
    }
}
