/*
 * Exercises VodTagDBMgr's play-position cache, keyed by movie id and URL, and its movie store,
 * which is split by listing key.
 */
package com.vod.db.cls;

import static org.junit.Assert.assertEquals;

import com.vod.db.datas.VODPlayUrl;
import com.vod.db.datas.VodMovie;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class VodTagDBMgrTest {
    /**
     * The one shared manager; both tests write to the same database.
     */
    private final VodTagDBMgr db = VodTagDBMgr.Ins();

    // The player saves the position of the URL it plays, reads it to resume and drops it when
    // the episode is over.
    @Test
    public void cachedPlayPositionIsStoredReadAndDeleted() {
        VODPlayUrl url = new VODPlayUrl();
        url.setVodId(4);
        url.setUrl("/media/4/1.mp4");
        url.setPlayProgress(30000);
        url.setPlayTotalProgress(90000);
        db.insertCachePlayUrl(url);
        url.setPlayProgress(42000);
        // A second insert for the same id and URL replaces the stored position, so the read below
        // gives 42000, not 30000.
        db.insertCachePlayUrl(url);
        assertEquals(42000, db.queryCachePlayUrl(4, "/media/4/1.mp4"));
        // A URL that was never stored reads as 0, the same value a deleted one gives.
        assertEquals(0, db.queryCachePlayUrl(4, "/media/4/2.mp4"));

        db.deleteCachePlayUrl(4, "/media/4/1.mp4");
        assertEquals(0, db.queryCachePlayUrl(4, "/media/4/1.mp4"));
    }

    @Test
    public void recommendationsComeFromTheirListingOnly() {
        db.saveMovies("films", movies(1, 2, 3));
        // Same store, different key; ids 10 and 11 must not show up under films.
        db.saveMovies("series", movies(10, 11));

        List<VodMovie> newest = db.queryMovies("films", 0, 2);
        assertEquals(2, newest.size());
        // Newest first: the last of the saved 1, 2, 3 comes first, and each row carries the key it
        // was saved under.
        assertEquals(3, newest.get(0).getVodId());
        assertEquals("films", newest.get(0).getQueryKey());

        Set<Integer> ids = new HashSet<>();
        for (VodMovie m : db.queryMovies("films", 1, 10)) {
            ids.add(m.getVodId());
        }
        assertEquals(Set.of(1, 2, 3), ids);
    }

    private static List<VodMovie> movies(int... ids) {
        List<VodMovie> list = new ArrayList<>();
        for (int id : ids) {
            VodMovie m = new VodMovie();
            m.setVodId(id);
            list.add(m);
        }
        return list;
    }
}
