/*
 * Runs a batch of view animators as one unit. start2 walks the list in order: it gives each
 * animator the group delay, sets the group interpolator on the animator's view, registers the
 * shared adapter when an outer listener exists, and then starts that view's animation. cancel
 * calls b() on each animator. The running flag makes a second start2 or cancel do nothing until
 * the state flips. The adapter (AnimationListener) sets running back to false once as many
 * completions have been counted as there are animators.
 */
package animation;

import android.view.View;
import android.view.animation.BaseInterpolator;

import androidx.core.view.C_2;
import androidx.core.view.E_2;

import java.util.ArrayList;
import java.util.Iterator;

public final class AnimationGroup {

    public boolean running;
    /**
     * -1 means no group delay; only values of zero or more are passed to each animator through
     * c().
     */
    public long delay = -1L;
    public E_2 listener;
    public BaseInterpolator interpolator;

    public final AnimationListener listenerAdapter = new AnimationListener(this);
    public final ArrayList<C_2> animators = new ArrayList<>();

    public void cancel() {
        if (!running) {
            return;
        }
        Iterator<C_2> iterator = this.animators.iterator();
        while (iterator.hasNext()) {
            iterator.next().b();
        }
        this.running = false;
    }

    public void start2() {
        if (running) {
            return;
        }
        Iterator<C_2> iterator = this.animators.iterator();
        while (iterator.hasNext()) {
            C_2 animator = iterator.next();
            long delay = this.delay;
            if (delay >= 0) {
                animator.c(delay);
            }
            BaseInterpolator baseInterpolator = this.interpolator;
            if (baseInterpolator != null) {
                // A null view skips the interpolator for this animator, and the start call below
                // is skipped for the same reason.
                View view = (View) animator.a.get();
                if (view != null) {
                    view.animate().setInterpolator(baseInterpolator);
                }
            }
            if (this.listener != null) {
                // One adapter instance is shared by all animators, so its completion count is
                // compared against animators.size().
                animator.d(this.listenerAdapter);
            }
            View view = (View) animator.a.get();
            if (view != null) {
                view.animate().start();
            }
        }
        this.running = true;
    }
}
