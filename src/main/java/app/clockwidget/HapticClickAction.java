package app.clockwidget;

import android.view.View;

import launcher.model.AppItem;

/**
 * Click handler that may play haptic feedback and then always forwards item to onClick. Kinds 0
 * and 2 use feedback constant 0. Kind 1 and every other value use 1.
 */
public final class HapticClickAction implements B0.a_2 {
    // Selects which haptic constant is used before the click is forwarded.
    public final int kind;
    public final boolean hapticEnabled;
    public final View view;
    public final B0.c_2 onClick;
    public final AppItem item;

    public HapticClickAction(boolean hapticEnabled, View view, B0.c_2 onClick, AppItem appItem, int kind) {
        this.kind = kind;
        this.hapticEnabled = hapticEnabled;
        this.view = view;
        this.onClick = onClick;
        this.item = appItem;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // Feedback comes first, so it plays even if onClick throws. When hapticEnabled is
                // false, only the forward runs.
                if (this.hapticEnabled) {
                    this.view.performHapticFeedback(0);
                }
                this.onClick.invoke(this.item);
                return p0.n_2.a;
            case 1:
                if (this.hapticEnabled) {
                    this.view.performHapticFeedback(1);
                }
                this.onClick.invoke(this.item);
                return p0.n_2.a;
            case 2:
                if (this.hapticEnabled) {
                    this.view.performHapticFeedback(0);
                }
                this.onClick.invoke(this.item);
                return p0.n_2.a;
            default:
                if (this.hapticEnabled) {
                    this.view.performHapticFeedback(1);
                }
                this.onClick.invoke(this.item);
                return p0.n_2.a;
        }
    }
}
