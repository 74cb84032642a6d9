package tasks;

import android.os.Handler;

import app.detail.MovieDetailsFragment;
import app.detail.PersonalCenterFragment;
import app.detail.SearchPageFragment;
import app.detail.SelectFragment;
import app.detail.VoiceResultFragment;

/**
 * Work a page posts to its views' message queue, picked by kind.
 */
public final class PostRunnable implements Runnable {
    public final Object owner;
    public final int kind;
    public final int arg1;

    public PostRunnable(Object owner, int kind) {
        this(owner, 0, kind);
    }

    public PostRunnable(Handler owner, int arg1, int kind) {
        this((Object) owner, arg1, kind);
    }

    private PostRunnable(Object owner, int arg1, int kind) {
        this.owner = owner;
        this.arg1 = arg1;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            // The details page's control bar just shown: the seek bar takes focus when a
            // direction key showed it (arg1 0), the pause button when play/pause did (arg1 1).
            case 4:
                MovieDetailsFragment page = ((MovieDetailsFragment.UiHandler) owner).fragment;
                if (page != null) {
                    (arg1 == 0 ? page.seekBar : page.pauseButton).requestFocus();
                }
                break;
            // The select page: the left panel takes the first focus.
            case 16:
                ((SelectFragment) owner).leftRoot.requestFocus();
                break;
            // The personal centre shown: focus on the row clicked last, the history row at first.
            case 17:
                ((PersonalCenterFragment) owner).focusedView.requestFocus();
                break;
            // The search page back from a details page: focus returns to the view clicked last.
            case 18:
                ((SearchPageFragment) owner).focusedView.requestFocus();
                break;
            // The voice result page back from a details page.
            case 19:
                ((VoiceResultFragment) owner).lastFocusedView.requestFocus();
                break;
            // A new voice result list: its first card takes focus.
            case 20:
                ((VoiceResultFragment) owner).gridView.setSelectedPosition(0);
                ((VoiceResultFragment) owner).gridView.requestFocus();
                break;
        }
    }
}
