package app.detail;

import io.reactivex.rxjava3.functions.Consumer;

/**
 * A search that failed (the server could not be reached, say): the loading ring stops and the
 * search is let go; the results shown stay.
 */
public final class SearchFinishHandler implements Consumer<Throwable> {
    public final SearchPageFragment fragment;

    public SearchFinishHandler(SearchPageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(Throwable error) {
        fragment.hideLoading();
        fragment.cancelPendingSearch();
    }
}
