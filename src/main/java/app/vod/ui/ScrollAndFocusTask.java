/*
 * Runs as a two-step task posted on a VerticalGridView. Mode 0 scrolls to the position and posts a
 * copy of itself in mode 1. Mode 1 looks up the holder at that position and requests focus if it
 * wraps an EpisodeAdapter.EpisodeHolder. Splitting the work over two posts defers the lookup past
 * the scroll request, since a row off screen has no holder yet.
 */
package app.vod.ui;

import androidx.leanback.widget.ItemBridgeAdapter;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.VerticalGridView;
import androidx.recyclerview.widget.RecyclerView;

public final class ScrollAndFocusTask implements Runnable {
    public final int mode;
    public final VerticalGridView view;
    public final int position;

    public ScrollAndFocusTask(VerticalGridView view, int position, int mode) {
        this.mode = mode;
        this.view = view;
        this.position = position;
    }

    @Override
    public void run() {
        switch (mode) {
            case 0:
                view.scrollToPosition(position);
                view.post(new ScrollAndFocusTask(view, position, 1));
                return;
            default:
                // Null if the row is still not laid out; then no focus is requested and nothing
                // retries.
                RecyclerView.ViewHolder holder = view.findViewHolderForAdapterPosition(position);
                if (holder instanceof ItemBridgeAdapter.ViewHolder) {
                    Presenter.ViewHolder row = ((ItemBridgeAdapter.ViewHolder) holder).getViewHolder();
                    if (row instanceof EpisodeAdapter.EpisodeHolder) {
                        ((EpisodeAdapter.EpisodeHolder) row).view.requestFocus();
                    }
                }
        }
    }
}
