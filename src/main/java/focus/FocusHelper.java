package focus;

import android.animation.ObjectAnimator;
import android.view.View;

/**
 * Tells the user a list ends here: the focused view shakes by distance pixels, sideways at a
 * side edge, up and down at the bottom.
 */
public final class FocusHelper {
    public final int distance;
    public ObjectAnimator shaker;

    public FocusHelper(int distance) {
        this.distance = distance;
    }

    public void shake(View view) {
        shake(view, View.TRANSLATION_X);
    }

    public void onHorizontalEdge(View view) {
        shake(view, View.TRANSLATION_X);
    }

    public void onVerticalEdge(View view) {
        shake(view, View.TRANSLATION_Y);
    }

    private void shake(View view, android.util.Property<View, Float> axis) {
        stop();
        shaker = ObjectAnimator.ofFloat(view, axis, 0, distance, -distance, distance, 0);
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
