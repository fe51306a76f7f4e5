/*
 * Receives a float and, when nothing blocks it, launches a SpringSnapToItem job on the given scope
 * that animates offsetAnimatable toward a page using that float and the threshold. The guard reads
 * query and busy on each call, so it always checks their current values rather than values
 * captured earlier.
 */
package app.clockwidget;

import androidx.compose.animation.core.Animatable;
import androidx.compose.runtime.MutableState;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

public final class ScrollSettleHandler implements Function1 {
    public final List pages;
    public final float pageWidth;
    public final CoroutineScope scope;
    public final MutableState query;
    public final MutableState busy;
    public final Animatable offsetAnimatable;
    public final float threshold;

    public ScrollSettleHandler(List pages, float pageWidth, CoroutineScope scope, MutableState query, MutableState busy, Animatable offsetAnimatable, float threshold) {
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
        // A non-Float argument fails here with ClassCastException, and a null fails when it is
        // unboxed.
        float floatValue = (Float) floatArg;
        Object value = this.query.getValue();
        // No snap starts while query holds a value, while busy is true, when there are no pages,
        // or when the width is not positive; in those cases the call only returns Unit.
        if (value == null && !((Boolean) this.busy.getValue()).booleanValue() && !this.pages.isEmpty() && !(this.pageWidth <= 0.0f)) {
            BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SpringSnapToItem(this.pages, this.pageWidth, this.offsetAnimatable, this.threshold, floatValue));
        }
        return Unit.INSTANCE;
    }
}
