/*
 * Checks that OutsideTouchListener, given a dialog and insets of 10 left and 20 top, lets a touch
 * on the content pass and hands a touch on the inset to the dialog as ACTION_OUTSIDE.
 */
package ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class OutsideTouchListenerTest {
    @Test
    public void touchOnTheInsetReachesTheDialogAsOutside() {
        Context context = RuntimeEnvironment.getApplication();
        List<Integer> actions = new ArrayList<>();
        // Records each action the dialog receives and reports it consumed.
        Dialog dialog = new Dialog(context) {
            @Override
            public boolean onTouchEvent(MotionEvent event) {
                actions.add(event.getAction());
                return true;
            }
        };
        FrameLayout root = new FrameLayout(context);
        View content = new View(context);
        content.setId(android.R.id.content);
        root.addView(content);
        // No layout pass runs in the test, so the content's bounds are set by hand.
        content.layout(0, 0, 100, 100);
        OutsideTouchListener listener = new OutsideTouchListener(dialog, new Rect(10, 20, 0, 0));

        // (50, 50) is inside the content whether or not the insets shift it, so onTouch returns
        // false and the dialog gets nothing.
        assertFalse(listener.onTouch(root, MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 50, 50, 0)));
        assertTrue(actions.isEmpty());
        // (5, 50) lies on the left inset, so outside the shifted content.
        assertTrue(listener.onTouch(root, MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 50, 0)));
        assertEquals(List.of(MotionEvent.ACTION_OUTSIDE), actions);
    }
}
