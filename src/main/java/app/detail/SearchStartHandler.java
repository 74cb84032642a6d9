package app.detail;

import com.vod.db.datas.VodMovie;

import java.util.List;

import app.core.PageParams;
import io.reactivex.rxjava3.functions.Function;

/**
 * Runs with each page found, before it is shown: counts the result rows (4 cards a row) the grid
 * will hold with it, which the paging check compares with the focused row.
 */
public final class SearchStartHandler implements Function<List<VodMovie>, List<VodMovie>> {
    public final SearchPageFragment fragment;

    public SearchStartHandler(SearchPageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public List<VodMovie> apply(List<VodMovie> movies) {
        PageParams params = fragment.pageParams;
        int shown = (params.currentPage - 1) * params.pageSize + movies.size();
        fragment.rowCount.set((shown + 3) / 4);
        return movies;
    }
}
