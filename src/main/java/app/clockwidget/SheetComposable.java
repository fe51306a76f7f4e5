/*
 * Re-invokes MinimalClockKt.MinimalClock with arguments captured at construction, acting as the
 * (Composer, Int) function for recomposition. Those arguments are the expanded and enabled flags,
 * the clock widget mode, the clock alignment, two callbacks and the modifier. The Int argument is
 * ignored. Instead, the stored $items value, with its lowest bit set and passed through
 * updateChangedFlags, serves as the changed flags.
 */
package app.clockwidget;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import launcher.model.ClockAlignment;
import launcher.model.ClockWidgetModeType;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class SheetComposable implements Function2 {
    public final boolean $enabled;
    public final boolean $expanded;
    public final int $items;
    public final Modifier $modifier;
    public final Function0 $onLaunch;
    public final Function0 $onShow;
    public final ClockAlignment $settings;
    public final ClockWidgetModeType $state;

    public SheetComposable(boolean z, boolean z2, ClockWidgetModeType clockWidgetModeType, ClockAlignment clockAlignment, Function0 actionCallback, Function0 actionCallback2, Modifier modifier, int i) {
        this.$expanded = z;
        this.$enabled = z2;
        this.$state = clockWidgetModeType;
        this.$settings = clockAlignment;
        this.$onShow = actionCallback;
        this.$onLaunch = actionCallback2;
        this.$modifier = modifier;
        this.$items = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        int i = RecomposeScopeImplKt.updateChangedFlags(this.$items | 1);
        Function0 actionCallback = this.$onLaunch;
        Modifier modifier = this.$modifier;
        // The last argument is a constant 0 rather than a captured value, and the callbacks follow
        // constructor order, $onShow before $onLaunch.
        MinimalClockKt.MinimalClock(this.$expanded, this.$enabled, this.$state, this.$settings, this.$onShow, actionCallback, modifier, composer, i, 0);
        return Unit.INSTANCE;
    }
}
