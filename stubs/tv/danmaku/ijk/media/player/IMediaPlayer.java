/*
 * Stand-in for ijkplayer's IMediaPlayer (tv.danmaku.ijk.media.player, not served by a registry):
 * the player interface with the members the app's player view and the details page call.
 */
package tv.danmaku.ijk.media.player;

import java.util.Map;

import tv.danmaku.ijk.media.player.misc.ITrackInfo;

/**
 * Declares the playback calls, info and error codes, and listener interfaces; a caller registers
 * listeners, then receives prepared, info, error and completion events.
 */
public interface IMediaPlayer {
    int MEDIA_INFO_VIDEO_RENDERING_START = 3;
    int MEDIA_INFO_BUFFERING_START = 701;
    int MEDIA_INFO_BUFFERING_END = 702;
    int MEDIA_ERROR_UNKNOWN = 1;
    int MEDIA_ERROR_IO = -1004;

    void setDataSource(String url, Map<String, String> headers);

    void prepareAsync();

    void start();

    void pause();

    void seekTo(long ms);

    long getCurrentPosition();

    long getDuration();

    boolean isPlaying();

    void release();

    void setVolume(float left, float right);

    int getVideoWidth();

    int getVideoHeight();

    ITrackInfo[] getTrackInfo();

    void setOnPreparedListener(OnPreparedListener listener);

    void setOnInfoListener(OnInfoListener listener);

    void setOnErrorListener(OnErrorListener listener);

    void setOnCompletionListener(OnCompletionListener listener);

    interface OnPreparedListener {
        void onPrepared(IMediaPlayer player);
    }

    interface OnInfoListener {
        boolean onInfo(IMediaPlayer player, int what, int extra);
    }

    interface OnErrorListener {
        boolean onError(IMediaPlayer player, int what, int extra);
    }

    interface OnCompletionListener {
        void onCompletion(IMediaPlayer player);
    }
}
