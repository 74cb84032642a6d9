/*
 * Loads the next page of search results when the list is scrolled to its bottom edge, unless a
 * search is still running.
 */
package app.detail;

import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.coolcat.tv.cr.R;

import io.reactivex.rxjava3.internal.observers.LambdaObserver;

/**
 * 加载更多数据
 */
public final class SearchLoadMoreListener extends RecyclerView.OnScrollListener {
    public final SearchPageFragment fragment;

    public SearchLoadMoreListener(SearchPageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // canScrollVertically(1) is false at the bottom edge; onScrolled can fire repeatedly
        // there, so the running-search check allows only one page request at a time.
        if (!recyclerView.canScrollVertically(1)) {
            LambdaObserver searchDisposable = fragment.searchDisposable;
            boolean isSearching = searchDisposable != null && !searchDisposable.isDisposed();
            if (!isSearching) {
                // Example: with currentPage 2 of 3, the page becomes 3 and loadSearch runs with
                // isLoadNext true; at 3 of 3, only the no-more-data toast is shown.
                if (fragment.pageParams.currentPage < fragment.pageParams.totalPages) {
                    fragment.pageParams.currentPage++;
                    SearchPageFragment.loadSearch(this.fragment, true);
                } else {
                    Toast.makeText(this.fragment.getContext(), this.fragment.getString(R.string.no_more_data),
                            Toast.LENGTH_SHORT).show();
                }
            }
        }
    }
}
