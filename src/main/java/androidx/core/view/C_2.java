package androidx.core.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import java.lang.ref.WeakReference;

/**
 * The animator of one view that animation.AnimationGroup runs, with only the members it calls:
 * a (the view), b() cancel, c(long) duration, d(E_2) listener. Each acts on the view's animate().
 */
public final class C_2 {

    public final WeakReference<View> a;

    public C_2(View view) {
        this.a = new WeakReference<>(view);
    }

    public final void b() {
        View view = this.a.get();
        if (view != null) {
            view.animate().cancel();
        }
    }

    public final void c(long duration) {
        View view = this.a.get();
        if (view != null) {
            view.animate().setDuration(duration);
        }
    }

    public final void d(final E_2 listener) {
        View view = this.a.get();
        if (view != null) {
            view.animate().setListener(listener == null ? null : new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    listener.c();
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    listener.a();
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    listener.b();
                }
            });
        }
    }
}
