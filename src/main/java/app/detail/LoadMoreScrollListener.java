/*
 * Pages a result grid forward once it can no longer scroll down. On each scroll event at the
 * bottom, if the fragment holds no live request, it either advances the shared page counter and
 * calls loadMovies(false), or, on the last page, passes the list to the fragment's edge handler
 * and shows a no-more-data toast.
 */
package app.detail;

import static java.util.Objects.isNull;

import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.coolcat.tv.cr.R;

/**
 * 滚动到底部时加载下一页的监听器。
 */
public final class LoadMoreScrollListener extends RecyclerView.OnScrollListener {
    public final VoiceResultFragment fragment;

    public LoadMoreScrollListener(VoiceResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onScrolled(RecyclerView rv, int dx, int dy) {
        // 检测是否已滚动到底部
        if (!rv.canScrollVertically(1)) {
            // Loads only when no request is held or the held one is disposed, so hitting
            // bottom during a load does nothing.
            if (isNull(fragment.pendingRequest) || fragment.pendingRequest.isDisposed()) {
                int page = fragment.queryParams.currentPage;
                // With currentPage 3 and totalPages 3 this test fails, so no request is made and
                // the end-of-data branch runs instead.
                if (page < fragment.queryParams.totalPages) {
                    fragment.queryParams.currentPage = page + 1;
                    fragment.loadMovies(false);
                } else {
                    fragment.edgeFocusHandler.onVerticalEdge(rv);
                    Toast.makeText(fragment.getContext(), fragment.getString(R.string.no_more_data), Toast.LENGTH_SHORT).show();
                }
            }
        }
    }
}
