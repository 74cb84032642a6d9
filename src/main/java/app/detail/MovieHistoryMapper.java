/*
 * Maps a VodMovie to the details page's shared result bundle. It sets the history flag and stores
 * the movie under fixed keys, then returns that same bundle, so each call overwrites the movie
 * stored by the previous one.
 */
package app.detail;

import com.vod.db.datas.VodMovie;

public final class MovieHistoryMapper implements io.reactivex.rxjava3.functions.Function {
    public final MovieDetailsFragment.HistoryUpdater owner;

    public MovieHistoryMapper(MovieDetailsFragment.HistoryUpdater owner) {
        this.owner = owner;
    }

    @Override
    public final Object apply(Object movie) {
        VodMovie vodMovie = (VodMovie) movie;
        owner.owner.resultBundle.putBoolean("KEY_HISTORY_ADD_DEL", true);
        owner.owner.resultBundle.putParcelable("KEY_HISTORY_MOVIE", vodMovie);
        return owner.owner.resultBundle;
    }
}
