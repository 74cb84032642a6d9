/*
 * Routes a loaded movie adapter to whichever list the fragment shows. In compact mode it copies
 * each entry, cast to VodMovie, into the compact store's items, replacing the old contents, and
 * then notifies the store. Otherwise it swaps the adapter into the row adapter.
 */
package app.detail;

import androidx.leanback.widget.ArrayObjectAdapter;

import app.vod.ui.CompactMovieStore;
import io.reactivex.rxjava3.functions.Consumer;

import com.utils.AppMain;
import com.vod.db.datas.VodMovie;

import java.util.ArrayList;
import java.util.List;

/**
 * 处理电影列表加载结果。
 */
public final class MovieListConsumer implements Consumer {

    public final FavHistoryFragment fragment;

    public MovieListConsumer(FavHistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object result) {
        // The result must be an ArrayObjectAdapter; any other type fails this cast with
        // ClassCastException.
        ArrayObjectAdapter movieAdapter = (ArrayObjectAdapter) result;
        if (AppMain.isCompactMode()) {
            List<VodMovie> movies = new ArrayList<VodMovie>();
            for (int i = 0; i < movieAdapter.size(); i++) {
                movies.add((VodMovie) movieAdapter.get(i));
            }
            CompactMovieStore movieStore = fragment.compactMovieStore;
            movieStore.items.clear();
            movieStore.items.addAll(movies);
            fragment.compactMovieStore.notifyDataSetChanged();
        } else {
            fragment.rowAdapter.setAdapter(movieAdapter);
        }
    }
}
