/*
 * Hides the visible state and clears the selected index. Then, if there are apps and a positive
 * row height, it launches SpringAnimateToIndex in the captured scope with the row index nearest to
 * the Animatable's current value.
 */
package app.clockwidget;

import androidx.compose.animation.core.Animatable;
import androidx.compose.runtime.MutableState;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.math.MathKt;
import kotlin.ranges.RangesKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

public final class ResetAndScrollAction implements Function0 {
    public final Animatable $animatable;
    public final float $rowHeightPx;
    public final CoroutineScope $scope;
    public final MutableState $selectedAppIndex$delegate;
    public final MutableState $visible$delegate;
    public final List $visibleApps;

    public ResetAndScrollAction(List list, float f, Animatable animatable, CoroutineScope coroutineScope, MutableState state, MutableState state2) {
        this.$visibleApps = list;
        this.$rowHeightPx = f;
        this.$animatable = animatable;
        this.$scope = coroutineScope;
        this.$visible$delegate = state;
        this.$selectedAppIndex$delegate = state2;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Both states are reset before the guard, so they are cleared even when no animation
        // starts.
        this.$visible$delegate.setValue(Boolean.FALSE);
        this.$selectedAppIndex$delegate.setValue(null);
        // The row height check avoids dividing by zero. The empty check keeps the coerceIn range
        // from becoming 0 to -1, which Kotlin rejects with an exception.
        if (!this.$visibleApps.isEmpty() && this.$rowHeightPx > 0.0f) {
            Animatable animatable = this.$animatable;
            // The current value in pixels is divided by the row height, rounded, and clamped to
            // valid indices. For example, 230 px with 100 px rows gives 2, while 900 px with 5
            // apps gives 9, clamped to 4.
            int floor = RangesKt.coerceIn(MathKt.roundToInt(((Number) animatable.getValue()).floatValue() / this.$rowHeightPx), 0, this.$visibleApps.size() - 1);
            Animatable animatable2 = this.$animatable;
            BuildersKt.launch(this.$scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SpringAnimateToIndex(animatable2, floor, this.$rowHeightPx));
        }
        return Unit.INSTANCE;
    }
}
