/*
 * In compact mode the movies go into compactResultAdapter's items and the whole list is redrawn.
 * Otherwise the page is appended to movieRow, an ArrayObjectAdapter over resultStore that
 * resultAdapter shows.
 */
package app.detail;

import androidx.leanback.widget.ArrayObjectAdapter;

import com.utils.AppMain;
import com.vod.db.datas.VodMovie;

import java.util.List;

import app.vod.ui.SearchResultAdapter;
import io.reactivex.rxjava3.functions.Consumer;

/**
 * Shows a page of results: a new search replaces the cards, the next page is added after them.
 */
public final class SearchSuccessHandler implements Consumer<List<VodMovie>> {
    public final SearchPageFragment fragment;
    public final boolean isLoadNext;

    public SearchSuccessHandler(SearchPageFragment fragment, boolean isLoadNext) {
        this.fragment = fragment;
        this.isLoadNext = isLoadNext;
    }

    @Override
    public void accept(List<VodMovie> movies) {
        if (AppMain.isCompactMode()) {
            SearchResultAdapter adapter = fragment.compactResultAdapter;
            if (!isLoadNext) {
                adapter.items.clear();
            }
            adapter.items.addAll(movies);
            adapter.notifyDataSetChanged();
            return;
        }
        // A next page that arrives before any row exists also starts a new row, so addAll never
        // runs on null.
        if (!isLoadNext || fragment.movieRow == null) {
            fragment.movieRow = new ArrayObjectAdapter(fragment.resultStore);
            fragment.resultAdapter.setAdapter(fragment.movieRow);
        }
        // Inserting at size() appends the page after the cards already shown.
        fragment.movieRow.addAll(fragment.movieRow.size(), movies);
    }
}
