/*
 * Touch handler for the details page. When the settings panel is visible it hides all four option
 * grids and the panel. Otherwise it toggles pause and sends the page handler message 1 with
 * argument 5 through Utils.sendMsgArg1.
 */
package app.detail;

import android.view.MotionEvent;
import android.view.View;

import com.linklib.utils.Utils;

public final class TouchListener implements View.OnTouchListener {
    public final MovieDetailsFragment page;

    public TouchListener(MovieDetailsFragment page) {
        this.page = page;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        MovieDetailsFragment page = this.page;

        // A touch closes the settings panel, otherwise toggles playback
        if (page.settingLayout.getVisibility() == View.VISIBLE) {
            page.decodeGrid.setVisibility(View.GONE);
            page.aspectRatioGrid.setVisibility(View.GONE);
            page.subtitleGrid.setVisibility(View.GONE);
            page.audioGrid.setVisibility(View.GONE);
            page.settingLayout.setVisibility(View.GONE);
        } else {
            page.togglePause();
            Utils.sendMsgArg1(page.handler, 1, 5);
        }
        // Returning false leaves the touch unconsumed, so the view's own touch handling still
        // runs.
        return false;
    }
}
