/*
 * Shows the device's history or favourite movies as cards in rows of five. onCreateView starts one
 * HistoryFavLoader run for the mode on Schedulers.SINGLE and hands the result to MovieListConsumer
 * on the main thread. Normally the cards sit in the leanback grid through rowAdapter. In compact
 * mode a RecyclerView with a five-column GridLayoutManager takes the grid's place, and its adapter
 * is a CompactMovieStore that shares the same MoviePresenter. Results posted under
 * KEY_CALLBACK_FAV_HISTORY run a FavHistoryChangeTask, and ItemListener opens the details page for
 * a clicked card.
 */
package app.detail;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.ItemBridgeAdapter;
import androidx.leanback.widget.VerticalGridView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.coolcat.tv.cr.R;
import com.linklib.listeners.OnAdapterItemListener;
import com.models.vod.base.BaseActivity;
import com.utils.AppMain;
import com.vod.db.datas.VodMovie;

import java.util.HashMap;
import java.util.Map;

import app.vod.ui.CompactMovieStore;
import app.vod.ui.MoviePresenter;
import base.BaseFragment;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.internal.operators.observable.ObservableCreate;
import rx.schedulers.Schedulers;

/**
 * The history (mode 1) or favourites (mode 2) list from the device, five cards a row. A change
 * the details page hands back when it closes updates the list.
 */
public final class FavHistoryFragment extends BaseFragment {
    /**
     * Set once by the constructor. The title is the history one only when this is 1 and the
     * favourites one for any other value, and the same value goes to HistoryFavLoader.
     */
    public final int mode;
    public int currentMode;
    /**
     * Index of the first card on the last row; ItemListener treats a DOWN press at or after it as
     * the end of the list.
     */
    public int lastRowStart;
    public VerticalGridView gridView;
    public RecyclerView compactList;
    public MoviePresenter presenter;
    public ArrayObjectAdapter adapter;
    public ItemBridgeAdapter rowAdapter;
    public CompactMovieStore compactMovieStore;
    // vodId -> position in adapter.
    public Map<Integer, Integer> positionMap = new HashMap<>();
    /**
     * Assigned only while null, so a view recreated from the kept rootView does not start a second
     * load; onDestroy disposes it.
     */
    public Disposable loadDisposable;

    public FavHistoryFragment(int mode) {
        this.mode = mode;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is built before the store so that compact cards are drawn, and report
        // clicks, through the same presenter and ItemListener.
        presenter = new MoviePresenter(getContext());
        presenter.addListener(new ItemListener(this));
        rowAdapter = new ItemBridgeAdapter();
        compactMovieStore = new CompactMovieStore(presenter);
        // The parent manager delivers results only while this fragment's lifecycle is at least
        // started. Each result is handled by a bare subscribe, so FavHistoryChangeTask runs on the
        // calling thread with the current mode.
        getParentFragmentManager().setFragmentResultListener("KEY_CALLBACK_FAV_HISTORY", this,
                (key, result) -> new ObservableCreate<>(new FavHistoryChangeTask(this, currentMode, result)).subscribe());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views are built only the first time; later calls reuse rootView with its lists and
        // adapters as they were.
        if (rootView == null) {
            rootView = (ViewGroup) inflater.inflate(R.layout.fav_history_page_layout, container, false);
            ((TextView) rootView.findViewById(R.id.fav_history_page_title_v))
                    .setText(mode == 1 ? R.string.fav_history_page_history : R.string.fav_history_page_fav);
            gridView = rootView.findViewById(R.id.fav_history_page_grid_v);
            if (AppMain.isCompactMode()) {
                // Compact mode shows the cards in a plain RecyclerView in the grid's place.
                compactList = new RecyclerView(getContext());
                // The grid's layout params are reused so the list fills the same area.
                compactList.setLayoutParams(gridView.getLayoutParams());
                compactList.setLayoutManager(new GridLayoutManager(getContext(), 5));
                compactList.setAdapter(compactMovieStore);
                compactList.addOnScrollListener(new NoOpScrollListener());
                ViewGroup parent = (ViewGroup) gridView.getParent();
                // Added at the grid's own child index, so it takes the grid's place in the
                // parent's order; the grid stays attached but GONE.
                parent.addView(compactList, parent.indexOfChild(gridView));
                gridView.setVisibility(View.GONE);
            } else {
                gridView.setNumColumns(5);
                gridView.setAdapter(rowAdapter);
            }
        }
        if (loadDisposable == null) {
            // Any error goes to the empty handler and is dropped, so a failed load leaves the list
            // as it was.
            loadDisposable = new ObservableCreate<>(new HistoryFavLoader(this, mode)).subscribeOn(Schedulers.SINGLE)
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(new MovieListConsumer(this), error -> { });
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // It is null when onCreateView never ran.
        if (loadDisposable != null) {
            loadDisposable.dispose();
        }
    }

    // Positions of the movies in the list, after a load or a change.
    public void mapPositions() {
        // The map is cleared first so removed movies keep no old position. With repeated vodIds
        // the last index wins: ids [7, 9, 7] give 7 -> 2 and 9 -> 1.
        positionMap.clear();
        for (int i = 0; i < adapter.size(); i++) {
            positionMap.put(((VodMovie) adapter.get(i)).getVodId(), i);
        }
    }

    public static final class ItemListener implements OnAdapterItemListener {
        public FavHistoryFragment fragment;

        public ItemListener(FavHistoryFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onItemClick(View view, int position) {
            // The click position is used as an index into adapter, so it must follow the adapter's
            // order.
            VodMovie movie = (VodMovie) fragment.adapter.get(position);
            ((BaseActivity) fragment.getActivity()).changeFragmentAnim(new MovieDetailsFragment(movie));
        }

        // Down from the last row: nothing more to show.
        @Override
        public void onItemKeyCode(View view, int keyCode, KeyEvent event, int position) {
            // For example, with lastRowStart at 10, DOWN on card 10 or 11 shows the toast and DOWN
            // on card 9 does not.
            if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN && position >= fragment.lastRowStart) {
                Toast.makeText(fragment.getContext(), R.string.no_more_data, Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onItemLongClick(View view, int position) {
        }

        @Override
        public void onItemSelected(View view, int position) {
        }
    }
}
