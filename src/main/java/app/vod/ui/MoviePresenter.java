package app.vod.ui;

import android.content.Context;
import android.view.ViewGroup;

import androidx.leanback.widget.Presenter;

/**
 * A movie card in a grid, reporting to one listener. The card itself is the voice result page's
 * (MovieGridAdapter).
 */
public final class MoviePresenter extends ItemPresenter {
    public final MovieGridAdapter cards;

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
    }
}
