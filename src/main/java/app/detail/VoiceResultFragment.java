/*
 * Shows search results for a spoken query. The query is converted to simplified Chinese and
 * pinyin, sent through MovieRepository on an IO thread, and the returned movies are shown five per
 * row. In compact mode a RecyclerView backed by VoiceResultAdapter replaces the leanback
 * VerticalGridView; otherwise a grid backed by MovieGridAdapter is used, and loadMovies fills
 * whichever one is active. In grid mode, ItemEventListener advances queryParams.currentPage when
 * DOWN is pressed near the last row and calls loadMovies(false). pendingRequest holds the one
 * in-flight request, and cancelLoading disposes it before each load and when the view is
 * destroyed.
 */
package app.detail;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.FocusHighlightHelper;
import androidx.leanback.widget.ItemBridgeAdapter;
import androidx.leanback.widget.ItemBridgeAdapterShadowOverlayWrapper;
import androidx.leanback.widget.OnChildViewHolderSelectedListener;
import androidx.leanback.widget.ShadowOverlayHelper;
import androidx.leanback.widget.VerticalGridView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.coolcat.tv.cr.R;
import com.github.promeg.pinyinhelper.Pinyin;
import com.ldoublem.loadingviewlib.view.LVCircularRing;
import com.linklib.listeners.OnAdapterItemListener;
import com.models.vod.base.BaseActivity;
import com.utils.AppMain;
import com.vod.cfgs.VodVoiceCfg;
import com.vod.db.datas.VodMovie;
import com.vod.utils.VodUtils;
import com.zqc.opencc.android.lib.ChineseConverter;
import com.zqc.opencc.android.lib.ConversionType;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import base.BaseFragment;
import app.callback.ItemCallback;
import link.PlayerHeaderConfig;
import common.EventHub;
import app.core.PageParams;
import focus.FocusHelper;
import repository.MovieRepository;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;
import rx.schedulers.Schedulers;
import tasks.PostRunnable;
import app.vod.ui.MovieGridAdapter;
import app.vod.ui.VoiceResultAdapter;

public final class VoiceResultFragment extends BaseFragment {
    public static final int INITIAL_PAGE = 0;
    public VoiceResultAdapter compactAdapter;
    public VerticalGridView gridView;
    /**
     * Bridges listAdapter to the grid. In grid mode its item count decides whether onCreateView
     * starts a new search.
     */
    public MovieGridAdapter.MovieRowPresenter gridAdapterWrapper;
    public ArrayObjectAdapter listAdapter;
    public VodVoiceCfg voiceCfg;
    public PageParams queryParams;
    public TextView videoCountText;
    public AtomicReference<String> queryText;
    public TextView titleText;
    public RecyclerView recyclerView;
    public View lastFocusedView;
    /**
     * Set while a request may still deliver and cleared by cancelLoading once it finishes; the
     * DOWN handler pages only when this is null or disposed.
     */
    public Disposable pendingRequest;
    public PageIndicatorListener scrollListener;
    /**
     * Number of grid rows of loaded results, computed in the grid-mode success callback and read
     * by the DOWN handler to detect the last row.
     */
    public AtomicInteger rowCount = new AtomicInteger(0);
    public FocusHelper edgeFocusHandler;
    public LVCircularRing loadingView;
    public boolean needsReload;
    public MovieGridAdapter movieAdapter;

    /**
     * The query is held in an AtomicReference because the load pipeline reads it from inside its
     * callbacks. The reload flag is cleared in onStart.
     */
    public VoiceResultFragment(String query, boolean reload) {
        this.queryText = new AtomicReference<>(query);
        this.needsReload = reload;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedState) {
        // Views are inflated only while rootView is null; otherwise the existing hierarchy and
        // adapters are returned as they are.
        if (this.rootView == null) {
            this.rootView = (ViewGroup) inflater.inflate(R.layout.voice_result_page_ex_layout, container, false);
            this.gridView = (VerticalGridView) this.rootView.findViewById(R.id.voice_result_page_ex_lean_video_list_v);
            this.loadingView = (LVCircularRing) this.rootView.findViewById(R.id.voice_result_page_ex_class_spin_v);
            this.titleText = (TextView) this.rootView.findViewById(R.id.voice_result_page_ex_screen_results_v);
            this.videoCountText = (TextView) this.rootView.findViewById(R.id.voice_result_page_ex_video_num_v);
            Resources fragmentResources = getResources();
            this.loadingView.setViewColor(fragmentResources.getColor(R.color.movies_page_kind_item_f_text_color));
            if (AppMain.isCompactMode()) {
                // Compact mode swaps the leanback grid for a plain RecyclerView at the same position
                this.recyclerView = new RecyclerView(getContext());
                this.recyclerView.setLayoutParams(this.gridView.getLayoutParams());
                this.recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 5));
                ViewGroup parent = (ViewGroup) this.gridView.getParent();
                // Inserting the RecyclerView at the grid's old index keeps the sibling order of
                // the layout.
                int index = parent.indexOfChild(this.gridView);
                parent.removeView(this.gridView);
                parent.addView(this.recyclerView, index);
                // ItemEventListener is attached to movieAdapter, which only the grid uses, so in
                // compact mode it is the scroll listener added here that watches scrolling.
                this.compactAdapter = new VoiceResultAdapter(getContext(), new ItemCallback(this, 1));
                this.recyclerView.setAdapter(this.compactAdapter);
                this.recyclerView.addOnScrollListener(new LoadMoreScrollListener(this));
            } else {
                this.gridView.setNumColumns(5);
                this.gridView.setVerticalSpacing((int) fragmentResources.getDimension(R.dimen.movies_page_video_item_vertical_spacing));
                MovieGridAdapter adapter = this.movieAdapter;
                VerticalGridView grid = this.gridView;
                ItemBridgeAdapter wrapper = this.gridAdapterWrapper;
                // bound makes this setup run at most once per adapter. The shadow helper
                // is built lazily and cached in shadowHelper.
                if (!adapter.bound) {
                    adapter.bound = true;
                    Context ctx = grid.getContext();
                    if (adapter.shadowHelper == null) {
                        ShadowOverlayHelper.Builder builder = new ShadowOverlayHelper.Builder();
                        builder.needsOverlay(adapter.useDimmer);
                        builder.needsRoundedCorner(adapter.roundedCorners);
                        builder.needsShadow(adapter.needsShadow);
                        androidx.leanback.system.Settings cfg = androidx.leanback.system.Settings.getInstance(ctx);
                        builder.preferZOrder(!cfg.preferStaticShadows());
                        builder.keepForegroundDrawable(false);
                        builder.options(ShadowOverlayHelper.Options.DEFAULT);
                        ShadowOverlayHelper config = builder.build(ctx);
                        adapter.shadowHelper = config;
                        if (config.needsWrapper()) {
                            // The wrapper is created only when the helper needs one.
                            // Otherwise shadowWrapper keeps its current value.
                            adapter.shadowWrapper = new ItemBridgeAdapterShadowOverlayWrapper(config);
                        }
                    }
                    wrapper.setWrapper(adapter.shadowWrapper);
                    adapter.shadowHelper.prepareParentForShadow(grid);
                    // The custom focus drawing order is turned off only when the helper uses
                    // dynamic shadows.
                    grid.setFocusDrawingOrderEnabled(adapter.shadowHelper.getShadowType() != ShadowOverlayHelper.SHADOW_DYNAMIC);
                    FocusHighlightHelper.setupBrowseItemFocusHighlight(wrapper, adapter.zoomFactor, adapter.useDimmer);
                }
                // Each selection change updates the position/total counter through
                // PageIndicatorListener.
                this.gridView.addOnChildViewHolderSelectedListener(this.scrollListener);
            }
        }
        // A fresh search starts only when the list shown (the compact adapter in compact mode)
        // is empty, so returning from details keeps the current list.
        if ((AppMain.isCompactMode() ? this.compactAdapter : this.gridAdapterWrapper).getItemCount() <= 0) {
            loadMovies(true);
        }
        View focused = this.lastFocusedView;
        if (focused != null) {
            // Focus is restored through a posted runnable. lastFocusedView is set only when an
            // item opens the details page.
            focused.post(new PostRunnable(this, 19));
        }
        return this.rootView;
    }

    @Override
    public final void onStart() {
        // Either way needsReload ends up false before the base class starts.
        if (this.restored || this.needsReload) {
            this.needsReload = false;
        }
        super.onStart();
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        EventHub.getInstance().unregister(this);
        // Disposing the pending request here keeps its callbacks from updating views after they
        // are torn down.
        cancelLoading();
    }

    /**
     * With resetList true, this starts a new search from queryText. With false, it fetches the
     * page already set in queryParams.currentPage and appends it. Any in-flight request is disposed
     * first, so only one result is ever applied.
     */
    public final void loadMovies(boolean resetList) {
        boolean fromBeginning = resetList;
        // Disposing first means an older, slower request can't overwrite the result of this one.
        cancelLoading();
        // The spinner is started only when hidden, so repeated calls don't restart it.
        if (this.loadingView.getVisibility() != View.VISIBLE) {
            this.loadingView.setVisibility(View.VISIBLE);
            this.loadingView.startAnim();
        }
        if (resetList) {
            this.titleText.setText(this.queryText.get());
            // In grid mode, detaching the adapter hides the old results until the success callback
            // attaches it again.
            this.gridView.setAdapter(null);
        }
        this.pendingRequest = Observable.create(new ObservableOnSubscribe<PageParams>() {
            @Override
            public final void subscribe(ObservableEmitter<PageParams> emitter) {
                boolean isSearch = fromBeginning;
                if (isSearch) {
                    // Convert to simplified Chinese, then spell each CJK character in pinyin
                    String processedText = ChineseConverter.convert(VoiceResultFragment.this.queryText.get(), ConversionType.T2S, VoiceResultFragment.this.getContext());
                    StringBuilder pinyinBuilder = new StringBuilder();
                    for (char c : processedText.toCharArray()) {
                        // Each character in this range becomes its pinyin followed by a space.
                        // Letters, digits and other characters are appended unchanged.
                        if ('\u4e00' <= c && c <= '\u9fa5') {
                            pinyinBuilder.append(Pinyin.toPinyin(String.valueOf(c), ""));
                            pinyinBuilder.append(" ");
                        } else {
                            pinyinBuilder.append(c);
                        }
                    }
                    String pinyinResult = pinyinBuilder.toString();
                    int textLength = processedText.length();
                    // Both name fields are cleared first, so each search sets exactly one of them.
                    VoiceResultFragment.this.voiceCfg.setSearchName(null);
                    VoiceResultFragment.this.voiceCfg.setSearchNameDirectorActor(null);
                    VoiceResultFragment.this.queryParams.refresh = true;
                    // textLength counts characters after conversion, not pinyin letters. A single
                    // character searches with setSearchName; longer text uses
                    // setSearchNameDirectorActor.
                    if (textLength == 1) {
                        VoiceResultFragment.this.voiceCfg.setSearchName(pinyinResult.toUpperCase());
                    } else {
                        VoiceResultFragment.this.voiceCfg.setSearchNameDirectorActor(pinyinResult.toUpperCase());
                    }
                    VoiceResultFragment.this.queryParams.language = VodUtils.getSysLanguage(null);
                    VoiceResultFragment.this.queryParams.searchType = 2;
                }
                // When paging, the parameters are emitted unchanged, with currentPage already
                // advanced by the key handler.
                emitter.onNext(VoiceResultFragment.this.queryParams);
            }
        }).subscribeOn(Schedulers.IO).flatMap(new Function() {
            @Override
            public final Object apply(Object obj) {
                PageParams params = (PageParams) obj;
                // flatMap needs scanMovies to return an ObservableSource, and each item it emits
                // is cast to a List in the callback below.
                return MovieRepository.getInstance().scanMovies(PlayerHeaderConfig.ins(), VoiceResultFragment.this.getContext(), params);
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer() {
            @Override
            public final void accept(Object obj) {
                List list = (List) obj;
                if (AppMain.isCompactMode()) {
                    if (fromBeginning) {
                        VoiceResultAdapter adapter = VoiceResultFragment.this.compactAdapter;
                        // A new search clears the compact list and refreshes it before appending;
                        // a paged load only appends.
                        adapter.items.clear();
                        adapter.notifyDataSetChanged();
                        VoiceResultFragment.this.compactAdapter.appendMovies(list);
                    } else {
                        VoiceResultFragment.this.compactAdapter.appendMovies(list);
                    }
                    // The counter shows loaded items over queryParams.totalCount, for example
                    // 40/120.
                    VoiceResultFragment.this.videoCountText.setText(VoiceResultFragment.this.compactAdapter.getItemCount() + "/" + VoiceResultFragment.this.queryParams.totalCount);
                } else {
                    if (fromBeginning) {
                        VoiceResultFragment.this.listAdapter.clear();
                        VoiceResultFragment.this.listAdapter.addAll(0, list);
                        // The grid adapter is attached again only here, undoing the
                        // setAdapter(null) done when the search started.
                        VoiceResultFragment.this.gridView.setAdapter(VoiceResultFragment.this.gridAdapterWrapper);
                    } else {
                        ArrayObjectAdapter listAdapter = VoiceResultFragment.this.listAdapter;
                        listAdapter.addAll(listAdapter.size(), list);
                    }
                    // Number of grid rows, five items per row
                    int total = VoiceResultFragment.this.queryParams.loadedCount;
                    VoiceResultFragment.this.rowCount.set(total / 5);
                    if (total % 5 != 0) {
                        VoiceResultFragment.this.rowCount.addAndGet(1);
                    }
                    // Only a new search with results posts PostRunnable kind 20 to the grid;
                    // appended pages leave focus where it is.
                    if (list.size() > 0 && fromBeginning) {
                        VoiceResultFragment.this.gridView.post(new PostRunnable(VoiceResultFragment.this, 20));
                    }
                }
                VoiceResultFragment.hideLoading(VoiceResultFragment.this);
                // Clearing pendingRequest after success lets the DOWN handler request the next
                // page.
                VoiceResultFragment.this.cancelLoading();
            }
        }, new Consumer() {
            // Errors are dropped without retry. The list stays as it was, and a page advanced
            // before the call goes back, so the next DOWN asks for it again.
            @Override
            public final void accept(Object obj) {
                if (!fromBeginning) {
                    VoiceResultFragment.this.queryParams.currentPage--;
                }
                VoiceResultFragment.hideLoading(VoiceResultFragment.this);
                VoiceResultFragment.this.cancelLoading();
            }
        });
    }

    /**
     * Disposes the current request and clears the field; with nothing pending it does nothing.
     */
    public final void cancelLoading() {
        Disposable pending = this.pendingRequest;
        if (pending != null) {
            pending.dispose();
            this.pendingRequest = null;
        }
    }

    @Override
    public final void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        Context ctx = getContext();
        // The query parameters and adapters are built here, before onCreateView uses them.
        this.queryParams = new PageParams();
        PageParams qp = this.queryParams;
        qp.reset();
        qp.pageCode = "1-1-33";
        qp.pageName = "VoiceResultPageEx";
        qp.voiceQuery = true;
        qp.pageSize = getResources().getInteger(R.integer.video_item_count_in_page);
        qp.requestType = 2;
        this.voiceCfg = new VodVoiceCfg();
        this.voiceCfg.setVoiceRequestType(3);
        // queryParams holds the same voiceCfg object, so the name fields that loadMovies sets on
        // voiceCfg reach the repository call.
        this.queryParams.voiceCfg = this.voiceCfg;
        this.edgeFocusHandler = new FocusHelper(12);
        this.movieAdapter = new MovieGridAdapter(ctx);
        this.listAdapter = new ArrayObjectAdapter(this.movieAdapter);
        // listAdapter holds the movies, and gridAdapterWrapper bridges it to the grid. The wrapper
        // is what onCreateView counts before starting a search.
        this.gridAdapterWrapper = new MovieGridAdapter.MovieRowPresenter(this.movieAdapter);
        this.gridAdapterWrapper.setAdapter(this.listAdapter);
        this.movieAdapter.addListener(new ItemEventListener(this));
        this.scrollListener = new PageIndicatorListener(this);
    }

    @Override
    public final void onPause() {
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    /**
     * Handles clicks and DPAD keys on grid items; each callback does nothing when the fragment
     * reference is null.
     */
    public static final class ItemEventListener implements OnAdapterItemListener {
        public VoiceResultFragment fragment;

        public ItemEventListener(VoiceResultFragment source) {
            this.fragment = source;
        }

        @Override
        public final void onItemClick(View v, int idx) {
            if (this.fragment == null) {
                return;
            }
            // idx indexes listAdapter directly, so it has to match the grid position of the
            // clicked item.
            VodMovie clickedMovie = (VodMovie) this.fragment.listAdapter.get(idx);
            ((BaseActivity) this.fragment.getActivity()).changeFragmentAnim(new MovieDetailsFragment(clickedMovie));
            // Saving the grid as lastFocusedView makes onCreateView restore focus when the page is
            // shown again.
            this.fragment.lastFocusedView = this.fragment.gridView;
        }

        @Override
        public final void onItemLongClick(View v, int idx) {
        }

        @Override
        public final void onItemSelected(View v, int idx) {
        }

        @Override
        public final void onItemKeyCode(View v, int keyCode, KeyEvent event, int idx) {
            if (this.fragment == null) {
                return;
            }
            switch (keyCode) {
                // DOWN is ignored while a page request is still pending.
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    Disposable pending = this.fragment.pendingRequest;
                    if (pending == null || pending.isDisposed()) {
                        // Load the next page when moving down into the last row
                        int currentRow = idx / 5;
                        PageParams params = this.fragment.queryParams;
                        int currentPage = params.currentPage;
                        // Example: 12 items give 3 rows. idx 10 is row 2, and 3 - 2 = 1, so the
                        // next page loads. Beyond totalPages, focus is handed to the edge handler
                        // instead.
                        if (this.fragment.rowCount.get() - currentRow <= 1) {
                            int nextPage = currentPage + 1;
                            if (nextPage <= this.fragment.queryParams.totalPages) {
                                this.fragment.queryParams.currentPage = nextPage;
                                this.fragment.loadMovies(false);
                                return;
                            }
                            // On the last page the bottom edge is passed to the edge handler
                            // instead of loading more.
                            this.fragment.edgeFocusHandler.onVerticalEdge(v);
                            return;
                        }
                        return;
                    }
                    return;
                // Only index 0 counts as the left edge, not the first column of later rows.
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    if (idx == 0) {
                        this.fragment.edgeFocusHandler.onHorizontalEdge(v);
                        return;
                    }
                    return;
                // Indexes 4, 9, 14 and so on are the last column.
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    if ((idx + 1) % 5 == 0) {
                        this.fragment.edgeFocusHandler.onHorizontalEdge(v);
                        return;
                    }
                    return;
                default:
                    return;
            }
        }
    }

    /**
     * Updates the counter to the 1-based selected position over the total; for example, position 0
     * with 120 results shows 1/120.
     */
    public static final class PageIndicatorListener extends OnChildViewHolderSelectedListener {
        public VoiceResultFragment fragment;

        public PageIndicatorListener(VoiceResultFragment source) {
            this.fragment = source;
        }

        @Override
        public final void onChildViewHolderSelected(RecyclerView parent, RecyclerView.ViewHolder holder, int position, int subposition) {
            if (this.fragment == null) {
                return;
            }
            this.fragment.videoCountText.setText((position + 1) + "/" + this.fragment.queryParams.totalCount);
        }
    }

    /**
     * The spinner is stopped only if shown, matching the start in loadMovies.
     */
    public static void hideLoading(VoiceResultFragment page) {
        // Checking visibility first means a second call, from success or error, does nothing after
        // the first one has hidden the spinner.
        if (page.loadingView.getVisibility() == View.VISIBLE) {
            page.loadingView.stopAnim();
            page.loadingView.setVisibility(View.GONE);
        }
    }
}
