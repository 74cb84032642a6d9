/*
 * Stand-in for ijkplayer's misc.IjkTrackInfo (not served by a registry): a track of the media the
 * stand-in player opened.
 */
package tv.danmaku.ijk.media.player.misc;

public final class IjkTrackInfo implements ITrackInfo {
    public final int trackType;
    public final IjkMediaFormat format;

    public IjkTrackInfo(int trackType, IjkMediaFormat format) {
        this.trackType = trackType;
        this.format = format;
    }

    @Override
    public int getTrackType() {
        return trackType;
    }

    @Override
    public IMediaFormat getFormat() {
        return format;
    }

    @Override
    public String getLanguage() {
        return format.getString(IjkMediaFormat.KEY_LANGUAGE);
    }
}
