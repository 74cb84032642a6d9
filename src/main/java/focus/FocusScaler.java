package focus;

import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.Interpolator;

/**
 * The app's focus scaler: a view grows to (scaleX, scaleY) while it has focus and shrinks back
 * when it loses it. scaleXAnimator and scaleYAnimator hold the running animators, target the view
 * they last ran on.
 */
public final class FocusScaler {
    public final float scaleX;
    public final float scaleY;
    public final Interpolator interpolator;
    public ObjectAnimator scaleXAnimator;
    public ObjectAnimator scaleYAnimator;
    public View target;

    private FocusScaler(float scaleX, float scaleY, Interpolator interpolator) {
        this.scaleX = scaleX;
        this.scaleY = scaleY;
        this.interpolator = interpolator;
    }

    public static FocusScaler create(float scaleX, float scaleY, Interpolator interpolator) {
        return new FocusScaler(scaleX, scaleY, interpolator);
    }

    public void scale(View view, boolean focused) {
        if (view == null) {
            return;
        }
        // A running scale of another view jumps to its end, so no view is left half scaled.
        if (scaleXAnimator != null) {
            scaleXAnimator.end();
        }
        if (scaleYAnimator != null) {
            scaleYAnimator.end();
        }
        ObjectAnimator x = ObjectAnimator.ofFloat(view, View.SCALE_X, focused ? scaleX : 1.0f);
        ObjectAnimator y = ObjectAnimator.ofFloat(view, View.SCALE_Y, focused ? scaleY : 1.0f);
        if (interpolator != null) {
            x.setInterpolator(interpolator);
            y.setInterpolator(interpolator);
        }
        x.start();
        y.start();
        scaleXAnimator = x;
        scaleYAnimator = y;
        target = view;
    }
}
