/*
 * Picks the presenters of the search result grid: a movie gets the card presenter, any other item
 * the text presenter, and addListener points both at one listener. It also holds the grid's
 * display settings and the ShadowOverlayHelper, which ResultAdapter applies to each item view it
 * creates when the helper is set.
 */
package app.vod.ui;

import android.content.Context;

import androidx.leanback.widget.ItemBridgeAdapter;
import androidx.leanback.widget.ItemBridgeAdapterShadowOverlayWrapper;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.PresenterSelector;
import androidx.leanback.widget.ShadowOverlayHelper;

import com.linklib.listeners.OnAdapterItemListener;
import com.vod.db.datas.VodMovie;

import java.util.ArrayList;

/**
 * The presenters of the search result grid (movie cards, and a text cell for anything else) with
 * the grid's shadow and focus-zoom settings.
 */
public final class ResultStore extends PresenterSelector {
    public boolean bound;
    public boolean useDimmer;
    public boolean roundedCorners = true;
    public boolean needsShadow = true;
    public int zoomFactor = 3;
    public ShadowOverlayHelper shadowHelper;
    public ItemBridgeAdapterShadowOverlayWrapper shadowWrapper;
    public MoviePresenter moviePresenter;
    public TextPresenter footerPresenter;
    public ArrayList<Presenter> items = new ArrayList<>();

    public ResultStore(Context context) {
        items.add(moviePresenter = new MoviePresenter(context));
        items.add(footerPresenter = new TextPresenter(context));
    }

    public void addListener(OnAdapterItemListener listener) {
        moviePresenter.addListener(listener);
        footerPresenter.addListener(listener);
    }

    @Override
    public Presenter getPresenter(Object item) {
        // Chosen by type alone, so a String footer item, for example, becomes a text cell.
        return item instanceof VodMovie ? moviePresenter : footerPresenter;
    }

    @Override
    public Presenter[] getPresenters() {
        // The array follows the items list: the card presenter first, then the text presenter.
        return items.toArray(new Presenter[0]);
    }

    /**
     * The grid's adapter: each new item view gets the shadow the store's helper prepares.
     */
    public static final class ResultAdapter extends ItemBridgeAdapter {
        public ResultStore store;

        public ResultAdapter(ResultStore store) {
            this.store = store;
        }

        @Override
        protected void onCreate(ItemBridgeAdapter.ViewHolder viewHolder) {
            // Without a store or a helper the view is created as it is, with no shadow overlay.
            if (store != null && store.shadowHelper != null) {
                store.shadowHelper.onViewCreated(viewHolder.itemView);
            }
        }
    }
}
