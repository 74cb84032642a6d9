/*
 * Serves a leanback MoviePresenter as a RecyclerView adapter. Each holder wraps the presenter's
 * own view holder, and binding hands the movie at that position in items to the presenter. Callers
 * fill items and must notify the adapter after each change.
 */
package app.vod.ui;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.leanback.widget.Presenter;
import androidx.recyclerview.widget.RecyclerView;

import com.vod.db.datas.VodMovie;

import java.util.ArrayList;
import java.util.List;

/**
 * A list's movie cards in compact (touch) mode, drawn by the list's presenter.
 */
public final class CompactMovieStore extends RecyclerView.Adapter<CompactMovieStore.CardHolder> {
    public final MoviePresenter presenter;
    public final List<VodMovie> items = new ArrayList<>();

    public CompactMovieStore(MoviePresenter presenter) {
        this.presenter = presenter;
    }

    @NonNull
    @Override
    public CardHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CardHolder(presenter.onCreateViewHolder(parent));
    }

    @Override
    public void onBindViewHolder(@NonNull CardHolder holder, int position) {
        // Binding goes through the presenter's holder, not the raw view, so the card is drawn just
        // as in the leanback grid.
        presenter.onBindViewHolder(holder.card, items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static final class CardHolder extends RecyclerView.ViewHolder {
        /**
         * The presenter's holder, kept so binds reach the presenter with the holder it created.
         */
        public final Presenter.ViewHolder card;

        public CardHolder(Presenter.ViewHolder card) {
            super(card.view);
            this.card = card;
        }
    }
}
