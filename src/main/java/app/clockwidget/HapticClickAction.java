/*
 * Wraps an item click so that, when haptics are on, the view requests haptic feedback before the
 * click handler receives the item. Kinds 0 and 2 use constant 0 (LONG_PRESS), and kind 1 and any
 * other value use constant 1 (VIRTUAL_KEY); in every case feedback comes first and the click is
 * then forwarded.
 */
package app.clockwidget;

import android.view.View;

import launcher.model.AppItem;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class HapticClickAction implements Function0<Unit> {
    // Selects which haptic constant is used before the click is forwarded.
    public final int kind;
    /**
     * When false, no feedback is requested but the click is still forwarded.
     */
    public final boolean hapticEnabled;
    public final View view;
    public final Function1 onClick;
    public final AppItem item;

    public HapticClickAction(boolean hapticEnabled, View view, Function1 onClick, AppItem appItem, int kind) {
        this.kind = kind;
        this.hapticEnabled = hapticEnabled;
        this.view = view;
        this.onClick = onClick;
        this.item = appItem;
    }

    @Override
    public final Unit invoke() {
        switch (this.kind) {
            case 0:
                if (this.hapticEnabled) {
                    this.view.performHapticFeedback(0);
                }
                // The item is forwarded whether or not feedback was requested.
                this.onClick.invoke(this.item);
                return Unit.INSTANCE;
            case 1:
                if (this.hapticEnabled) {
                    this.view.performHapticFeedback(1);
                }
                this.onClick.invoke(this.item);
                return Unit.INSTANCE;
            case 2:
                if (this.hapticEnabled) {
                    this.view.performHapticFeedback(0);
                }
                this.onClick.invoke(this.item);
                return Unit.INSTANCE;
            default:
                if (this.hapticEnabled) {
                    this.view.performHapticFeedback(1);
                }
                this.onClick.invoke(this.item);
                return Unit.INSTANCE;
        }
    }
}
