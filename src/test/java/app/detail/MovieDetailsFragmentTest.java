package app.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import androidx.leanback.widget.BaseGridView;

import com.google.gson.Gson;
import com.linklib.data.UsrInfo;
import com.linklib.utils.HostUtil;
import com.vod.db.cls.VodTagDBMgr;
import com.vod.db.datas.VodMovie;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import app.core.PageParams;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.TestScheduler;
import link.PlayerHeaderConfig;
import repository.MovieRepository;
import support.AppTest;
import support.Wait;
import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

public class MovieDetailsFragmentTest extends AppTest {
    private MovieDetailsFragment page;

    private VodMovie movie(int vodId) {
        return new Gson().fromJson(content.movies.get(vodId - 1), VodMovie.class);
    }

    private MovieDetailsFragment openDetails(VodMovie movie) {
        if (controller == null) {
            start();
            open(new SelectFragment());
        }
        page = open(new MovieDetailsFragment(movie));
        return page;
    }

    private void waitPlaying() {
        Wait.until(() -> page.prepared && page.videoView.isPlaying());
    }

    private static void later(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private static View item(BaseGridView grid, int position) {
        grid.setSelectedPosition(position);
        Wait.until(() -> grid.findViewHolderForAdapterPosition(position) != null);
        return grid.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void key(View view, int keyCode) {
        view.requestFocus();
        view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
    }

    private static String text(android.widget.TextView view) {
        return view.getText().toString();
    }

    // Opening a movie loads its detail from the content server into the info panel.
    @Test
    public void openingLoadsTheDetail() {
        logIn();
        openDetails(movie(3));
        Wait.until(() -> page.detail != null && page.prepared);
        assertEquals("海上明月 - Episode 1", text(page.videoNameText));
        assertEquals("海上明月", text(page.vodNameText));
        assertEquals(content.movies.get(2).get("year").getAsString(), text(page.vodYearText));
        assertEquals(content.movies.get(2).get("director").getAsString(), text(page.directorText));
        assertEquals(content.movies.get(2).get("actor").getAsString().replace(",", "/"), text(page.actorText));
        assertEquals(content.movies.get(2).get("area").getAsString(), text(page.regionText));
        assertEquals(content.movies.get(2).get("vClass").getAsString().replace(",", "/"), text(page.attrText));
        assertEquals("海上明月: a story in 1 part(s).", text(page.contentText));
        assertEquals(View.VISIBLE, page.subtitleTag.getVisibility());
        assertEquals(View.GONE, page.resolutionTag.getVisibility());
        assertFalse(page.isFavorite);
        assertEquals(1, content.count("detail"));
    }

    // Episodes: the grid holds the page of the episode playing; a tab shows its page; an
    // episode chosen plays and is highlighted.
    @Test
    public void episodesPagesAndChoosing() {
        logIn();
        openDetails(movie(2));
        Wait.until(() -> page.prepared);
        assertEquals(View.VISIBLE, page.pagingGrid.getVisibility());
        assertEquals(10, page.episodeItems.size());
        item(page.pagingGrid, 2).requestFocus();
        assertEquals("21", ((com.vod.db.datas.VODPlayUrl) page.episodeItems.get(0)).getTitle());

        item(page.episodeGrid, 3).performClick();
        assertEquals(23, page.movie.getPlayPos());
        assertEquals(23, page.episodeAdapter.playingIndex);
        Wait.until(() -> page.prepared && page.playUrl.getUrlIndex() == 23);
    }

    // Playback: OK and the pause button pause and resume; the bar shows the times; a seek moves
    // the position; the end plays the next episode, and the last one leaves the page.
    @Test
    public void playbackPauseSeekAndEnd() {
        logIn();
        openDetails(movie(1));
        waitPlaying();
        key(page.videoView, KeyEvent.KEYCODE_DPAD_CENTER);
        assertFalse(page.videoView.isPlaying());
        assertEquals("Play", text(page.pauseButton));
        page.pauseButton.performClick();
        assertTrue(page.videoView.isPlaying());
        assertEquals("Pause", text(page.pauseButton));

        later(3);
        assertEquals(View.VISIBLE, page.controlLayout.getVisibility());
        assertEquals("/01:00", text(page.totalTimeText));
        assertTrue(text(page.currentTimeText).matches("00:0[23]"));

        page.seekBar.setProgress(500, true);
        page.seekListener.onProgressChanged(page.seekBar, 500, true);
        later(1);
        assertTrue(page.videoView.getCurrentPosition() >= 30_000);
        assertFalse(page.seekListener.tracking);
        // After the seek the bar's time runs on, and the bar hides again.
        later(2);
        assertTrue(text(page.currentTimeText).matches("00:3[1-3]"));
        later(5);
        assertEquals(View.GONE, page.controlLayout.getVisibility());

        later(31);
        Wait.until(() -> page.playUrl.getUrlIndex() == 1 && page.prepared);

        MovieDetailsFragment last = openDetails(movie(3));
        waitPlaying();
        later(61);
        Wait.until(() -> page() != last);
    }

    // Leaving saves the position and the history; opening the movie again resumes there.
    @Test
    public void progressIsResumedAndKeptInHistory() {
        logIn();
        openDetails(movie(1));
        waitPlaying();
        page.playEpisode(2);
        Wait.until(() -> page.prepared && page.playUrl.getUrlIndex() == 2);
        later(20);
        controller.get().onBackPressed();
        // Playing already stored the movie in the history; the exit's write adds the time.
        Wait.until(() -> !(page() instanceof MovieDetailsFragment) && !VodTagDBMgr.Ins().queryHistoryMovies().isEmpty()
                && !VodTagDBMgr.Ins().queryHistoryMovies().get(0).getExDesc().isEmpty());
        List<VodMovie> history = VodTagDBMgr.Ins().queryHistoryMovies();
        assertEquals(1, history.get(0).getVodId());
        assertEquals(2, history.get(0).getPlayPos());
        assertEquals("00:20", history.get(0).getExDesc());

        openDetails(movie(1));
        Wait.until(() -> page.prepared && page.playUrl.getUrlIndex() == 2);
        assertTrue(page.videoView.getCurrentPosition() >= 20_000);
        later(6);
        assertEquals("Resuming where you left off", ShadowToast.getTextOfLatestToast());
    }

    // The collect button adds the movie to the favourites and removes it again.
    @Test
    public void collectTogglesTheFavourite() {
        logIn();
        openDetails(movie(5));
        Wait.until(() -> page.detail != null);
        page.collectButton.performClick();
        assertTrue(page.isFavorite);
        Wait.until(() -> VodTagDBMgr.Ins().isFavorite(5));
        page.collectButton.performClick();
        assertFalse(page.isFavorite);
        Wait.until(() -> !VodTagDBMgr.Ins().isFavorite(5));
    }

    // The option lists after prepare: subtitles (the system's language first; a track shows its
    // cue, off hides it), audio tracks, aspect ratio, and the decoder, which restarts the player
    // with the new setting. Opening a list hides the one that was open.
    @Test
    public void playerOptions() {
        logIn();
        openDetails(movie(1));
        waitPlaying();
        Wait.until(() -> page.subtitleItems != null && page.subtitleView.getVisibility() == View.VISIBLE);
        assertEquals(3, page.subtitleItems.size());
        later(1);
        assertTrue(text(page.subtitleView).startsWith("[en-US] 1-"));

        page.subtitleButton.performClick();
        assertEquals(View.VISIBLE, page.settingLayout.getVisibility());
        item(page.subtitleGrid, 0).performClick();
        assertEquals(View.GONE, page.subtitleView.getVisibility());
        item(page.subtitleGrid, 1).performClick();
        Wait.until(() -> page.subtitleView.getVisibility() == View.VISIBLE);
        later(1);
        assertTrue(text(page.subtitleView).startsWith("[zh-CN] 1-"));

        assertEquals(2, page.audioItems.size());
        page.audioButton.performClick();
        assertEquals(View.GONE, page.subtitleGrid.getVisibility());
        item(page.audioGrid, 1).performClick();
        assertEquals(2, ((IjkMediaPlayer) page.videoView.mediaPlayer).getSelectedTrack(2));

        page.aspectRatioButton.performClick();
        item(page.aspectRatioGrid, 2).performClick();
        assertEquals(4, page.videoView.aspectRatio);

        page.decoderButton.performClick();
        item(page.decodeGrid, 1).performClick();
        assertFalse(page.playerConfig.useFirstDecoder());
        Wait.until(() -> page.prepared);
        assertEquals(0L, (long) ((IjkMediaPlayer) page.videoView.mediaPlayer).options.get("mediacodec"));
    }

    // Back while an option list shows closes it and the panel, and gives the focus back to the
    // control bar's button that opened it; the page stays.
    @Test
    public void backClosesTheOptionList() {
        logIn();
        openDetails(movie(1));
        waitPlaying();
        page.audioButton.performClick();
        controller.get().onBackPressed();
        assertTrue(page() == page);
        assertEquals(View.GONE, page.audioGrid.getVisibility());
        assertEquals(View.GONE, page.settingLayout.getVisibility());
        assertTrue(page.audioButton.isFocused());
    }

    // Recommendations come from the movies the device keeps for the listing; choosing one
    // switches the page to it, with the tags of the movie switched to.
    @Test
    public void recommendationsSwitchTheMovie() {
        logIn();
        start();
        PageParams params = new PageParams();
        params.reset();
        params.keyword = "星";
        params.keywordType = 1;
        params.pageSize = 20;
        params.enabled = true;
        List<VodMovie> found = MovieRepository.getInstance().scanMovies(PlayerHeaderConfig.ins(),
                controller.get(), params).blockingFirst();
        openDetails(found.get(0));
        Wait.until(() -> page.detail != null && page.recommendItems.size() > 0);
        assertEquals(found.size(), page.recommendItems.size());
        assertEquals(View.VISIBLE, page.recommendLayout.getVisibility());
        assertEquals(View.VISIBLE, page.subtitleTag.getVisibility());

        int position = 0;
        while (((VodMovie) page.recommendItems.get(position)).getVodId() != 24) position++;
        VodMovie chosen = (VodMovie) page.recommendItems.get(position);
        key(item(page.recommendGrid, position), KeyEvent.KEYCODE_DPAD_CENTER);
        assertEquals(chosen.getVodId(), page.movie.getVodId());
        Wait.until(() -> page.detail != null && page.detail.getTitle().equals(chosen.getTitle()));
        assertEquals(found.size(), page.recommendItems.size());
        assertEquals(24, chosen.getVodId());
        assertEquals(View.GONE, page.subtitleTag.getVisibility());
        assertEquals(View.VISIBLE, page.dolbyTag.getVisibility());

        // Logged out with the token still valid: no detail loads, and the recommendation plays
        // 5 s later without one.
        UsrInfo.Ins().setState(-3);
        key(item(page.recommendGrid, 0), KeyEvent.KEYCODE_DPAD_CENTER);
        Wait.until(() -> page.prepared);
        assertNull(page.detail);
        assertEquals(View.GONE, page.subtitleButton.getVisibility());
    }

    // A detail that fails to load is loaded again 20 s later, and the movie then plays. Until
    // then, Down on the video, once the info panel has hidden, opens an empty episode panel.
    @Test
    public void failedDetailIsLoadedAgain() {
        logIn();
        VodMovie watched = movie(2);
        watched.setPlayPos(23);
        VodTagDBMgr.Ins().insertHistory(watched);
        String host = HostUtil.Ins().getCurDataHost();
        HostUtil.Ins().prefs().edit().putString(HostUtil.KEY_DATA_HOST, "http://127.0.0.1:1/").commit();
        openDetails(movie(2));
        Wait.until(() -> page.detailDisposable != null && page.detailDisposable.isDisposed()
                && page.movie.getPlayPos() == 23);
        key(page.videoView, KeyEvent.KEYCODE_DPAD_LEFT);
        later(6);
        assertEquals(View.GONE, page.infoRoot.getVisibility());
        key(page.videoView, KeyEvent.KEYCODE_DPAD_DOWN);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, page.infoRoot.getVisibility());

        HostUtil.Ins().prefs().edit().putString(HostUtil.KEY_DATA_HOST, host).commit();
        later(20);
        Wait.until(() -> page.detail != null && page.prepared);
        assertEquals(23, page.playUrl.getUrlIndex());
    }

    // Playing on after a pause longer than the 10 s saves: the saves go on, so the app brought
    // back from the background plays on from where it was.
    @Test
    public void savesGoOnAfterAPause() {
        logIn();
        openDetails(movie(1));
        waitPlaying();
        key(page.videoView, KeyEvent.KEYCODE_DPAD_CENTER);
        later(11);
        key(page.videoView, KeyEvent.KEYCODE_DPAD_CENTER);
        later(20);
        controller.pause().stop().restart().resume();
        Wait.until(() -> content.count("media") == 2 && page.prepared);
        assertTrue(page.videoView.getCurrentPosition() >= 10_000);
    }

    // A play URL that fails: the player's error arms a retry, which loads it again 20 s later.
    // Logged out, the page loads no detail.
    @Test
    public void failingPlayUrlRetriesAndLoggedOutLoadsNothing() {
        openDetails(movie(1));
        Wait.until(page::isResumed);
        assertNull(page.detail);
        assertEquals(0, content.count("detail"));

        // The retry's delay runs on Rx's computation scheduler: a test clock here.
        TestScheduler clock = new TestScheduler();
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        try {
            logIn();
            openDetails(movie(36));
            AtomicBoolean failed = new AtomicBoolean();
            IMediaPlayer.OnErrorListener errorListener = page.videoView.onErrorListener;
            page.videoView.setOnErrorListener((player, what, extra) -> {
                failed.set(true);
                return errorListener.onError(player, what, extra);
            });
            Wait.until(() -> {
                clock.triggerActions();
                return failed.get();
            });
            assertFalse(page.prepared);
            assertEquals(1, content.count("media"));
            AtomicInteger seconds = new AtomicInteger();
            Wait.until(() -> {
                clock.advanceTimeBy(1, TimeUnit.SECONDS);
                seconds.incrementAndGet();
                return content.count("media") == 2;
            });
            assertTrue(seconds.get() >= 20);
        } finally {
            RxJavaPlugins.setComputationSchedulerHandler(null);
        }
    }
}
