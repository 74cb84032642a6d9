package app.vod.ui;

import android.content.Context;

import androidx.leanback.widget.HorizontalGridView;

/**
 * The episode page tabs ("1-20", "21-40", ...) of the details page.
 */
public final class PageTitleAdapter extends TextPresenter {
    public PageTitleAdapter(Context context) {
        super(context);
    }

    // Marks the tab of the page shown; focus stays where it is.
    public void setSelection(HorizontalGridView grid, int position) {
        grid.setSelectedPosition(position);
    }
}
