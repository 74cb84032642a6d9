package app.vod.listeners;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.models.vod.base.BaseActivity;
import com.vod.db.datas.VodMovie;

import app.callback.ItemCallback;
import app.detail.CallbackHolder;
import app.detail.MovieDetailsFragment;
import app.vod.ui.SearchResultAdapter;
import app.vod.ui.VoiceResultAdapter;

/**
 * A compact-mode movie card's click: opens the movie's details page. The card's page (kind 4 a
 * search result, 5 a voice result) remembers the card to focus it again on return.
 */
public final class MovieClickListener implements View.OnClickListener {
    public final RecyclerView.Adapter adapter;
    public final VodMovie movie;
    public final int kind;

    public MovieClickListener(RecyclerView.Adapter adapter, VodMovie movie, int kind) {
        this.adapter = adapter;
        this.movie = movie;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        if (kind == 4) {
            ((CallbackHolder) ((SearchResultAdapter) adapter).listener).fragment.focusedView = v;
        } else if (kind == 5) {
            ((ItemCallback) ((VoiceResultAdapter) adapter).listener).fragment.lastFocusedView = v;
        }
        ((BaseActivity) v.getContext()).changeFragmentAnim(new MovieDetailsFragment(movie));
    }
}
