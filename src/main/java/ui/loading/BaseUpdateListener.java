/*
 * Forwards every value-animator frame to an LVBase so it can redraw from the current animated
 * value.
 */
package ui.loading;

import android.animation.ValueAnimator;

import com.ldoublem.loadingviewlib.view.base.LVBase;

/**
 * Hands every animation frame to base.onAnimationUpdate.
 */
public final class BaseUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final LVBase base;

    public BaseUpdateListener(LVBase base) {
        this.base = base;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // Runs on each frame, so work here sets the animation's cost.
        base.onAnimationUpdate(animation);
    }

}
