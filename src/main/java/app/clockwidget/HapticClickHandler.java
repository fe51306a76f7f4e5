/*
 * Handles a click-like event, ignoring its argument, and runs the click callback only when the
 * status message state is null and the busy state is false.
 */
package app.clockwidget;

import android.view.View;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class HapticClickHandler implements Function1 {
    public final MutableState $busy$delegate;
    public final boolean $hapticEnabled;
    public final Function0 $onClick;
    public final MutableState $statusMessage$delegate;
    public final View $view;

    public HapticClickHandler(boolean z, View view, Function0 actionCallback, MutableState state, MutableState state2) {
        this.$hapticEnabled = z;
        this.$view = view;
        this.$onClick = actionCallback;
        this.$statusMessage$delegate = state;
        this.$busy$delegate = state2;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        if (((String) this.$statusMessage$delegate.getValue()) == null && !((Boolean) this.$busy$delegate.getValue())) {
            // Feedback constant 0 is HapticFeedbackConstants.LONG_PRESS. It fires before the
            // callback and only when haptics are enabled, and a blocked click produces neither
            // feedback nor the callback.
            if (this.$hapticEnabled) {
                this.$view.performHapticFeedback(0);
            }
            this.$onClick.invoke();
        }
        return Unit.INSTANCE;
    }
}
