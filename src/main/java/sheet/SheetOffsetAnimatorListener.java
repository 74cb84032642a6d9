package sheet;

import android.animation.ValueAnimator;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import slide.SheetSlideCallback;

/**
 * Relays each frame of a value animator to the behavior's slide callback.
 */
public final class SheetOffsetAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final BottomSheetBehavior behavior;

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        // The animator must produce Float values; any other type fails this cast.
        float floatValue = ((Float) valueAnimator.getAnimatedValue()).floatValue();
        SheetSlideCallback sheetSlideCallback = this.behavior.h;
        // With no callback set, the frame is dropped.
        if (sheetSlideCallback != null) {
            sheetSlideCallback.onSlide(floatValue);
        }
    }

    public SheetOffsetAnimatorListener(BottomSheetBehavior behavior) {
        this.behavior = behavior;
    }
}
