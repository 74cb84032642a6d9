/*
 * Presents VodMovie items as poster cards for a leanback grid. Each bind fills the title, poster,
 * score, the audio, subtitle and dolby icons, the resolution and an episode progress label from
 * the movie. Cards share one click listener and one key listener. These find the card's position
 * from its parent RecyclerView and pass the event to each registered OnAdapterItemListener.
 * MovieRowPresenter is an ItemBridgeAdapter that hands each newly created item view to
 * shadowHelper when one is set.
 */
package app.vod.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.leanback.widget.ItemBridgeAdapter;
import androidx.leanback.widget.ItemBridgeAdapterShadowOverlayWrapper;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.ShadowOverlayHelper;
import androidx.recyclerview.widget.RecyclerView;

import app.voice.LogoLoader;

import com.coolcat.tv.cr.R;
import com.linklib.listeners.OnAdapterItemListener;
import com.linklib.utils.HostUtil;
import com.vod.db.datas.VodMovie;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;

public final class MovieGridAdapter extends Presenter {
	public ShadowOverlayHelper shadowHelper;
	public GridClickListener clickListener;
	public MovieKeyListener keyListener;
	public boolean bound;
	public boolean useDimmer;
	/**
	 * Dispatch targets, called in registration order; addListener rejects null and equal
	 * duplicates.
	 */
	public ArrayList<OnAdapterItemListener> listeners = new ArrayList<>();
	public LayoutInflater inflater;
	public int zoomFactor;
	public boolean roundedCorners;
	public boolean needsShadow;
	public ItemBridgeAdapterShadowOverlayWrapper shadowWrapper;

	public MovieGridAdapter(Context context) {
		roundedCorners = true;
		needsShadow = true;
		inflater = LayoutInflater.from(context);
		zoomFactor = 3;
		useDimmer = false;
		// One shared instance of each for all cards; every MovieCardHolder registers these on its
		// root view.
		clickListener = new GridClickListener(this);
		keyListener = new MovieKeyListener(this);
	}

	public void addListener(OnAdapterItemListener listener) {
		if (listener != null && !listeners.contains(listener)) {
			listeners.add(listener);
		}
	}

	public void delListener(OnAdapterItemListener listener) {
		if (listener != null) {
			listeners.remove(listener);
		}
	}

	@Override
	public Presenter.ViewHolder onCreateViewHolder(ViewGroup parent) {
		View view = inflater.inflate(R.layout.voice_result_page_ex_item_layout, parent, false);
		return new MovieCardHolder(view, this);
	}

	@Override
	public void onBindViewHolder(Presenter.ViewHolder holder, Object data) {
		MovieCardHolder h = (MovieCardHolder) holder;
		VodMovie movie = (VodMovie) data;
		Context context = h.view.getContext();
		h.title.setText(movie.getTitle());
		String img = movie.getImg();

		if (!TextUtils.isEmpty(img)) {
			// Any path not starting with "http" is treated as relative, so both http and https
			// URLs pass as they are. For example "/img/a.jpg" becomes the current data host plus
			// "/img/a.jpg".
			if (!img.startsWith("http")) {
				img = HostUtil.Ins().getCurDataHost() + img;
			}
			LogoLoader.loadLogo(h.view.getContext(), img, h.poster);
		} else {
			// Cards are recycled, so the default image must replace any poster left from an
			// earlier movie; each optional view below is likewise set in both branches.
			h.poster.setImageResource(R.drawable.vod_logo_default);
		}

		String imdb = movie.getScore();
    	if (!imdb.isEmpty()) {
			h.score.setVisibility(View.VISIBLE);
			h.score.setText(imdb);
    	} else {
			h.score.setVisibility(View.GONE);
    	}

    	h.audioIcon.setVisibility(movie.haveAudio()? View.VISIBLE: View.GONE);
    	h.subtitleIcon.setVisibility(movie.haveSubtitle()? View.VISIBLE: View.GONE);
    	h.dolbyIcon.setVisibility(movie.haveDolby()? View.VISIBLE: View.GONE);

    	String resolution = movie.resolution();
    	// "-1" is the value that hides the resolution label; any other string is shown as it is.
    	if (!resolution.equals("-1")) {
			h.resolution.setVisibility(View.VISIBLE);
			h.resolution.setText(resolution);
    	} else {
			h.resolution.setVisibility(View.GONE);
    	}

		int videoTotal = movie.getVideoTotal();
    	// Progress shows only for multi-video titles. With videoTotal 10, num 4 shows gxz_fmt
    	// formatted with 4, while num 10 or more shows ywj formatted with 10. A total of 0 or 1
    	// hides the label.
    	if (videoTotal > 1) {
    		int num = movie.getVideoNum();
			h.updateStatus.setText(num<videoTotal ? context.getString(R.string.gxz_fmt,num) : context.getString(R.string.ywj,videoTotal));
			h.updateStatus.setVisibility(View.VISIBLE);
    	} else {
    		h.updateStatus.setVisibility(View.GONE);
    	}
	}

	@Override
	public void onUnbindViewHolder(Presenter.ViewHolder viewHolder) {
	}

	public static final class MovieCardHolder extends Presenter.ViewHolder {
		public ImageView poster;
		public TextView title, score, updateStatus, resolution;
		public View audioIcon, subtitleIcon, dolbyIcon;

        public MovieCardHolder(View view, MovieGridAdapter adapter) {
	        super(view);
	        view.setOnClickListener(adapter.clickListener);
	        view.setOnKeyListener(adapter.keyListener);
	        view.setFocusable(true);
	        view.setFocusableInTouchMode(true);
            // Children are taken by index, so the layout must keep this order: poster, score, an
            // icon group (audio, subtitle, dolby, resolution), a title group (update status,
            // title), then the loading indicator. Reordering it breaks these casts.
            ViewGroup root = (ViewGroup) view;
            poster = (ImageView) root.getChildAt(0);
            score = (TextView) root.getChildAt(1);
            ViewGroup icons = (ViewGroup) root.getChildAt(2);
            audioIcon = icons.getChildAt(0);
            subtitleIcon = icons.getChildAt(1);
            dolbyIcon = icons.getChildAt(2);
            resolution = (TextView) icons.getChildAt(3);
            ViewGroup titles = (ViewGroup) root.getChildAt(3);
            updateStatus = (TextView) titles.getChildAt(0);
            title = (TextView) titles.getChildAt(1);
            AVLoadingIndicatorView loadView = (AVLoadingIndicatorView) root.getChildAt(4);
        }
    }
    
    public static final class MovieKeyListener implements View.OnKeyListener {
		public MovieGridAdapter adapter;
		public MovieKeyListener(MovieGridAdapter adapter) {
			this.adapter = adapter;
		}

		@Override
		public boolean onKey(View v, int keyCode, KeyEvent event) {
			// Only ACTION_DOWN is forwarded; returning false keeps default focus movement
			// working.
			if (adapter != null && event.getAction() == KeyEvent.ACTION_DOWN) {
				// An exception from the parent cast or from any listener is caught here and ends
				// dispatch for this press.
				try {
					RecyclerView rv = (RecyclerView) v.getParent();
					// Can be RecyclerView.NO_POSITION (-1) for an item being removed; it is passed
					// on unchanged.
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

	public static final class GridClickListener implements View.OnClickListener {
		public MovieGridAdapter adapter;
		public GridClickListener(MovieGridAdapter adapter) {
			this.adapter = adapter;
		}

		@Override
		public void onClick(View v) {
			if (adapter == null) {
				return;
			}
			// Same dispatch as MovieKeyListener, but calls onItemClick; an exception ends the loop
			// and skips the remaining listeners.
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

	/**
	 * Its only work happens at view creation; binding, unbinding and attaching do nothing here.
	 */
	public static final class MovieRowPresenter extends ItemBridgeAdapter {
		public MovieGridAdapter adapter;
		public MovieRowPresenter(MovieGridAdapter adapter) {
			this.adapter = adapter;
		}

		@Override
		protected void onCreate(ItemBridgeAdapter.ViewHolder vh) {
			// Forwards the row's item view to shadowHelper only when both are set.
			if (adapter != null && adapter.shadowHelper != null) {
	 			// shadowHelper must be assigned before rows are created, because a view is passed
	 			// only once, when it is created.
	 			adapter.shadowHelper.onViewCreated(vh.itemView);
	 		}
		}

		@Override
		protected void onBind(ItemBridgeAdapter.ViewHolder vh) {}

		@Override
		protected void onUnbind(ItemBridgeAdapter.ViewHolder vh) {}

		@Override
		protected void onAttachedToWindow(ItemBridgeAdapter.ViewHolder vh) {}
	}
}
