package app.clockwidget;

import androidx.compose.animation.core.Animatable;
import androidx.compose.runtime.MutableState;

import java.util.List;

/**
 * Takes a float and uses it to start a ScrollSettleJob, but only when the view is idle.
 */
public final class ScrollSettleHandler implements B0.c_2 {
    public final List pages;
    public final float pageWidth;
    public final M0.A_2 scope;
    public final MutableState query;
    public final MutableState busy;
    public final Animatable offsetAnimatable;
    public final float threshold;

    public ScrollSettleHandler(List pages, float pageWidth, M0.A_2 scope, MutableState query, MutableState busy, Animatable offsetAnimatable, float threshold) {
        this.pages = pages;
        this.pageWidth = pageWidth;
        this.scope = scope;
        this.query = query;
        this.busy = busy;
        this.offsetAnimatable = offsetAnimatable;
        this.threshold = threshold;
    }

    @Override
    public final Object invoke(Object floatArg) {
        float floatValue = (Float) floatArg;
        Object value = this.query.getValue();
        // The float is dropped, and no job is created, when query holds a value, busy is true,
        // there are no pages or the width is not positive.
        if (value == null && !((Boolean) this.busy.getValue()).booleanValue() && !this.pages.isEmpty() && !(this.pageWidth <= 0.0f)) {
            M0.C_2.s(this.scope, null, null, new ScrollSettleJob(floatValue, this.offsetAnimatable, this.pageWidth, this.threshold, null), 3);
        }
        return p0.n_2.a;
    }
}
