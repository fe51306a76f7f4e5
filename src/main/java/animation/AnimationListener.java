package animation;

import android.view.View;

import androidx.core.view.E_2;

import widget.ItemHolder;

/**
 * One listener type with two roles chosen by kind. With kind 1 it drives an ItemHolder's view
 * visibility. With kind 0 it counts completions for an AnimationGroup.
 */
public final class AnimationListener extends E_2 {

    public final Object owner;
    public final int kind;
    /**
     * With kind 1, b() sets this to skip the final setVisibility. With kind 0, it turns true once
     * the group listener has had c() in the current run.
     */
    public boolean onAnimationCancel;
    /**
     * With kind 1, this is the visibility applied at the end. With kind 0, it counts how many
     * animators have called a().
     */
    public int onAnimationStart;

    /** Shows the holder's view on start and applies the final visibility on end unless cancelled. */
    public AnimationListener(ItemHolder owner, int visibility) {
        this.kind = 1;
        this.owner = owner;
        this.onAnimationStart = visibility;
        this.onAnimationCancel = false;
    }

    /** {@link AnimationGroup} "all finished" aggregator. */
    public AnimationListener(AnimationGroup group) {
        this.kind = 0;
        this.owner = group;
        this.onAnimationCancel = false;
        this.onAnimationStart = 0;
    }

    @Override
    public void b() {                       // ItemHolder path: suppress final setVisibility
        if (this.kind != 1) return;
        onAnimationCancel = true;
    }

    @Override
    public final void a() {                 // AnimationGroup path: tally completions
        if (this.kind != 0) {               // ItemHolder path: apply final visibility
            if (!onAnimationCancel) {
                ((ItemHolder) owner).view.setVisibility(onAnimationStart);
            }
            return;
        }
        // When the count reaches the animator count, e.g. 3 of 3, the group listener fires once
        // and the counters and running flag reset for the next start.
        int n = ++onAnimationStart;
        AnimationGroup g = (AnimationGroup) owner;
        if (n == g.animators.size()) {
            E_2 l = g.listener;
            if (l != null) l.a();
            onAnimationStart = 0;
            onAnimationCancel = false;
            g.running = false;
        }
    }

    @Override
    public final void c() {
        if (kind == 1) {                    // ItemHolder path: show the view
            ((ItemHolder) owner).view.setVisibility(View.VISIBLE);
        } else {                            // AnimationGroup path
            // This guard makes the group listener's c() run once per run, even though every
            // animator calls this method.
            if (onAnimationCancel) return;
            onAnimationCancel = true;
            E_2 l = ((AnimationGroup) owner).listener;
            if (l != null) l.c();
        }
    }
}
