package repository;

import android.content.Context;

import com.vod.db.cls.VodTagDBMgr;
import com.vod.db.datas.VodMovie;

import java.util.NoSuchElementException;

import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;

/**
 * Gives the movie the episode (playPos) and position (playProgress) of its history row and emits
 * it. A movie never played fails, and the page then starts at episode 0.
 */
public final class PlayProgressLoader implements ObservableOnSubscribe<VodMovie> {
    public final VodMovie movie;

    // The database is the app's, so the context is not kept.
    public PlayProgressLoader(Context context, VodMovie movie) {
        this.movie = movie;
    }

    @Override
    public void subscribe(ObservableEmitter<VodMovie> emitter) {
        VodMovie saved = VodTagDBMgr.Ins().queryHistory(movie.getVodId());
        if (emitter.isDisposed()) {
            return;
        }
        if (saved == null) {
            emitter.onError(new NoSuchElementException("no history for " + movie.getVodId()));
            return;
        }
        movie.setPlayPos(saved.getPlayPos());
        movie.setPlayProgress(saved.getPlayProgress());
        emitter.onNext(movie);
        emitter.onComplete();
    }
}
