/*
 * Scroll listener whose onScrolled does nothing, so attaching it changes no scrolling behaviour.
 */
package app.detail;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 空操作滚动监听器。
 */
public final class NoOpScrollListener extends RecyclerView.OnScrollListener {
    @Override
    public final void onScrolled(RecyclerView rv, int dx, int dy) {}
}
