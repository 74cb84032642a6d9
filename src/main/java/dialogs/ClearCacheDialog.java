package dialogs;

import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.coolcat.tv.cr.R;

import java.io.File;

/**
 * Clears what the app keeps in its cache folder (posters, subtitles), or leaves it.
 */
public final class ClearCacheDialog extends ChoiceDialog {
    public ClearCacheDialog(FragmentActivity activity) {
        super(activity, R.string.clear_cache_title, R.string.clear_cache_ok, R.string.cancel, false);
    }

    @Override
    public void choose(boolean clear) {
        if (clear) {
            delete(getContext().getCacheDir());
            Toast.makeText(getContext(), R.string.clear_cache_done, Toast.LENGTH_SHORT).show();
        }
    }

    // Everything under dir; dir itself stays.
    private static void delete(File dir) {
        File[] files = dir.listFiles();
        if (files == null) return;
        for (File file : files) {
            delete(file);
            file.delete();
        }
    }
}
