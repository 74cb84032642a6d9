package com.models.vod.views.medias;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.coolcat.tv.cr.R;

import java.util.HashMap;
import java.util.Map;

import common.PlayerConfig;
import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;
import tv.danmaku.ijk.media.player.misc.ITrackInfo;

/**
 * The player view: one IjkMediaPlayer per setVideoPath, with the page's listeners handed to each
 * new player. start and seekTo called before the player is prepared take effect once it is.
 * The picture child is sized by the aspect ratio code and the media's size; the renderer is a
 * stand-in, so it draws nothing.
 */
public final class IjkVideoView extends FrameLayout {
    public static final int AR_FIT = 0;
    public static final int AR_16_9 = 4;
    public static final int AR_4_3 = 5;
    public static final int AR_FILL = 6;

    public IMediaPlayer mediaPlayer;
    public final PlayerConfig playerConfig;
    public final View picture;
    public int aspectRatio;
    public boolean prepared;
    public boolean startWhenPrepared;
    // -1 when no seek waits for the prepare.
    public int seekWhenPrepared = -1;
    public Map<String, String> headers = new HashMap<>();
    public PlayerListener playerListener;
    public IMediaPlayer.OnPreparedListener onPreparedListener;
    public IMediaPlayer.OnInfoListener onInfoListener;
    public IMediaPlayer.OnErrorListener onErrorListener;
    public IMediaPlayer.OnCompletionListener onCompletionListener;

    public IjkVideoView(Context context) {
        this(context, null);
    }

    public IjkVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        playerConfig = new PlayerConfig(context);
        aspectRatio = playerConfig.prefs.getInt(context.getString(R.string.pref_key_aspect_ratio),
                getAspectRatioDefault());
        picture = new View(context);
        addView(picture, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
    }

    public static int getAspectRatioDefault() {
        return AR_FIT;
    }

    public void setOnPreparedListener(IMediaPlayer.OnPreparedListener listener) {
        onPreparedListener = listener;
    }

    public void setOnInfoListener(IMediaPlayer.OnInfoListener listener) {
        onInfoListener = listener;
    }

    public void setOnErrorListener(IMediaPlayer.OnErrorListener listener) {
        onErrorListener = listener;
    }

    public void setOnCompletionListener(IMediaPlayer.OnCompletionListener listener) {
        onCompletionListener = listener;
    }

    // Sent with the next setVideoPath's request.
    public void setHeaders(Map<String, String> headers) {
        this.headers = headers == null ? new HashMap<>() : headers;
    }

    /**
     * Drops the current player and opens path with a new one, with the decoder chosen in
     * playerConfig.
     */
    public void setVideoPath(String path) {
        stopPlayback();
        IjkMediaPlayer player = new IjkMediaPlayer();
        boolean mediaCodec = playerConfig.useFirstDecoder();
        player.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec", mediaCodec ? 1 : 0);
        if (mediaCodec) {
            player.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec-auto-rotate",
                    playerConfig.useAutoRotate() ? 1 : 0);
            player.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec-handle-resolution-change",
                    playerConfig.useHandleResolutionChange() ? 1 : 0);
        }
        playerListener = new PlayerListener(this);
        player.setOnPreparedListener(playerListener);
        player.setOnInfoListener(playerListener);
        player.setOnErrorListener(playerListener);
        player.setOnCompletionListener(playerListener);
        player.setDataSource(path, headers);
        mediaPlayer = player;
        MediaPlayerService.setPlayer(player);
        player.prepareAsync();
    }

    public void start() {
        if (prepared) {
            mediaPlayer.start();
        } else {
            startWhenPrepared = true;
        }
    }

    public void pause() {
        startWhenPrepared = false;
        if (prepared) {
            mediaPlayer.pause();
        }
    }

    public void seekTo(int ms) {
        if (prepared) {
            mediaPlayer.seekTo(ms);
        } else {
            seekWhenPrepared = ms;
        }
    }

    public int getCurrentPosition() {
        return prepared ? (int) mediaPlayer.getCurrentPosition() : 0;
    }

    public int getDuration() {
        return prepared ? (int) mediaPlayer.getDuration() : 0;
    }

    public boolean isPlaying() {
        return prepared && mediaPlayer.isPlaying();
    }

    public void stopPlayback() {
        if (playerListener != null) {
            playerListener.owner = null;
            playerListener = null;
        }
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        prepared = false;
        startWhenPrepared = false;
        seekWhenPrepared = -1;
    }

    public ITrackInfo[] getTrackInfo() {
        return mediaPlayer == null ? new ITrackInfo[0] : mediaPlayer.getTrackInfo();
    }

    // Kept in the player settings, so the page's aspect list shows it and the next view uses it.
    public void setAspectRatio(int code) {
        aspectRatio = code;
        playerConfig.prefs.edit().putInt(getContext().getString(R.string.pref_key_aspect_ratio), code).apply();
        requestLayout();
    }

    /**
     * Sizes the picture inside the view: 6 fills the view; 4 and 5 are the largest 16:9 or 4:3
     * box that fits; 0 (and any other code) the largest box of the media's own shape that fits,
     * or the whole view while the media's size is unknown.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        float ratio = 0;
        if (aspectRatio == AR_16_9) {
            ratio = 16f / 9f;
        } else if (aspectRatio == AR_4_3) {
            ratio = 4f / 3f;
        } else if (aspectRatio != AR_FILL && mediaPlayer != null && mediaPlayer.getVideoHeight() > 0) {
            ratio = (float) mediaPlayer.getVideoWidth() / mediaPlayer.getVideoHeight();
        }
        if (ratio > 0 && height > 0) {
            if (ratio > (float) width / height) {
                height = Math.round(width / ratio);
            } else {
                width = Math.round(height * ratio);
            }
        }
        picture.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }

    /**
     * The view's own listener on each player: applies the waiting seek and start around the
     * page's onPrepared, and passes every event on to the page's listeners. stopPlayback nulls
     * owner, so a dropped player's late events go nowhere.
     */
    public static final class PlayerListener implements IMediaPlayer.OnPreparedListener,
            IMediaPlayer.OnInfoListener, IMediaPlayer.OnErrorListener, IMediaPlayer.OnCompletionListener {
        public IjkVideoView owner;

        public PlayerListener(IjkVideoView owner) {
            this.owner = owner;
        }

        @Override
        public void onPrepared(IMediaPlayer player) {
            IjkVideoView view = owner;
            if (view == null) {
                return;
            }
            view.prepared = true;
            view.requestLayout();
            if (view.seekWhenPrepared >= 0) {
                player.seekTo(view.seekWhenPrepared);
                view.seekWhenPrepared = -1;
            }
            if (view.onPreparedListener != null) {
                view.onPreparedListener.onPrepared(player);
            }
            // The page's listener may have stopped or replaced this player.
            if (view.startWhenPrepared && view.mediaPlayer == player) {
                view.startWhenPrepared = false;
                player.start();
            }
        }

        @Override
        public boolean onInfo(IMediaPlayer player, int what, int extra) {
            IjkVideoView view = owner;
            return view != null && view.onInfoListener != null && view.onInfoListener.onInfo(player, what, extra);
        }

        @Override
        public boolean onError(IMediaPlayer player, int what, int extra) {
            IjkVideoView view = owner;
            if (view == null) {
                return false;
            }
            view.prepared = false;
            view.startWhenPrepared = false;
            return view.onErrorListener != null && view.onErrorListener.onError(player, what, extra);
        }

        @Override
        public void onCompletion(IMediaPlayer player) {
            IjkVideoView view = owner;
            if (view != null && view.onCompletionListener != null) {
                view.onCompletionListener.onCompletion(player);
            }
        }
    }
}
