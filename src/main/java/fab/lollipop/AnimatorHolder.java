/*
 * Holds at most one animator. setAnimator cancels the previous animator before storing the new
 * one, while clearAnimator only drops the reference without cancelling.
 */
package fab.lollipop;

import android.animation.Animator;

import androidx.annotation.Nullable;

public class AnimatorHolder {

    @Nullable
    public Animator animator;

    public void cancelAnimator() {
        if (animator != null) {
            animator.cancel();
        }
    }

    public void setAnimator(Animator animator) {
        cancelAnimator();
        this.animator = animator;
    }

    public void clearAnimator() {
        animator = null;
    }
}
