/*
 * Adapts a one-argument drag callback. invoke pulls the vertical coordinate out of its argument
 * with ValueClassBridge.offsetY and hands it, along with ten captured values, to
 * AlphabetDragHandler.updateSelectedLetter. It holds the same captured fields as
 * PointerDragHandler and forwards them in the same order, so both reach updateSelectedLetter with
 * the same inputs except for how y is obtained.
 */
package app.clockwidget;

import android.view.View;

import androidx.compose.animation.core.Animatable;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.unit.Density;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.CoroutineScope;

public final class OffsetDragHandler implements Function1 {
    public final Animatable $animatable;
    public final boolean $enabled;
    public final float $maxOffset;
    public final MutableState $offsetPx$delegate;
    public final float $rowHeightPx;
    public final float $screenHeightPx;
    public final Density $scope;
    public final CoroutineScope $this_with;
    public final List $uniqueLetters;
    public final View $view;
    public final MutableState $visible$delegate;

    /**
     * The Density is stored in $scope and the CoroutineScope in $this_with. The two states are
     * stored as visible then offset, and both share the MutableState type, so swapping them would
     * still compile.
     */
    public OffsetDragHandler(List list, float f, Density density, float f2, boolean z, View view, CoroutineScope coroutineScope, MutableState state, MutableState state2, Animatable animatable, float f3) {
        this.$uniqueLetters = list;
        this.$rowHeightPx = f;
        this.$scope = density;
        this.$screenHeightPx = f2;
        this.$enabled = z;
        this.$view = view;
        this.$this_with = coroutineScope;
        this.$visible$delegate = state;
        this.$offsetPx$delegate = state2;
        this.$animatable = animatable;
        this.$maxOffset = f3;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Only the y component of the argument is used; its x has no effect on the call.
        float y = ValueClassBridge.offsetY(obj);
        AlphabetDragHandler.updateSelectedLetter(this.$uniqueLetters, this.$rowHeightPx, this.$scope, this.$screenHeightPx, this.$enabled, this.$view, this.$this_with, this.$visible$delegate, this.$offsetPx$delegate, this.$animatable, this.$maxOffset, y);
        return Unit.INSTANCE;
    }
}
