/*
 * Re-runs a text-and-action composable with captured arguments when called as a (Composer, Int)
 * function. Kind 0 calls AppActionSheetKt.ActionItem, and any other kind calls
 * SettingsScreenKt.actionClickRow. Both receive the same text, callback and updated changed flags.
 */
package app.clockwidget;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.drawer.SettingsScreenKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposableRunner implements Function2 {
    public final int kind;
    public final String text;
    public final Function0 action;
    public final int changedFlags;

    /**
     * Here the kind comes last and the flags third, and both are ints, so swapping them still
     * compiles but picks the wrong composable or flags.
     */
    public ComposableRunner(String str, Function0 actionCallback, int i, int i2) {
        this.kind = i2;
        this.text = str;
        this.action = actionCallback;
        this.changedFlags = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                int i = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                Function0 actionCallback = this.action;
                AppActionSheetKt.ActionItem(this.text, actionCallback, composer, i);
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                ((Number) obj2).intValue();
                int i2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                Function0 actionCallback2 = this.action;
                SettingsScreenKt.actionClickRow(this.text, actionCallback2, composer2, i2);
                return Unit.INSTANCE;
        }
    }
}
