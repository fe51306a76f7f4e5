package app.clockwidget;

import androidx.compose.animation.core.Animatable;

import app.prefs.store.LauncherViewModel;
import app.prefs.store.ScanThemeAppsJob;

/**
 * target's type must match kind: an Animatable for 0, a one-argument callback for 1, and a
 * LauncherViewModel otherwise. A mismatch throws ClassCastException.
 */
public final class DelegatingAction implements B0.a_2 {
    public final int kind;
    public final Object target;

    public DelegatingAction(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return ((Number) ((Animatable) this.target).getValue()).floatValue();
            case 1:
                ((B0.c_2) this.target).invoke("");
                return p0.n_2.a;
            default:
                LauncherViewModel launcherViewModel = (LauncherViewModel) this.target;
                // Apps are reloaded before the theme scan job is created.
                launcherViewModel.reloadApps();
                M0.C_2.s(androidx.lifecycle.M_2.g(launcherViewModel), null, null, new ScanThemeAppsJob(launcherViewModel, null), 3);
                return p0.n_2.a;
        }
    }
}
