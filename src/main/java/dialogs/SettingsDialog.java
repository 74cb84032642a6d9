/*
 * Shows the current content-server host in an edit box. On save, it writes the typed text to
 * HostUtil's preferences under the data-host key, then closes.
 */
package dialogs;

import android.app.Dialog;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import com.coolcat.tv.cr.R;
import com.linklib.utils.HostUtil;

/**
 * The hidden settings: the content server's host.
 */
public final class SettingsDialog extends Dialog {
    public final EditText hostEdit;

    public SettingsDialog(FragmentActivity activity) {
        super(activity);
        setContentView(R.layout.dialog_settings_layout);
        hostEdit = findViewById(R.id.dialog_settings_host_v);
        hostEdit.setText(HostUtil.Ins().getCurDataHost());
        findViewById(R.id.dialog_settings_save_v).setOnClickListener(view -> {
            // The text is saved exactly as typed, an empty box included.
            HostUtil.Ins().prefs().edit().putString(HostUtil.KEY_DATA_HOST, hostEdit.getText().toString()).apply();
            dismiss();
        });
    }
}
