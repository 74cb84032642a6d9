package common;

import android.content.Context;
import android.content.SharedPreferences;

import com.coolcat.tv.cr.R;

/**
 * The player settings, kept in their own preferences file: the decoder (MediaCodec, the hardware
 * decoder, or the software one), its rotation and resolution-change handling, and the aspect
 * ratio (written by IjkVideoView).
 */
public final class PlayerConfig {
    public static final String PREFS = "player";

    public final Context context;
    public final SharedPreferences prefs;

    public PlayerConfig(Context context) {
        this.context = context.getApplicationContext();
        this.prefs = this.context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public void setUseMediaCodec(boolean use) {
        put(R.string.pref_key_using_media_codec, use);
    }

    public void setAutoRotate(boolean rotate) {
        put(R.string.pref_key_media_codec_auto_rotate, rotate);
    }

    public void setHandleResolutionChange(boolean handle) {
        put(R.string.pref_key_media_codec_handle_resolution_change, handle);
    }

    /**
     * True when MediaCodec is chosen: the first entry of the page's decoder list ("hardware",
     * "software"). MediaCodec is the default.
     */
    public boolean useFirstDecoder() {
        return prefs.getBoolean(context.getString(R.string.pref_key_using_media_codec), true);
    }

    public boolean useAutoRotate() {
        return prefs.getBoolean(context.getString(R.string.pref_key_media_codec_auto_rotate), true);
    }

    public boolean useHandleResolutionChange() {
        return prefs.getBoolean(context.getString(R.string.pref_key_media_codec_handle_resolution_change), true);
    }

    private void put(int key, boolean value) {
        prefs.edit().putBoolean(context.getString(key), value).apply();
    }
}
