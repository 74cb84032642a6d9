package focus;

import android.animation.ObjectAnimator;
import android.view.View;

/**
 * Tells the user a list ends here: the focused view shakes sideways by distance pixels.
 */
public final class FocusHelper {
    public final int distance;
    public ObjectAnimator shaker;

    public FocusHelper(int distance) {
        this.distance = distance;
    }

    public void shake(View view) {
        stop();
        shaker = ObjectAnimator.ofFloat(view, View.TRANSLATION_X, 0, distance, -distance, distance, 0);
        shaker.setDuration(300);
        shaker.start();
    }

    public void stop() {
        if (shaker != null) {
            shaker.end();
        }
    }

    public void release() {
        shaker = null;
    }
}
