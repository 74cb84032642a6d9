/*
 * Turns a touch that lands outside a dialog's content area into an outside event for the dialog.
 * The padding offsets and the window touch slop are read once in the constructor, so later padding
 * changes are not seen. On each touch the content view's box is moved by that padding and
 * hit-tested. A miss is copied, relabelled and handed to Dialog.onTouchEvent, whose result is
 * returned; a hit returns false so normal handling goes on.
 */
package ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * Forwards touches outside the dialog's content to the dialog as outside events.
 */
public final class OutsideTouchListener implements View.OnTouchListener {
    public final Dialog dialog;
    public final int left;
    public final int top;
    public final int touchSlop;

    public OutsideTouchListener(Dialog dialog, Rect padding) {
        this.dialog = dialog;
        left = padding.left;
        top = padding.top;

        Context c = dialog.getContext();
        // Scaled for the device's density, so the offset below is given in pixels.
        touchSlop = ViewConfiguration.get(c).getScaledWindowTouchSlop();
    }

    @Override
    public final boolean onTouch(View v, MotionEvent ev) {
        View content = v.findViewById(android.R.id.content);
        // Example: content at left 0 and width 300 with padding left 16 gives bounds 16 to 316, so
        // a touch at x 10 counts as outside.
        int contentLeft = content.getLeft() + left;
        int contentRight = contentLeft + content.getWidth();
        int contentTop = content.getTop() + top;
        int contentBottom = contentTop + content.getHeight();
        RectF bounds = new RectF(contentLeft, contentTop, contentRight, contentBottom);
        boolean inside = bounds.contains(ev.getX(), ev.getY());
        if (!inside) {
            // A copy is sent so the original event stays unchanged for the view that received it.
            MotionEvent outsideEvent = MotionEvent.obtain(ev);
            outsideEvent.setAction(MotionEvent.ACTION_OUTSIDE);
            if (Build.VERSION.SDK_INT < 28) {
                // Older versions get a down event placed just beyond the touch slop
                outsideEvent.setAction(MotionEvent.ACTION_DOWN);
                // With a slop of 16 the copy lands at (-17, -17), beyond the slop past the
                // window's top-left corner.
                outsideEvent.setLocation(-touchSlop - 1, -touchSlop - 1);
            }
            // Reports a click for accessibility before the outside touch goes on to the dialog.
            v.performClick();
            return dialog.onTouchEvent(outsideEvent);
        }
        return false;
    }
}
