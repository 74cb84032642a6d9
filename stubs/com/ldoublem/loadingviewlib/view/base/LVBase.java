/*
 * Stand-in for the LoadingView library's base view (not served by a registry): a view that runs
 * a repeating 0..1 animator while started. Its animator listeners are the app's ui.loading
 * classes: each frame reaches onAnimationUpdate, each repeat onAnimationRepeat. startAnim starts,
 * stopAnim stops.
 */
package com.ldoublem.loadingviewlib.view.base;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import ui.loading.BaseAnimatorListener;
import ui.loading.BaseUpdateListener;

public abstract class LVBase extends View {
    public ValueAnimator animator;
    public float value;
    public int repeats;

    public LVBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startAnim() {
        stopAnim();
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(1000);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(new BaseUpdateListener(this));
        animator.addListener(new BaseAnimatorListener(this));
        animator.start();
    }

    public void stopAnim() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    public void onAnimationRepeat() {
        repeats++;
    }

    public void onAnimationUpdate(ValueAnimator animation) {
        value = (Float) animation.getAnimatedValue();
        invalidate();
    }
}
