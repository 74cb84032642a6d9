/*
 * Stand-in for ijkplayer's IjkMediaPlayer (not served by a registry). Nothing is decoded: it opens
 * the URL it is given with an HTTP GET and reads the media descriptor the content server serves,
 *   {"duration": ms, "width": px, "height": px, "tracks": [{"type": 1|2, "language": "eng"}, ...]}
 * (track types as ITrackInfo's), and then keeps a position that runs on the uptime clock while
 * started. Listener callbacks come on the main thread.
 */
package tv.danmaku.ijk.media.player;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import tv.danmaku.ijk.media.player.misc.ITrackInfo;
import tv.danmaku.ijk.media.player.misc.IjkMediaFormat;
import tv.danmaku.ijk.media.player.misc.IjkTrackInfo;

/**
 * Decodes nothing. prepareAsync fetches a media descriptor on a background thread, and the
 * main-thread handler then stores the duration, size and tracks, picks the first audio track and
 * calls the prepared listener. While the player is started, its position is the base position plus
 * the uptime elapsed since it started, and completion is posted for when the remaining time runs
 * out. Release cancels all pending callbacks and clears the listeners.
 */
public final class IjkMediaPlayer implements IMediaPlayer {
    public static final int OPT_CATEGORY_PLAYER = 4;

    // The options setOption received, by name; the decoder choice ("mediacodec") is one.
    public final Map<String, Long> options = new HashMap<>();
    public float leftVolume = 1f;
    public float rightVolume = 1f;

    // Its own handler, so release drops only this player's pending callbacks.
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable completion = this::complete;
    private String url;
    private Map<String, String> headers = new HashMap<>();
    private OnPreparedListener onPrepared;
    private OnInfoListener onInfo;
    private OnErrorListener onError;
    private OnCompletionListener onCompletion;
    private boolean released;
    private boolean prepared;
    private boolean started;
    private boolean renderingStarted;
    private long duration;
    private int width;
    private int height;
    private ITrackInfo[] tracks = new ITrackInfo[0];
    private int selectedAudio = -1;
    // The position when last started, paused or sought, and the uptime it was taken at.
    private long basePosition;
    private long startedAt;

    // Nothing native to load.
    public static void loadLibrariesOnce(Object libLoader) {
    }

    public static void native_profileBegin(String libName) {
    }

    /**
     * The category is ignored and the value is only recorded in options, whereas ijkplayer hands
     * each option to its native player.
     */
    public void setOption(int category, String name, long value) {
        options.put(name, value);
    }

    @Override
    public void setDataSource(String url, Map<String, String> headers) {
        this.url = url;
        this.headers = headers == null ? new HashMap<>() : new HashMap<>(headers);
    }

    @Override
    public void prepareAsync() {
        new Thread(this::open, "ijk-open").start();
    }

    // Background thread: fetch and parse the descriptor, then hand the result to the main thread.
    private void open() {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            for (Map.Entry<String, String> header : headers.entrySet()) {
                connection.setRequestProperty(header.getKey(), header.getValue());
            }
            int code = connection.getResponseCode();
            if (code / 100 != 2) {
                throw new IOException("HTTP " + code);
            }
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                in.transferTo(body);
            }
            JSONObject media = new JSONObject(body.toString(StandardCharsets.UTF_8.name()));
            JSONArray list = media.getJSONArray("tracks");
            ITrackInfo[] found = new ITrackInfo[list.length()];
            for (int i = 0; i < found.length; i++) {
                JSONObject track = list.getJSONObject(i);
                Map<String, String> fields = new HashMap<>();
                for (Iterator<String> keys = track.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    fields.put(key, track.getString(key));
                }
                found[i] = new IjkTrackInfo(track.getInt("type"), new IjkMediaFormat(fields));
            }
            long length = media.getLong("duration");
            int w = media.getInt("width");
            int h = media.getInt("height");
            handler.post(() -> opened(length, w, h, found));
        } catch (Exception e) {
            handler.post(this::failed);
        }
    }

    private void opened(long length, int w, int h, ITrackInfo[] found) {
        if (released) {
            return;
        }
        duration = length;
        width = w;
        height = h;
        tracks = found;
        for (int i = 0; i < found.length && selectedAudio < 0; i++) {
            if (found[i].getTrackType() == ITrackInfo.MEDIA_TRACK_TYPE_AUDIO) {
                selectedAudio = i;
            }
        }
        prepared = true;
        if (onPrepared != null) {
            onPrepared.onPrepared(this);
        }
    }

    private void failed() {
        if (!released && onError != null) {
            onError.onError(this, MEDIA_ERROR_UNKNOWN, MEDIA_ERROR_IO);
        }
    }

    @Override
    public void start() {
        if (!prepared || started) {
            return;
        }
        startedAt = SystemClock.uptimeMillis();
        started = true;
        armCompletion();
        if (!renderingStarted) {
            renderingStarted = true;
            handler.post(() -> {
                if (onInfo != null) {
                    onInfo.onInfo(this, MEDIA_INFO_VIDEO_RENDERING_START, 0);
                }
            });
        }
    }

    @Override
    public void pause() {
        if (started) {
            basePosition = getCurrentPosition();
            started = false;
            handler.removeCallbacks(completion);
        }
    }

    @Override
    public void seekTo(long ms) {
        if (!prepared) {
            return;
        }
        basePosition = Math.max(0, Math.min(duration, ms));
        if (started) {
            startedAt = SystemClock.uptimeMillis();
            armCompletion();
        }
        // The buffer refills at the new position, as a streaming player's does.
        handler.post(() -> {
            if (onInfo != null) {
                onInfo.onInfo(this, MEDIA_INFO_BUFFERING_START, 0);
                onInfo.onInfo(this, MEDIA_INFO_BUFFERING_END, 0);
            }
        });
    }

    private void armCompletion() {
        handler.removeCallbacks(completion);
        handler.postDelayed(completion, duration - basePosition);
    }

    private void complete() {
        basePosition = duration;
        started = false;
        if (onCompletion != null) {
            onCompletion.onCompletion(this);
        }
    }

    @Override
    public long getCurrentPosition() {
        if (!started) {
            return basePosition;
        }
        return Math.min(duration, basePosition + SystemClock.uptimeMillis() - startedAt);
    }

    @Override
    public long getDuration() {
        return duration;
    }

    @Override
    public boolean isPlaying() {
        return started;
    }

    @Override
    public void release() {
        released = true;
        prepared = false;
        started = false;
        handler.removeCallbacksAndMessages(null);
        onPrepared = null;
        onInfo = null;
        onError = null;
        onCompletion = null;
    }

    @Override
    public void setVolume(float left, float right) {
        // The values are only stored, and no audio output is scaled.
        leftVolume = left;
        rightVolume = right;
    }

    @Override
    public int getVideoWidth() {
        return width;
    }

    @Override
    public int getVideoHeight() {
        return height;
    }

    @Override
    public ITrackInfo[] getTrackInfo() {
        return tracks;
    }

    // Only the audio choice is kept; other track types answer -1.
    public int getSelectedTrack(int trackType) {
        return trackType == ITrackInfo.MEDIA_TRACK_TYPE_AUDIO ? selectedAudio : -1;
    }

    /**
     * Only an audio index is recorded, and any other index is ignored; ijkplayer instead switches
     * the stream in its native player for any track type.
     */
    public void selectTrack(int index) {
        if (index >= 0 && index < tracks.length
                && tracks[index].getTrackType() == ITrackInfo.MEDIA_TRACK_TYPE_AUDIO) {
            selectedAudio = index;
        }
    }

    @Override
    public void setOnPreparedListener(OnPreparedListener listener) {
        onPrepared = listener;
    }

    @Override
    public void setOnInfoListener(OnInfoListener listener) {
        onInfo = listener;
    }

    @Override
    public void setOnErrorListener(OnErrorListener listener) {
        onError = listener;
    }

    @Override
    public void setOnCompletionListener(OnCompletionListener listener) {
        onCompletion = listener;
    }
}
