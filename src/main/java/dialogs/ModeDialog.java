/*
 * Offers normal or compact page mode, preselected from AppMain's current mode, and stores the
 * answer as the compact-mode flag in AppMain's preferences.
 */
package dialogs;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.coolcat.tv.cr.R;
import com.utils.AppMain;

/**
 * The pages' mode: normal (remote control) or compact (touch).
 */
public final class ModeDialog extends ChoiceDialog {
    public ModeDialog(FragmentActivity activity) {
        super(activity, R.string.mode_title, R.string.mode_normal, R.string.mode_compact, !AppMain.isCompactMode());
    }

    @Override
    public void choose(boolean normal) {
        // The stored flag is the inverse of the answer, so choosing normal stores false.
        getContext().getSharedPreferences(AppMain.PREFS, Context.MODE_PRIVATE).edit().putBoolean(AppMain.KEY_COMPACT_MODE, !normal).apply();
    }
}
