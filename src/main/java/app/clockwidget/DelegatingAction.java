/*
 * Runs a zero-argument action chosen by kind, casting target to the type that kind needs. Kind 0
 * reads the current float of an Animatable, kind 1 calls a one-argument function with an empty
 * string, and any other kind reloads apps on a LauncherViewModel and launches a theme-app scan in
 * that view model's scope.
 */
package app.clockwidget;

import androidx.compose.animation.core.Animatable;

import app.prefs.store.LauncherViewModel;
import app.prefs.store.ScanThemeAppsJob;
import androidx.lifecycle.ViewModelKt;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class DelegatingAction implements Function0 {
    public final int kind;
    /**
     * Must match kind: an Animatable holding a number for 0, a Function1 for 1, a
     * LauncherViewModel otherwise; a mismatch fails with ClassCastException.
     */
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
                ((Function1) this.target).invoke("");
                return Unit.INSTANCE;
            default:
                LauncherViewModel launcherViewModel = (LauncherViewModel) this.target;
                launcherViewModel.reloadApps();
                // reloadApps is called before the scan job is launched; the job runs in the view
                // model's scope, so it is cancelled along with that scope.
                BuildersKt.launch(ViewModelKt.getViewModelScope(launcherViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ScanThemeAppsJob(launcherViewModel, null));
                return Unit.INSTANCE;
        }
    }
}
