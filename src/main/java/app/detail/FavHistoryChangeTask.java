/*
 * Applies one favourite or history add/remove, passed in a Bundle, to FavHistoryFragment's list
 * adapter and position map. The mode picks which Bundle keys are read: 2 reads the favourite keys
 * and 1 reads the history keys. Any existing entry for the movie is removed first, and on add the
 * movie is reinserted at index 0, so a re-added movie moves to the front instead of appearing
 * twice. The emitter only completes and never emits a value, and mapPositions then rebuilds the
 * positions that the removal and insert shifted.
 */
package app.detail;

import android.os.Bundle;
import android.text.TextUtils;

import com.vod.db.datas.VodMovie;


import androidx.leanback.widget.ArrayObjectAdapter;
import app.core.PageParams;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;

public final class FavHistoryChangeTask implements ObservableOnSubscribe<int[]> {
    public final FavHistoryFragment owner;
    public final int mode;
    public final Bundle args;

    public FavHistoryChangeTask(FavHistoryFragment owner, int mode, Bundle args) {
        this.owner = owner;
        this.mode = mode;
        this.args = args;
    }

    @Override
    public final void subscribe(ObservableEmitter<int[]> emitter) {
        int i = this.mode;
        String key = "KEY_HISTORY_ADD_DEL";
        String addDelKey = null;
        String movieKey;
        String queryKey;
        // addDelKey stays null unless the mode is 1 or 2 and the Bundle holds that mode's add/del
        // key; a null key ends the task below with no change to the list.
        if (2 == i) {
            if (!this.args.containsKey("KEY_FAV_ADD_DEL")) {
                queryKey = null;
                movieKey = null;
            } else {
                queryKey = new PageParams().favQueryKey(this.owner.getContext());
                movieKey = "KEY_FAV_MOVIE";
                key = "KEY_FAV_ADD_DEL";
                addDelKey = key;
            }
        } else if (1 != i || !this.args.containsKey("KEY_HISTORY_ADD_DEL")) {
            queryKey = null;
            movieKey = null;
        } else {
            queryKey = new PageParams().historyQueryKey(this.owner.getContext());
            movieKey = "KEY_HISTORY_MOVIE";
            addDelKey = key;
        }
        if (TextUtils.isEmpty(addDelKey)) {
            if (!emitter.isDisposed()) {
                emitter.onComplete();
            }
            return;
        }
        VodMovie movie = this.args.getParcelable(movieKey);
        boolean isAdd = this.args.getBoolean(addDelKey);
        // A missing movie maps to id -1, which is looked up in positionMap like any other id.
        int movieId = movie == null ? -1 : movie.getVodId();
        int idx = -1;
        if (this.owner.positionMap.containsKey(movieId)) {
            idx = this.owner.positionMap.get(movieId);
        }
        // Removing before adding keeps one entry per id. For example, a movie at index 3 that is
        // added again is removed at 3 and then inserted at 0.
        if (idx >= 0) {
            this.owner.positionMap.remove(Integer.valueOf(movieId));
            this.owner.adapter.removeItems(idx, 1);
        }
        // A removal (isAdd false) stops after the step above. On add, the movie is tagged with the
        // query key that PageParams gives for this mode.
        if (isAdd && movie != null) {
            movie.setQueryKey(queryKey);
            ArrayObjectAdapter arrayObjectAdapter = this.owner.adapter;
            arrayObjectAdapter.add(0, movie);
        }
        // The positions after the change.
        this.owner.mapPositions();
        if (!emitter.isDisposed()) {
            emitter.onComplete();
        }
    }
}
