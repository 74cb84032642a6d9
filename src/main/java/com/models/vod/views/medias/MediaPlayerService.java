package com.models.vod.views.medias;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * Holds the app's current player. IjkVideoView sets it for each new player; the details page
 * clears it after stopPlayback.
 */
public final class MediaPlayerService {
    public static IMediaPlayer player;

    public static void setPlayer(IMediaPlayer mediaPlayer) {
        player = mediaPlayer;
    }

    public static void clearPlayer() {
        player = null;
    }
}
