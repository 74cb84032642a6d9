package prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.utils.AppMain;

/**
 * The subtitle language chosen per movie (by vodId), for all its episodes.
 */
public final class SubtitlePrefs {
    public static final String PREFS = "subtitle";

    private static final SubtitlePrefs INSTANCE = new SubtitlePrefs();

    public static SubtitlePrefs getInstance() {
        return INSTANCE;
    }

    // "" when none was chosen for this movie.
    public String getSubtitle(int vodId) {
        return prefs().getString(String.valueOf(vodId), "");
    }

    public void setSubtitle(int vodId, String value) {
        prefs().edit().putString(String.valueOf(vodId), value).apply();
    }

    private SharedPreferences prefs() {
        return AppMain.ctx().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
