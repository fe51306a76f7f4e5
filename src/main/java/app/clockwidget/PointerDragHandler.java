/*
 * Handles pointer drag events by consuming each change and forwarding its current y position,
 * along with ten captured values, to AlphabetDragHandler.updateSelectedLetter. The target and
 * argument order are the same as in OffsetDragHandler. It is invoked with a PointerInputChange and
 * an Offset, and works from the position of the change.
 */
package app.clockwidget;

import android.view.View;

import androidx.compose.animation.core.Animatable;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.input.pointer.PointerInputChange;
import androidx.compose.ui.unit.Density;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class PointerDragHandler implements Function2 {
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
     * Same argument order as OffsetDragHandler: list, row height, Density, screen height, enabled
     * flag, View, CoroutineScope, visible state, offset state, Animatable, max offset.
     */
    public PointerDragHandler(List list, float f, Density density, float f2, boolean z, View view, CoroutineScope coroutineScope, MutableState state, MutableState state2, Animatable animatable, float f3) {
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

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        PointerInputChange pointerInputChange = (PointerInputChange) obj;
        Offset offset = (Offset) obj2;
        // Consuming first marks the change as handled, so other pointer input handlers that check
        // consumption do not also act on it. Consuming does not alter the position read next.
        pointerInputChange.consume();
        // y is the pointer's position within the input area, not the drag amount given as the
        // second argument.
        float y = ValueClassBridge.positionY(pointerInputChange);
        AlphabetDragHandler.updateSelectedLetter(this.$uniqueLetters, this.$rowHeightPx, this.$scope, this.$screenHeightPx, this.$enabled, this.$view, this.$this_with, this.$visible$delegate, this.$offsetPx$delegate, this.$animatable, this.$maxOffset, y);
        return Unit.INSTANCE;
    }
}
