package app.vod.listeners;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.models.vod.base.BaseActivity;
import com.vod.db.datas.VodMovie;

import app.detail.CallbackHolder;
import app.detail.MovieDetailsFragment;
import app.vod.ui.SearchResultAdapter;

/**
 * A compact-mode movie card's click: opens the movie's details page. kind 4 is a search result,
 * whose page remembers the card to focus it again on return.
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
            ((CallbackHolder) ((SearchResultAdapter) adapter).listener).presenter.focusedView = v;
        }
        ((BaseActivity) v.getContext()).changeFragmentAnim(new MovieDetailsFragment(movie));
    }
}
