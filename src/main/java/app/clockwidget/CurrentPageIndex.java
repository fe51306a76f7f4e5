/*
 * Computes the index of the page nearest to the current scroll offset, reading the animatable
 * afresh on each call.
 */
package app.clockwidget;

import androidx.compose.animation.core.Animatable;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.math.MathKt;
import kotlin.ranges.RangesKt;

public final class CurrentPageIndex implements Function0 {
    public final List pages;
    public final float pageWidth;
    public final Animatable scrollOffset;

    public CurrentPageIndex(List pages, float pageWidth, Animatable scrollOffset) {
        this.pages = pages;
        this.pageWidth = pageWidth;
        this.scrollOffset = scrollOffset;
    }

    @Override
    public final Object invoke() {
        List list = this.pages;
        // An empty list or a width that is not positive returns 0, which avoids dividing by zero
        // and avoids clamping with an upper bound of -1, which coerceIn rejects.
        if (list.isEmpty()) {
            return 0;
        }
        // For example, offset 250 with width 100 gives 2.5, which rounds to 3, and is then clamped
        // to at most size - 1.
        float width = this.pageWidth;
        if (width <= 0.0f) {
            return 0;
        }
        // Rounded offset in pages, kept within the page range.
        return RangesKt.coerceIn(MathKt.roundToInt(((Number) this.scrollOffset.getValue()).floatValue() / width), 0, list.size() - 1);
    }
}
