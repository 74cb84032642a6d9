package app.detail;

import io.reactivex.rxjava3.functions.Consumer;

/**
 * A search that failed (the server could not be reached, say): the loading ring stops and the
 * search is let go; the results shown stay, and a next page goes back to be asked for again.
 */
public final class SearchFinishHandler implements Consumer<Throwable> {
    public final SearchPageFragment fragment;
    public final boolean loadNext;

    public SearchFinishHandler(SearchPageFragment fragment, boolean loadNext) {
        this.fragment = fragment;
        this.loadNext = loadNext;
    }

    @Override
    public void accept(Throwable error) {
        if (loadNext) {
            fragment.pageParams.currentPage--;
        }
        fragment.hideLoading();
        fragment.cancelPendingSearch();
    }
}
