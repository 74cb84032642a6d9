/*
 * Runs the loader and toggle tasks as Observable sources against VodTagDBMgr and checks what the
 * database then returns. Each task emits the movie object it was given and completes, or fails
 * with NoSuchElementException when the row is absent.
 */
package repository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.utils.AppMain;
import com.vod.db.cls.VodTagDBMgr;
import com.vod.db.datas.VodMovie;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.NoSuchElementException;

import io.reactivex.rxjava3.core.Observable;

// The detail page's jobs on the device database: resume from history, the favourite toggle and
// the lists the history/favourites page shows.
@RunWith(RobolectricTestRunner.class)
public class MovieStoreJobsTest {
    private final Context ctx = AppMain.ctx();

    private static VodMovie movie(int vodId, String title) {
        VodMovie m = new VodMovie();
        m.setVodId(vodId);
        m.setTitle(title);
        return m;
    }

    @Test
    public void historyKeepsEpisodeAndPositionNewestFirst() {
        // Inserted first, so it ends up second in the newest-first history.
        VodTagDBMgr.Ins().insertHistory(movie(8, "Eight"));
        VodMovie watched = movie(7, "Seven");
        watched.setPlayPos(3);
        watched.setPlayProgress(65000);
        watched.setExDesc("01:05");
        VodTagDBMgr.Ins().insertHistory(watched);

        List<VodMovie> history = VodTagDBMgr.Ins().queryHistoryMovies();
        assertEquals(2, history.size());
        VodMovie first = history.get(0);
        assertEquals(7, first.getVodId());
        assertEquals("Seven", first.getTitle());
        assertEquals(3, first.getPlayPos());
        assertEquals("01:05", first.getExDesc());
        // The stored insert time matches the one on the object that was passed in.
        assertEquals(watched.getInsertTs(), first.getInsertTs());
        assertEquals(8, history.get(1).getVodId());

        // The page opens the movie again from a listing, which knows nothing of the history.
        VodMovie opened = movie(7, "Seven");
        // The loader finds the movie in the history by vodId and copies the episode and position
        // into the given object before emitting it.
        Observable.create(new PlayProgressLoader(ctx, opened)).test().assertValue(opened).assertComplete();
        assertEquals(3, opened.getPlayPos());
        assertEquals(65000, opened.getPlayProgress());
    }

    @Test
    public void neverPlayedMovieFailsTheProgressLoad() {
        // Without a history row the load fails instead of emitting an unfilled movie.
        Observable.create(new PlayProgressLoader(ctx, movie(9, "Nine"))).test()
                .assertError(NoSuchElementException.class);
    }

    @Test
    public void favouriteToggleIsFoundListedAndRemoved() {
        VodMovie m = movie(5, "Five");
        Observable.create(new FavoriteToggleTask(true, m, ctx)).test().assertValue(m).assertComplete();
        // The toggle stamps the insert time on the movie it was given.
        assertTrue(m.getInsertTs() > 0);
        // A fresh object with the same id is found, so the lookup goes by vodId.
        Observable.create(new FavoriteLoader(ctx, movie(5, "Five"))).test().assertValueCount(1).assertComplete();
        // The page then writes the date of the insert as the list's text.
        m.setExDesc("2026-01-02");
        // The update changes the description but keeps the insert time.
        VodTagDBMgr.Ins().updateFavMovies(m);
        List<VodMovie> favs = VodTagDBMgr.Ins().queryFavMovies();
        assertEquals(1, favs.size());
        assertEquals("2026-01-02", favs.get(0).getExDesc());
        assertEquals(m.getInsertTs(), favs.get(0).getInsertTs());

        Observable.create(new FavoriteToggleTask(false, m, ctx)).test().assertValue(m);
        // After the removal toggle, the loader fails the same way as for a movie that was never
        // played.
        Observable.create(new FavoriteLoader(ctx, m)).test().assertError(NoSuchElementException.class);
        VodTagDBMgr.Ins().updateFavMovies(m);
        // Updating a removed favourite does not bring it back.
        assertTrue(VodTagDBMgr.Ins().queryFavMovies().isEmpty());
    }
}
