package repository;

import android.content.Context;

import com.vod.db.cls.VodTagDBMgr;
import com.vod.db.datas.VodMovie;

import java.util.NoSuchElementException;

import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;

/**
 * Emits the movie when it is a favourite; fails when it is not, which the page reads as "not a
 * favourite".
 */
public final class FavoriteLoader implements ObservableOnSubscribe<VodMovie> {
    public final VodMovie movie;

    // The database is the app's, so the context is not kept.
    public FavoriteLoader(Context context, VodMovie movie) {
        this.movie = movie;
    }

    @Override
    public void subscribe(ObservableEmitter<VodMovie> emitter) {
        boolean favorite = VodTagDBMgr.Ins().isFavorite(movie.getVodId());
        if (emitter.isDisposed()) {
            return;
        }
        if (!favorite) {
            emitter.onError(new NoSuchElementException("not a favourite: " + movie.getVodId()));
            return;
        }
        emitter.onNext(movie);
        emitter.onComplete();
    }
}
