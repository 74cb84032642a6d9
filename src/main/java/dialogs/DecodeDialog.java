/*
 * Lets the user pick the hardware or software decoder. It preselects the stored choice and writes
 * the answer back to the player preferences.
 */
package dialogs;

import androidx.fragment.app.FragmentActivity;

import com.coolcat.tv.cr.R;

import common.PlayerConfig;

/**
 * The decoder the player uses: hardware (MediaCodec) or software.
 */
public final class DecodeDialog extends ChoiceDialog {
    public DecodeDialog(FragmentActivity activity) {
        super(activity, R.string.decode, R.string.decode_hardware, R.string.decode_software,
                new PlayerConfig(activity).useFirstDecoder());
    }

    @Override
    public void choose(boolean hardware) {
        // True means hardware and is stored as the MediaCodec flag.
        new PlayerConfig(getContext()).setUseMediaCodec(hardware);
    }
}
