/*
 * Reacts to focus changes in one of two ways chosen by mode. With mode 0, target is a
 * RecommendAdapter.CardHolder: its highlightView is selected and the view scales to 1.1 over 200
 * ms, and both revert when focus leaves. With any other mode, target is a MovieDetailsFragment
 * whose scrollView jumps to the top when focus arrives.
 */
package app.vod.ui;

import android.view.View;

import app.detail.MovieDetailsFragment;

public final class FocusChangeHandler implements View.OnFocusChangeListener {
    public final int mode;
    public final Object target;

    public FocusChangeHandler(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        switch (mode) {
            case 0:
                RecommendAdapter.CardHolder holder = (RecommendAdapter.CardHolder) target;
                if (hasFocus) {
                    holder.highlightView.setSelected(true);
                    v.animate().scaleX(1.1f).scaleY(1.1f).setDuration(200).start();
                } else {
                    holder.highlightView.setSelected(false);
                    v.animate().scaleX(1.0f).scaleY(1.0f).setDuration(200).start();
                }
                return;
            default:
                // target must match the type the mode expects, or this cast throws; losing focus
                // does nothing in this branch.
                MovieDetailsFragment fragment = (MovieDetailsFragment) target;
                if (hasFocus) {
                    fragment.scrollView.scrollTo(0, 0);
                }
        }
    }
}
