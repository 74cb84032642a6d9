package androidx.viewpager2.widget;

import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.Interpolator;

/**
 * The app's focus scaler: a view grows to (scaleX, scaleY) while it has focus and shrinks back
 * when it loses it. c and d hold the running x and y animators, e the view they last ran on.
 */
public final class d_2 {
    public final float scaleX;
    public final float scaleY;
    public final Interpolator interpolator;
    public Object c;
    public Object d;
    public Object e;

    private d_2(float scaleX, float scaleY, Interpolator interpolator) {
        this.scaleX = scaleX;
        this.scaleY = scaleY;
        this.interpolator = interpolator;
    }

    public static d_2 a(float scaleX, float scaleY, Interpolator interpolator) {
        return new d_2(scaleX, scaleY, interpolator);
    }

    public void b(View view, boolean focused) {
        if (view == null) {
            return;
        }
        // A running scale of another view jumps to its end, so no view is left half scaled.
        if (c != null) {
            ((ObjectAnimator) c).end();
        }
        if (d != null) {
            ((ObjectAnimator) d).end();
        }
        ObjectAnimator x = ObjectAnimator.ofFloat(view, View.SCALE_X, focused ? scaleX : 1.0f);
        ObjectAnimator y = ObjectAnimator.ofFloat(view, View.SCALE_Y, focused ? scaleY : 1.0f);
        if (interpolator != null) {
            x.setInterpolator(interpolator);
            y.setInterpolator(interpolator);
        }
        x.start();
        y.start();
        c = x;
        d = y;
        e = view;
    }
}
