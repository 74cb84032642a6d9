/*
 * Relays repeats of an animator to an LVBase view, so the view can act on each new cycle.
 */
package ui.loading;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.ldoublem.loadingviewlib.view.base.LVBase;

/**
 * Only repeats do anything: each repeat calls base.onAnimationRepeat(); start and end keep the
 * adapter's behaviour.
 */
public final class BaseAnimatorListener extends AnimatorListenerAdapter {
    /**
     * The view that gets the callbacks; it is set once and never changes.
     */
    public final LVBase base;

    public BaseAnimatorListener(LVBase base) {
        this.base = base;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
    }

    @Override
    public void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);

    }

    @Override
    public void onAnimationRepeat(Animator animation) {
        super.onAnimationRepeat(animation);
        // Called after the adapter's own handling, once for every repeat; start and end do not
        // reach the view.
        base.onAnimationRepeat();
    }
}
