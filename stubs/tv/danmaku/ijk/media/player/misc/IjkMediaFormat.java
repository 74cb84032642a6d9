/*
 * Stand-in for ijkplayer's misc.IjkMediaFormat (not served by a registry): the format of a track
 * of the stand-in player, holding the fields the media descriptor gives for it.
 */
package tv.danmaku.ijk.media.player.misc;

import java.util.Map;

public final class IjkMediaFormat implements IMediaFormat {
    public static final String KEY_LANGUAGE = "language";

    public final Map<String, String> fields;

    public IjkMediaFormat(Map<String, String> fields) {
        this.fields = fields;
    }

    @Override
    public String getString(String name) {
        return fields.get(name);
    }
}
