/*
 * Presents VODPlayUrl episodes as focusable title cells for a leanback grid. The cell whose
 * episode url index equals playingIndex gets its own background. One click listener and one key
 * listener are shared by every cell. Both find the cell's adapter position from its parent
 * RecyclerView and pass the event to each registered OnAdapterItemListener in turn. scrollAndFocus
 * hands off to ScrollAndFocusTask, which scrolls first and focuses the EpisodeHolder cell on a
 * later posted run.
 */
package app.vod.ui;

import android.content.Context;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.VerticalGridView;
import androidx.recyclerview.widget.RecyclerView;

import com.coolcat.tv.cr.R;
import com.linklib.listeners.OnAdapterItemListener;
import com.vod.db.datas.VODPlayUrl;

import java.util.ArrayList;

public final class EpisodeAdapter extends Presenter {
    public EpisodeClickListener clickListener;
    public EpisodeKeyListener keyListener;
    public boolean useDimmer;
    public boolean bound;
    public LayoutInflater inflater;
    public int zoomFactor;
    /**
     * Compared against each episode's getUrlIndex(), not its adapter position, so -1 marks no cell
     * unless an episode reports url index -1. It is read only while binding, so a new value shows
     * on a cell only once that cell is rebound.
     */
    public int playingIndex = -1;
    /**
     * Dispatch targets, called in registration order; addListener keeps null and equal duplicates
     * out of it.
     */
    public ArrayList<OnAdapterItemListener> listeners = new ArrayList<>();

    public EpisodeAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        zoomFactor = 1;
        useDimmer = false;
        // Built once here and shared by every EpisodeHolder, which registers these same instances
        // on its view.
        clickListener = new EpisodeClickListener(this);
        keyListener = new EpisodeKeyListener(this);
    }

    public void addListener(OnAdapterItemListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /**
     * Removes the first equal entry only; because addListener rejects duplicates, that is the only
     * one.
     */
    public void delListener(OnAdapterItemListener listener) {
        if (listener != null) {
            listeners.remove(listener);
        }
    }

    @Override
    public Presenter.ViewHolder onCreateViewHolder(ViewGroup parent) {
        View view = inflater.inflate( R.layout.vod_episode_item, parent, false);
        return new EpisodeHolder(view, this);
    }

    @Override
    public void onBindViewHolder(Presenter.ViewHolder holder, Object item) {
        EpisodeHolder h = (EpisodeHolder) holder;
        VODPlayUrl episode = (VODPlayUrl) item;
        // A keyed tag, kept apart from the plain tag the holder clears, so code holding only the
        // view can get back its episode.
        h.view.setTag(R.id.vh_data, episode);
        h.titleView.setText(episode.getTitle());
        boolean isPlaying = (episode.getUrlIndex() == playingIndex);
        // Both branches set a background because cells are recycled; without the else a reused
        // cell would keep an earlier playing marker.
        if (isPlaying) {
            h.view.setBackgroundResource(R.drawable.vod_episode_item_playing_selector);
        } else {
            h.view.setBackgroundResource(R.drawable.vod_episode_item_text_selector);
        }
    }

    @Override
    public void onUnbindViewHolder(Presenter.ViewHolder viewHolder) {}

    public void scrollAndFocus(VerticalGridView v, int position) {
        // Mode 0 scrolls and then posts mode 1 to focus the cell.
        v.post(new ScrollAndFocusTask(v, position, 0));
    }

    /** 剧集 ViewHolder */
    public static final class EpisodeHolder extends Presenter.ViewHolder {
        public TextView titleView;
        public EpisodeHolder(View v, EpisodeAdapter adapter) {
            super(v);
            v.setTag(null);
            v.setOnClickListener(adapter.clickListener);
            v.setOnKeyListener(adapter.keyListener);
            // Focusable in touch mode as well, so the cell can take focus and deliver clicks and
            // keys to the shared listeners.
            v.setFocusable(true);
            v.setFocusableInTouchMode(true);
            // The layout's first child must be the title TextView, or this cast throws.
            titleView = (TextView) ((ViewGroup) v).getChildAt(0);
        }
    }
    public static final class EpisodeKeyListener implements View.OnKeyListener {
        public EpisodeAdapter adapter;
        public EpisodeKeyListener(EpisodeAdapter adapter) {
            this.adapter = adapter;
        }

        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            // Only ACTION_DOWN is passed on, so each press reaches listeners once. Returning false
            // leaves the key to default focus handling.
            if (adapter != null && event.getAction() == KeyEvent.ACTION_DOWN) {
		        // A parent that is not a RecyclerView, or a throwing listener, is caught here and
		        // ends dispatch for this press, so later listeners are skipped.
		        try {
			        RecyclerView rv = (RecyclerView) v.getParent();
			        // Can be RecyclerView.NO_POSITION (-1) while the item is being removed or laid
			        // out; listeners receive it unchanged.
			        int position = rv.getChildAdapterPosition(v);
			        int size = adapter.listeners.size();
		 	        for (int i = 0; i < size; i++) {
				        adapter.listeners.get(i).onItemKeyCode(v, keyCode, event, position);
	 		        }
		        } catch (Exception ee) {}
            }
	        return false;
        }
    }

    public static final class EpisodeClickListener implements View.OnClickListener {
        public EpisodeAdapter adapter;
        public EpisodeClickListener(EpisodeAdapter adapter) {
            this.adapter = adapter;
        }

        @Override
        public void onClick(View v) {
            if (adapter == null) {
                return;
            }
	        // Same dispatch as the key listener: position from the parent RecyclerView, listeners
	        // in registration order, and any exception ends the loop quietly.
	        try {
	            RecyclerView rv = (RecyclerView) v.getParent();
	            int position = rv.getChildAdapterPosition(v);
	            int size = adapter.listeners.size();
	            for (int i = 0; i < size; i++) {
		            adapter.listeners.get(i).onItemClick(v, position);
     	        }
	        } catch (Exception ee) {}
        }
    }
}
