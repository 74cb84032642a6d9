package app.detail;

import app.vod.ui.CompactMovieStore;

import com.utils.AppMain;
import com.vod.db.datas.VodMovie;

import java.util.ArrayList;
import java.util.List;

/**
 * 处理电影列表加载结果。
 */
public final class MovieListConsumer implements c7.c_2 {

    public final MovieListFragment fragment;

    public MovieListConsumer(MovieListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object result) {
        // The result must be a row adapter of VodMovie items.
        androidx.leanback.widget.a_2 movieAdapter = (androidx.leanback.widget.a_2) result;
        if (AppMain.isCompactMode()) {
            List<VodMovie> movies = new ArrayList<VodMovie>();
            for (int i = 0; i < movieAdapter.b(); i++) {
                movies.add((VodMovie) movieAdapter.a(i));
            }
            CompactMovieStore movieStore = fragment.compactMovieStore;
            // The store's list is replaced with a copy of the items, so the store never shares the
            // result adapter.
            movieStore.items.clear();
            movieStore.items.addAll(movies);
            fragment.compactMovieStore.e();
        } else {
            // Outside compact mode the result adapter is used directly.
            fragment.rowAdapter.y(movieAdapter);
        }
    }
}
