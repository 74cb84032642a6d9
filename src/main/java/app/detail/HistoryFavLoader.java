/*
 * Loads favourite (mode 2) or history (mode 1) movies from VodTagDBMgr into a new
 * ArrayObjectAdapter for FavHistoryFragment and emits it once. It writes the fragment's shared
 * state directly: positionMap, currentMode, lastRowStart, adapter, and the presenter's
 * play-position format string. If the grid already has children and the fragment is in the same
 * mode, it completes without querying.
 */
package app.detail;

import com.coolcat.tv.cr.R;
import com.vod.db.cls.VodTagDBMgr;
import com.vod.db.datas.VodMovie;

import java.util.List;

import androidx.leanback.widget.ArrayObjectAdapter;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import app.vod.ui.MoviePresenter;

public final class HistoryFavLoader implements ObservableOnSubscribe<ArrayObjectAdapter> {
    public final FavHistoryFragment fragment;
    public final int mode;

    public HistoryFavLoader(FavHistoryFragment fragment, int mode) {
        this.fragment = fragment;
        this.mode = mode;
    }

    @Override
    public final void subscribe(ObservableEmitter<ArrayObjectAdapter> emitter) {
        List<VodMovie> movies;
        if (this.fragment.gridView.getChildCount() > 0 && this.fragment.currentMode == this.mode) {
            emitter.onComplete();
            return;
        }
        // The old positions are dropped and the mode is recorded before the query, so a later call
        // for the same mode takes the early exit above.
        this.fragment.positionMap.clear();
        this.fragment.currentMode = this.mode;
        List<VodMovie> queried = null;
        VodTagDBMgr dbMgr = VodTagDBMgr.Ins();
        int i = this.mode;
        // A mode other than 1 or 2 leaves movies null, which gives a count of 0 and an empty
        // adapter.
        if (i != 1) {
            if (i == 2) {
                queried = dbMgr.queryFavMovies();
                MoviePresenter presenter = this.fragment.presenter;
                if (presenter != null) {
                    presenter.playPosFormat = R.string.fav_history_page_fav_play_pos_fmt;
                    movies = queried;
                } else {
                    movies = queried;
                }
            } else {
                movies = null;
            }
        } else {
            queried = dbMgr.queryHistoryMovies();
            MoviePresenter presenter = this.fragment.presenter;
            if (presenter != null) {
                presenter.playPosFormat = R.string.fav_history_page_history_play_pos_fmt;
                movies = queried;
            } else {
                movies = queried;
            }
        }
        int count = movies == null ? 0 : movies.size();
        // Index of the first item in the last row, five items per row
        int lastRow = 0;
        // Example: 12 items give 12 / 5 = 2, so lastRowStart is 10. Ten items give 2, minus 1 for
        // the exact multiple, so lastRowStart is 5. With no items it stays 0.
        if (count > 0) {
            lastRow = count / 5;
            if (count % 5 == 0) {
                lastRow--;
            }
        }
        this.fragment.lastRowStart = lastRow * 5;
        // If the subscriber is disposed, positionMap, currentMode and lastRowStart are already
        // reset, but no adapter is built or emitted.
        if (!emitter.isDisposed()) {
            FavHistoryFragment owner = this.fragment;
            owner.adapter = new ArrayObjectAdapter(owner.presenter);
            if (movies != null) {
                this.fragment.adapter.addAll(0, movies);
            }
            // mapPositions runs after the adapter is filled, so the map matches the new item
            // order.
            this.fragment.mapPositions();
            emitter.onNext(this.fragment.adapter);
            emitter.onComplete();
        }
    }
}
