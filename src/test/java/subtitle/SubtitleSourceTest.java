/*
 * Downloads an SRT through SubtitleSource from a local server set as the app's data host. It then
 * lets SimpleSubtitleView show cues against a playing IjkVideoView.
 */
package subtitle;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.linklib.utils.HostUtil;
import com.models.vod.views.medias.IjkVideoView;
import com.models.vod.views.medias.IjkVideoViewTest;
import com.widget.subtitle.widget.SimpleSubtitleView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.time.Duration;
import java.util.Map;

import io.reactivex.rxjava3.core.Observable;
import support.TinyServer;
import support.Wait;

@RunWith(RobolectricTestRunner.class)
public class SubtitleSourceTest {
    /**
     * Two cues: 1 to 3 s with a two-line text, and 4 to 6 s with one line.
     */
    private static final String SRT = "1\n00:00:01,000 --> 00:00:03,000\nHello\nworld\n\n"
            + "2\n00:00:04,000 --> 00:00:06,000\nSecond\n";

    private final Context context = RuntimeEnvironment.getApplication();
    private TinyServer server;

    @Before
    public void setUp() throws Exception {
        // The subtitle path is built from movie 7, language eng and episode 2.
        server = new TinyServer().serve("/vod/sub/7/eng/2.srt", SRT).serve("/media.json", IjkVideoViewTest.MEDIA);
        // commit writes at once, so the source reads this host.
        HostUtil.Ins().prefs().edit().putString(HostUtil.KEY_DATA_HOST, server.url("/")).commit();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    // Episode 2 in English of movie 7, then its cues follow the player's position.
    @Test
    public void downloadedSubtitleShowsTheCueAtThePlayersPosition() {
        // blockingSingle expects exactly one info item.
        SubtitleInfo info = Observable.create(new SubtitleSource("eng", 2, 7, context, Map.of("token", "t1")))
                .blockingSingle();
        assertEquals("t1", server.lastHeaders.getFirst("token"));
        assertEquals(2, info.episode);

        IjkVideoView video = new IjkVideoView(context);
        video.setVideoPath(server.url("/media.json"));
        // 1500 ms lies inside the first cue.
        video.seekTo(1500);
        video.start();
        Wait.until(video::isPlaying);
        SimpleSubtitleView view = new SimpleSubtitleView(context, null);
        // The view reads its position from this player.
        view.controller.player = video.mediaPlayer;
        view.setSubtitlePath(info);
        // idle runs pending tasks without moving the clock, so the position is still 1500.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Hello\nworld", view.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        // The position is now 3500, in the gap between the cues, so no text shows.
        assertEquals("", view.getText().toString());
        video.stopPlayback();
    }

    @Test
    public void missingSubtitleIsAnError() {
        // No file is served for fre, so the source fails with an IOException.
        Observable.create(new SubtitleSource("fre", 2, 7, context, Map.of())).test().assertError(IOException.class);
    }
}
