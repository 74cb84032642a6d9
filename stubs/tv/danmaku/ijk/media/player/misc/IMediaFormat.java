/*
 * Stand-in for ijkplayer's misc.IMediaFormat (not served by a registry): the format of a track,
 * read by key.
 */
package tv.danmaku.ijk.media.player.misc;

public interface IMediaFormat {
    String getString(String name);
}
