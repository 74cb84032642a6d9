package repository;

import android.content.Context;

import com.vod.db.cls.VodTagDBMgr;
import com.vod.db.datas.VodMovie;

import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;

/**
 * Adds the movie to the favourites (stamping its insertTs) or removes it, then emits it.
 */
public final class FavoriteToggleTask implements ObservableOnSubscribe<VodMovie> {
    public final boolean add;
    public final VodMovie movie;

    // The database is the app's, so the context is not kept.
    public FavoriteToggleTask(boolean add, VodMovie movie, Context context) {
        this.add = add;
        this.movie = movie;
    }

    @Override
    public void subscribe(ObservableEmitter<VodMovie> emitter) {
        if (add) {
            VodTagDBMgr.Ins().addFav(movie);
        } else {
            VodTagDBMgr.Ins().delFav(movie.getVodId());
        }
        if (!emitter.isDisposed()) {
            emitter.onNext(movie);
            emitter.onComplete();
        }
    }
}
