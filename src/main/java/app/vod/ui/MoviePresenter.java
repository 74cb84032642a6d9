package app.vod.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.leanback.widget.Presenter;

import com.vod.db.datas.VodMovie;

/**
 * A movie card in a grid, reporting to one listener. The card itself is the voice result page's
 * (MovieGridAdapter). With playPosFormat set (a format of the episode, 1-based, and the movie's
 * exDesc), the card's status line tells where the movie was left.
 */
public final class MoviePresenter extends ItemPresenter {
    public final MovieGridAdapter cards;
    public int playPosFormat;

    public MoviePresenter(Context context) {
        cards = new MovieGridAdapter(context);
    }

    @Override
    public Presenter.ViewHolder onCreateViewHolder(ViewGroup parent) {
        Presenter.ViewHolder holder = cards.onCreateViewHolder(parent);
        watch(holder.view);
        return holder;
    }

    @Override
    public void onBindViewHolder(Presenter.ViewHolder holder, Object item) {
        cards.onBindViewHolder(holder, item);
        if (playPosFormat != 0) {
            VodMovie movie = (VodMovie) item;
            TextView status = ((MovieGridAdapter.MovieCardHolder) holder).updateStatus;
            status.setText(status.getContext().getString(playPosFormat, movie.getPlayPos() + 1, movie.getExDesc()));
            status.setVisibility(View.VISIBLE);
        }
    }
}
