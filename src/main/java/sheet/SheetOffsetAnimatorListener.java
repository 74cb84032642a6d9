package sheet;

import android.animation.ValueAnimator;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.shape.MaterialShapeDrawable;

import java.lang.reflect.Field;

/**
 * Relays each frame of a value animator to the behavior's shape drawable, as its interpolation.
 */
public final class SheetOffsetAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final BottomSheetBehavior behavior;

    /**
     * The behavior's shape drawable: material (1.3.0) keeps it in a private field with no getter,
     * which its own frame listener reads.
     */
    private static final Field SHAPE;

    static {
        try {
            SHAPE = BottomSheetBehavior.class.getDeclaredField("materialShapeDrawable");
            SHAPE.setAccessible(true);
        } catch (NoSuchFieldException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        // The animator must produce Float values; any other type fails this cast.
        float floatValue = ((Float) valueAnimator.getAnimatedValue()).floatValue();
        MaterialShapeDrawable shapeDrawable;
        try {
            shapeDrawable = (MaterialShapeDrawable) SHAPE.get(this.behavior);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        // With no shape drawable, the frame is dropped.
        if (shapeDrawable != null) {
            shapeDrawable.setInterpolation(floatValue);
        }
    }

    public SheetOffsetAnimatorListener(BottomSheetBehavior behavior) {
        this.behavior = behavior;
    }
}
