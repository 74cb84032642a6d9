/*
 * Checks that SheetOffsetAnimatorListener passes each animated value of a ValueAnimator to the
 * bottom sheet behavior's shape drawable as its interpolation. It also checks that the listener
 * does nothing while the behavior has no drawable.
 */
package sheet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.animation.ValueAnimator;
import android.os.Looper;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.shape.MaterialShapeDrawable;

import java.lang.reflect.Field;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SheetOffsetAnimatorListenerTest {
    private int frames;

    /**
     * One second of looper time outlasts the 100 ms animation, so each run plays it to its end; a
     * restart begins again at 0.
     */
    private void run(ValueAnimator animator) {
        animator.start();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void eachFrameReachesTheShapeDrawable() throws Exception {
        BottomSheetBehavior<View> behavior = new BottomSheetBehavior<>();
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 0.5f).setDuration(100);
        animator.addUpdateListener(new SheetOffsetAnimatorListener(behavior));
        run(animator); // no shape drawable: the frames are dropped

        // The behavior makes its drawable from material's styled attributes, whose R is not built
        // here; the test puts one in the behavior's own field instead.
        MaterialShapeDrawable shape = new MaterialShapeDrawable();
        Field field = BottomSheetBehavior.class.getDeclaredField("materialShapeDrawable");
        field.setAccessible(true);
        field.set(behavior, shape);
        // Added after the listener under test, it runs after that listener on each frame and sees
        // the value just written.
        animator.addUpdateListener(a -> {
            frames++;
            assertEquals((Float) a.getAnimatedValue(), shape.getInterpolation(), 0f);
        });
        run(animator);
        // More than two frames shows that the value was passed on during the run, not only at its
        // end.
        assertTrue(frames > 2);
        assertEquals(0.5f, shape.getInterpolation(), 0f);
    }
}
