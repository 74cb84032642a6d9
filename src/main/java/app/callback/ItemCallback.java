package app.callback;

import app.detail.VoiceResultFragment;
import app.vod.ui.VoiceResultAdapter;

/**
 * Holds the voice result page for its compact card list (kind 1).
 */
public final class ItemCallback implements VoiceResultAdapter.VoiceResultListener {
    public final VoiceResultFragment fragment;
    public final int kind;

    public ItemCallback(VoiceResultFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }
}
