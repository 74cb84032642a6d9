/*
 * Shows recommended movies as cards of poster and title. Each card is inflated once and passed
 * through watch, so clicks and key-downs reach the listener given to addItemListener; it then gets
 * a FocusChangeHandler for focus. Binding fills the title and starts the poster load.
 */
package app.vod.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.leanback.widget.Presenter;

import com.coolcat.tv.cr.R;
import com.linklib.listeners.OnAdapterItemListener;
import com.linklib.utils.HostUtil;
import com.vod.db.datas.VodMovie;

import app.voice.LogoLoader;

/**
 * The recommendation cards under a movie's details: poster and title; a focused card grows and
 * lights its frame.
 */
public final class RecommendAdapter extends ItemPresenter {
    public final LayoutInflater inflater;

    public RecommendAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    public void addItemListener(OnAdapterItemListener listener) {
        addListener(listener);
    }

    @Override
    public Presenter.ViewHolder onCreateViewHolder(ViewGroup parent) {
        CardHolder holder = new CardHolder(watch(inflater.inflate(R.layout.movie_details_recommend_item, parent, false)));
        // Replaces the focus listener that watch installed, so focus on a card goes to this
        // handler and not to the listener's onItemSelected.
        holder.view.setOnFocusChangeListener(new FocusChangeHandler(holder, 0));
        return holder;
    }

    @Override
    public void onBindViewHolder(Presenter.ViewHolder holder, Object item) {
        CardHolder card = (CardHolder) holder;
        VodMovie movie = (VodMovie) item;
        card.title.setText(movie.getTitle());
        // A movie with no image path shows the default poster at once, with no load started.
        if (TextUtils.isEmpty(movie.getImg())) {
            card.poster.setImageResource(R.drawable.vod_logo_default);
        } else {
            // The image path is relative and is appended to the current content host; a failed
            // load falls back to the default poster.
            LogoLoader.loadLogo(card.view.getContext(), HostUtil.Ins().getCurDataHost() + movie.getImg(), card.poster);
        }
    }

    public static final class CardHolder extends Presenter.ViewHolder {
        public final ImageView poster;
        public final TextView title;
        public final View highlightView;

        public CardHolder(View view) {
            super(view);
            poster = view.findViewById(R.id.movie_details_recommend_img_v);
            title = view.findViewById(R.id.movie_details_recommend_name_v);
            highlightView = view.findViewById(R.id.movie_details_recommend_frame_v);
        }
    }
}
