/*
 * Re-runs a composable when Compose restarts its scope. Kind 0 calls AppIconImage with an app item
 * and a string, and any other kind calls the theme wrapper with a slot and a content function. The
 * composer comes from the call, while the other arguments and flags were captured when this object
 * was made; changedArg is never read.
 */
package app.clockwidget;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.theme.ThemeKt;
import launcher.model.AppItem;
import launcher.model.ComposableSlot;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class RecomposeForwarder implements Function2 {
    /**
     * On restart, 1 is OR-ed in before updateChangedFlags so the restarted call is forced and does
     * not skip itself.
     */
    public final int changedFlags;
    public final int kind;
    /**
     * Cast by kind: AppItem and then String for 0, ComposableSlot and then Function2 otherwise; a
     * mismatch fails with ClassCastException.
     */
    public final Object firstArg;
    public final Object secondArg;

    public RecomposeForwarder(int changedFlags, int kind, Object firstArg, Object secondArg) {
        this.kind = kind;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int kind = this.kind;
        Composer composer = (Composer) composerArg;
        switch (kind) {
            case 0:
                ArcAppWheelKt.AppIconImage((AppItem) this.firstArg, (String) this.secondArg, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            default:
                ThemeKt.LeapTheme((ComposableSlot) this.firstArg, (Function2) this.secondArg, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
        }
    }
}
