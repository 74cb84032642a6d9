/*
 * Runs IjkVideoView under Robolectric against a local TinyServer that serves a JSON media
 * description. Each test sets a path, lets playback run and checks position, duration, tracks,
 * events, player options or the measured picture size. While playing, the position follows the
 * main looper's clock, so idleFor moves it forward by exactly the idled milliseconds. setUp routes
 * every listener into one shared events list, and tearDown stops playback before the server.
 */
package com.models.vod.views.medias;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import support.TinyServer;
import support.Wait;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;
import tv.danmaku.ijk.media.player.misc.ITrackInfo;
import util.AppUtils;

@RunWith(RobolectricTestRunner.class)
public class IjkVideoViewTest {
    /**
     * 10000 ms long, 1920x800, with one track of type 1 and two of type 2 (chi, eng). In
     * ijkplayer's ITrackInfo these types are video and audio. It is public so other tests can
     * serve the same media.
     */
    public static final String MEDIA = "{\"duration\":10000,\"width\":1920,\"height\":800,\"tracks\":["
            + "{\"type\":1,\"language\":\"und\"},{\"type\":2,\"language\":\"chi\"},{\"type\":2,\"language\":\"eng\"}]}";

    private final List<String> events = new ArrayList<>();
    private TinyServer server;
    private IjkVideoView view;

    @Before
    public void setUp() throws Exception {
        server = new TinyServer().serve("/media.json", MEDIA);
        view = new IjkVideoView(RuntimeEnvironment.getApplication());
        view.setOnPreparedListener(player -> events.add("prepared"));
        view.setOnInfoListener((player, what, extra) -> events.add("info " + what));
        view.setOnErrorListener((player, what, extra) -> events.add("error"));
        view.setOnCompletionListener(player -> events.add("completed"));
    }

    @After
    public void tearDown() {
        view.stopPlayback();
        server.stop();
    }

    /**
     * Advances the paused main looper by ms and runs each task due in that window, which is what
     * moves a playing position forward.
     */
    private static void idleFor(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    // The page's order: headers, path, then the resume seek and start before the prepare.
    @Test
    public void playsServedMediaFromResumePositionToTheEnd() {
        view.setHeaders(Map.of("token", "t1"));
        view.setVideoPath(server.url("/media.json"));
        // The seek and the start arrive before the player is prepared; the view holds them and
        // applies them once preparation ends, as the 4000 below shows.
        view.seekTo(4000);
        view.start();
        Wait.until(view::isPlaying);
        assertEquals("t1", server.lastHeaders.getFirst("token"));
        assertSame(view.mediaPlayer, MediaPlayerService.player);
        assertEquals(10000, view.getDuration());
        ITrackInfo[] tracks = view.getTrackInfo();
        assertEquals(3, tracks.length);
        assertEquals("eng", tracks[2].getLanguage());
        // Index 1 is the first audio track (chi), not eng at 2, so the default pick is the first
        // type-2 track in list order.
        assertEquals(1, AppUtils.toIjkPlayer(view.mediaPlayer).getSelectedTrack(ITrackInfo.MEDIA_TRACK_TYPE_AUDIO));
        assertEquals(4000, view.getCurrentPosition());

        idleFor(2000);
        // 4000 + 2000 idled ms = 6000.
        assertEquals(6000, view.getCurrentPosition());
        // 701, 702 and 3 are the MediaPlayer info codes for buffering start, buffering end and the
        // first video frame; no other event fires before this check.
        assertEquals(List.of("prepared", "info 701", "info 702", "info 3"), events);
        view.pause();
        idleFor(1000);
        assertEquals(6000, view.getCurrentPosition());

        view.seekTo(9000);
        view.start();
        idleFor(1000);
        // 9000 + 1000 reaches the 10000 duration; playback stops there and completion is the last
        // event.
        assertEquals(10000, view.getCurrentPosition());
        assertFalse(view.isPlaying());
        assertEquals("completed", events.get(events.size() - 1));
    }

    @Test
    public void urlThatFailsGivesError() {
        view.setVideoPath(server.url("/missing.json"));
        view.start();
        Wait.until(() -> events.contains("error"));
        assertFalse(view.isPlaying());
        assertEquals(List.of("error"), events);
    }

    @Test
    public void decoderChoiceReachesTheNextPlayer() {
        view.setVideoPath(server.url("/media.json"));
        // Each setVideoPath builds a new player and copies the config's codec flag into its
        // options at that moment; 1 is the default.
        assertEquals(1L, (long) ((IjkMediaPlayer) view.mediaPlayer).options.get("mediacodec"));
        view.playerConfig.setUseMediaCodec(false);
        view.setVideoPath(server.url("/media.json"));
        assertEquals(0L, (long) ((IjkMediaPlayer) view.mediaPlayer).options.get("mediacodec"));
    }

    // 1920x800 media in a 1600x900 view; the chosen code is kept for the next view.
    @Test
    public void aspectRatioSizesThePicture() {
        view.setVideoPath(server.url("/media.json"));
        Wait.until(() -> view.prepared);
        // The default fit is bound by width: 1600 wide and 1600 × 800 / 1920 = 666.7 high, rounded
        // to 667.
        assertEquals("1600x667", pictureSize());
        view.setAspectRatio(5);
        // Code 5 gives a 4:3 box at the full 900 height: 900 × 4 / 3 = 1200.
        assertEquals("1200x900", pictureSize());
        view.setAspectRatio(6);
        assertEquals("1600x900", pictureSize());
        // A new view starts with the last chosen code, so the choice is kept outside the instance.
        assertEquals(6, new IjkVideoView(RuntimeEnvironment.getApplication()).aspectRatio);
    }

    private String pictureSize() {
        view.measure(View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(900, View.MeasureSpec.EXACTLY));
        return view.picture.getMeasuredWidth() + "x" + view.picture.getMeasuredHeight();
    }
}
