/*
 * Drives an on-screen keyboard search page. Key taps and the clear, backspace and space buttons
 * edit searchInput, and each text change reaches SearchTextWatcher, which cancels any running
 * search and starts a new RxJava chain; DPAD_DOWN near the last result row requests the next page
 * instead. The views are built once in onCreateView and kept in rootView. In compact mode the
 * leanback grids are replaced in the layout by RecyclerView grids with their own adapters;
 * otherwise leanback adapters with shadows and focus highlight are used. The nested listeners hold
 * a back reference to the fragment and check it for null, and state shared between calls lives in
 * pageParams, rowCount, searchDisposable and searchSuspended.
 */
package app.detail;

import static java.util.Objects.isNull;
import static java.util.Objects.nonNull;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.collection.ArrayMap;
import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.FocusHighlightHelper;
import androidx.leanback.widget.ItemBridgeAdapter;
import androidx.leanback.widget.ItemBridgeAdapterShadowOverlayWrapper;
import androidx.leanback.widget.ShadowOverlayHelper;
import androidx.leanback.widget.VerticalGridView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.coolcat.tv.cr.R;
import com.ldoublem.loadingviewlib.view.LVCircularRing;
import com.linklib.listeners.OnAdapterItemListener;
import com.models.vod.base.BaseActivity;
import com.utils.AppMain;
import com.vod.db.datas.VodMovie;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import app.vod.ui.CompactKeyAdapter;
import app.vod.ui.HotTagStore;
import app.vod.ui.ResultStore;
import app.vod.ui.SearchResultAdapter;
import app.core.PageParams;
import base.BaseFragment;
import common.EventHub;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.internal.disposables.DisposableHelper;
import io.reactivex.rxjava3.internal.functions.Functions;
import io.reactivex.rxjava3.internal.observers.LambdaObserver;
import io.reactivex.rxjava3.internal.operators.observable.ObservableCreate;
import io.reactivex.rxjava3.internal.operators.observable.ObservableMap;
import repository.MovieRepository;
import rx.schedulers.Schedulers;
import tasks.PostRunnable;

public class SearchPageFragment extends BaseFragment {

    /**
     * Holds the query: keys and buttons only append to it or trim it, and each edit starts a
     * search through textWatcher unless searchSuspended is set.
     */
    public EditText searchInput;
    /**
     * Paging state for searches: ResultItemListener advances currentPage before calling
     * loadSearch(fragment, true), and totalPages caps that advance.
     */
    public PageParams pageParams;
    public SearchTextWatcher textWatcher;
    public ResultStore.ResultAdapter resultAdapter;
    /**
     * Bridge adapter of the leanback key grid; switchKeyRow swaps which key row it shows.
     */
    public ItemBridgeAdapter keyRowAdapter;
    /**
     * pyKeyRow and zyKeyRow are the key sets for the two input modes, picked by switchKeyRow;
     * ResultItemListener reads the tapped movie from movieRow by grid position.
     */
    public ArrayObjectAdapter zyKeyRow, pyKeyRow, movieRow;
    public HotTagStore hotTagStore;
    public KeyItemListener keyItemListener;
    /**
     * Lives as long as the fragment, so its bound flag and shadow helper carry over between
     * onCreateView calls.
     */
    public ResultStore resultStore;
    public ButtonClickListener buttonListener;
    /**
     * ButtonClickListener flips this and passes the new value to switchKeyRow, which shows
     * pyKeyRow when it is true and zyKeyRow when it is false.
     */
    public boolean isPinyinMode = true;
    /**
     * While true, onTextChanged skips loadSearch, so text can be changed without starting a query.
     */
    public boolean searchSuspended;
    public LinearLayout inputTypeLayout;
    public TextView pyTab, zyTab;

    public static final int DEFAULT_INDEX = 0;

    public VerticalGridView keyList, resultList;
    public LVCircularRing loadingView;
    /**
     * Last view recorded by a tap: the key view for a key tap, or resultList for a result tap;
     * onCreateView posts a PostRunnable to it when the view is shown again.
     */
    public View focusedView;
    public RelativeLayout spaceButton, clearButton, backButton;
    public MovieRepository movieRepository;
    /**
     * Subscription of the one-time PinyinLoader load; created in onCreateView only while null,
     * then disposed and nulled in onDestroy.
     */
    public Disposable loadDisposable;
    /**
     * The running search or null; loadSearch replaces it after cancelling the old one, and
     * ResultItemListener treats a non-null, undisposed value as a load in progress.
     */
    public LambdaObserver searchDisposable;

    /**
     * Number of result rows, compared on DPAD_DOWN with the focused row to tell whether focus is
     * on or next to the last row.
     */
    public AtomicInteger rowCount = new AtomicInteger(0);

    public ArrayMap<String, String> keyTitleMap = new ArrayMap<>();

    // 精简模式适配器
    public CompactKeyAdapter compactKeyAdapter;
    public SearchResultAdapter compactResultAdapter;
    /**
     * In compact mode these RecyclerViews take the leanback grids' place in the layout; outside it
     * they stay null.
     */
    public RecyclerView compactKeyList, compactResultList;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Builds the non-view state once per fragment instance: the stores and their adapters, the
        // listener objects that point back to this fragment, and the search page parameters, all
        // of which onCreateView later wires to views.
        super.onCreate(savedInstanceState);
        final Context ctx = getContext();
        hotTagStore = new HotTagStore(ctx);
        keyRowAdapter = new ItemBridgeAdapter();
        resultStore = new ResultStore(ctx);
        resultAdapter = new ResultStore.ResultAdapter(resultStore);
        keyItemListener = new KeyItemListener(this);
        // Registers keyItemListener with the hot tag store; its onItemClick appends the tapped
        // view's tag to searchInput.
        hotTagStore.addListener(keyItemListener);
        resultStore.addListener(new ResultItemListener(this));
        buttonListener = new ButtonClickListener(this);
        pageParams = new PageParams();
        // reset runs before the assignments below, so the values set after it are the ones that
        // stay.
        pageParams.reset();
        pageParams.pageName = "SearchPage";
        pageParams.pageCode = "1-1-33";
        pageParams.pageSize = getResources().getInteger(R.integer.search_video_item_count_in_page);
        pageParams.cacheable = true;
        pageParams.enabled = true;
        pageParams.mode = 1;
        textWatcher = new SearchTextWatcher(this);
        movieRepository = MovieRepository.getInstance();
    }


    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated and wired only on the first call; later calls reuse rootView as
        // it is, so listeners, watchers and adapters are never attached twice.
        if (isNull(rootView)) {
            rootView = (ViewGroup) inflater.inflate(R.layout.search_page_layout, container, false);
            searchInput = rootView.findViewById(R.id.search_page_layout_search_text);
            // The kept view keeps its text; a restored text would fire the watcher and search
            // again from page 1 when the page comes back.
            searchInput.setSaveEnabled(false);
            clearButton = rootView.findViewById(R.id.search_page_layout_new_search_clear);
            backButton = rootView.findViewById(R.id.search_page_layout_new_search_back);
            keyList = rootView.findViewById(R.id.search_page_layout_search_list);
            spaceButton = rootView.findViewById(R.id.search_page_layout_new_search_space);
            resultList = rootView.findViewById(R.id.search_page_layout_search_result);
            loadingView = rootView.findViewById(R.id.search_page_layout_loading_more);
            inputTypeLayout = rootView.findViewById(R.id.search_page_layout_new_input_type_v);
            pyTab = rootView.findViewById(R.id.search_page_layout_new_py_v);
            zyTab = rootView.findViewById(R.id.search_page_layout_new_zy_v);
            Resources resources = getResources();
            int color = resources.getColor(R.color.movies_page_kind_item_f_text_color);
            loadingView.setViewColor(color);
            clearButton.setOnClickListener(buttonListener);
            backButton.setOnClickListener(buttonListener);
            spaceButton.setOnClickListener(buttonListener);
            inputTypeLayout.setOnClickListener(buttonListener);

            // The leanback result grid is replaced by a 4-column RecyclerView at the same child
            // index and with the same layout params, so it takes the original's place in the
            // parent.
            if (AppMain.isCompactMode()) {
                // 替换 resultList 为 RecyclerView
                RecyclerView rv = new RecyclerView(getContext());
                rv.setLayoutParams(resultList.getLayoutParams());
                rv.setLayoutManager(new GridLayoutManager(getContext(), 4));
                ViewGroup parent = (ViewGroup) resultList.getParent();
                int idx = parent.indexOfChild(resultList);
                parent.removeView(resultList);
                parent.addView(rv, idx);
                compactResultList = rv;
                compactResultAdapter = new SearchResultAdapter(getContext(), new CallbackHolder(this));
                compactResultList.setAdapter(compactResultAdapter);
                // In compact mode, paging follows scrolling to the bottom through
                // SearchLoadMoreListener; the leanback grid pages on DPAD_DOWN in
                // ResultItemListener.
                compactResultList.addOnScrollListener(new SearchLoadMoreListener(this));
            } else {
                // 首次绑定时为结果列表配置阴影与焦点高亮
                if (!resultStore.bound) {
                    // The flag is set first and lives on the store, so the wrapper and focus
                    // highlight are set on resultAdapter only once per store.
                    resultStore.bound = true;
                    Context context = resultList.getContext();
                    if (resultStore.shadowHelper == null) {
                        ShadowOverlayHelper.Builder builder = new ShadowOverlayHelper.Builder();
                        builder.needsOverlay(resultStore.useDimmer);
                        builder.needsRoundedCorner(resultStore.roundedCorners);
                        builder.needsShadow(resultStore.needsShadow);
                        // Z-order shadows are preferred unless the leanback settings ask for
                        // static shadows.
                        builder.preferZOrder(!androidx.leanback.system.Settings.getInstance(context).preferStaticShadows());
                        builder.keepForegroundDrawable(false);
                        builder.options(ShadowOverlayHelper.Options.DEFAULT);
                        ShadowOverlayHelper shadowHelper = builder.build(context);
                        resultStore.shadowHelper = shadowHelper;
                        // A wrapper is built only when the helper needs one; otherwise setWrapper
                        // below receives whatever shadowWrapper already holds.
                        if (shadowHelper.needsWrapper()) {
                            resultStore.shadowWrapper = new ItemBridgeAdapterShadowOverlayWrapper(shadowHelper);
                        }
                    }
                    resultAdapter.setWrapper(resultStore.shadowWrapper);
                    resultStore.shadowHelper.prepareParentForShadow(resultList);
                    // Focus drawing order is enabled for every shadow type except dynamic shadows.
                    resultList.setFocusDrawingOrderEnabled(resultStore.shadowHelper.getShadowType() != ShadowOverlayHelper.SHADOW_DYNAMIC);
                    FocusHighlightHelper.setupBrowseItemFocusHighlight(resultAdapter, resultStore.zoomFactor, resultStore.useDimmer);
                }
                resultList.setNumColumns(4);
                resultList.setVerticalSpacing((int) getResources().getDimension(R.dimen.search_page_result_item_vertical_spacing));
                resultList.setAdapter(resultAdapter);
            }

            // 精简模式：替换 keyList 为 RecyclerView
            if (AppMain.isCompactMode()) {
                RecyclerView keyRv = new RecyclerView(getContext());
                keyRv.setLayoutParams(keyList.getLayoutParams());
                // The left padding is 10 px; vertical gaps come from TopOffsetDecoration, which
                // uses the same dimension as the leanback key grid.
                keyRv.setPadding(10, 0, 0, 0);
                keyRv.setLayoutManager(new GridLayoutManager(getContext(), 6));
                ViewGroup keyParent = (ViewGroup) keyList.getParent();
                int keyIdx = keyParent.indexOfChild(keyList);
                keyParent.removeView(keyList);
                keyParent.addView(keyRv, keyIdx);
                compactKeyList = keyRv;
                compactKeyAdapter = new CompactKeyAdapter(getContext(), new CallbackHolder(this));
                compactKeyList.setAdapter(compactKeyAdapter);
                int keyVSpacing = (int) getResources().getDimension(R.dimen.search_page_key_item_vertical_spacing);
                compactKeyList.addItemDecoration(new TopOffsetDecoration(keyVSpacing));
            } else {
                keyList.setAdapter(keyRowAdapter);
            }

            keyList.setNumColumns(6);
            resultList.setNumColumns(4);
            keyList.setVerticalSpacing((int) resources.getDimension(R.dimen.search_page_key_item_vertical_spacing));
            resultList.setVerticalSpacing((int) resources.getDimension(R.dimen.search_page_result_item_vertical_spacing));
            // Added inside the first-inflate branch, after the views are set up, so the watcher is
            // attached once per view.
            searchInput.addTextChangedListener(textWatcher);
        }

        // Created once per fragment; onDestroy disposes it.
        if (isNull(loadDisposable)) {
            // Two separate PinyinLoader objects act as the source, run on the IO scheduler, and as
            // the consumer on the main thread; errors are handed to ErrorIgnorer.
            this.loadDisposable = new ObservableCreate<>(new PinyinLoader(this)).subscribeOn(Schedulers.IO)
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(new PinyinLoader(this), new ErrorIgnorer());
        }
        // After a tap recorded a view, for example before moving to MovieDetailsFragment, a
        // PostRunnable is posted to that view, so it runs on a later main-thread turn rather than
        // while the view is being returned.
        if (nonNull(focusedView)) {
            focusedView.post(new PostRunnable(this, 18));
        }
        return rootView;
    }

    /**
     * Starts a new search with isLoadNext false on each text change. It checks fragment for null
     * because onDestroy clears it while the kept view still holds this watcher, and it does
     * nothing while searchSuspended is set.
     */
    public static final class SearchTextWatcher implements TextWatcher {
        public SearchPageFragment fragment;

        public SearchTextWatcher(SearchPageFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public final void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {
        }

        @Override
        public final void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
            if (nonNull(fragment) && !fragment.searchSuspended) {
                loadSearch(fragment, false);
            }
        }

        @Override
        public final void afterTextChanged(final Editable s) {
        }

    }

    /**
     * Handles clicks on the clear, backspace, space and input-type views. The first three edit
     * searchInput and so fire the text watcher; backspace on empty text does nothing.
     */
    public static final class ButtonClickListener implements View.OnClickListener {
        public SearchPageFragment fragment;

        public ButtonClickListener(SearchPageFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public final void onClick(final View v) {
            if (isNull(fragment)) {
                return;
            }
            final int viewId = v.getId();
            if (R.id.search_page_layout_new_search_clear == viewId) {
                fragment.searchInput.getText().clear();
            } else if (R.id.search_page_layout_new_search_back == viewId) {
                Editable editable = fragment.searchInput.getText();
                int len = editable.length();
                if (len > 0) {
                    // With text "ab", len is 2 and delete(1, 2) leaves "a".
                    editable.delete(len - 1, len);
                }
            } else if (R.id.search_page_layout_new_search_space == viewId) {
                fragment.searchInput.append(" ");
            } else if (fragment.inputTypeLayout == v) {
                fragment.isPinyinMode = !fragment.isPinyinMode;
                switchKeyRow(fragment, fragment.isPinyinMode);
            }
        }
    }

    /**
     * Appends the tapped key's tag, which must be a CharSequence, to searchInput and records the
     * view for focus; the other callbacks do nothing.
     */
    public static final class KeyItemListener implements OnAdapterItemListener {

        public SearchPageFragment fragment;

        public KeyItemListener(SearchPageFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public final void onItemClick(final View itemView, final int position) {
            if (isNull(fragment)) {
                return;
            }
            fragment.focusedView = itemView;
            fragment.searchInput.append((CharSequence) itemView.getTag());
        }

        @Override
        public final void onItemLongClick(final View itemView, final int position) {
        }

        @Override
        public final void onItemKeyCode(final View itemView, final int keyCode, final KeyEvent event, final int position) {
        }

        @Override
        public final void onItemSelected(final View itemView, final int position) {
        }
    }

    /**
     * Opens details for a tapped result, and on DPAD_DOWN near the bottom of the leanback grid
     * requests the next page.
     */
    public static final class ResultItemListener implements OnAdapterItemListener {

        public SearchPageFragment fragment;

        public ResultItemListener(SearchPageFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public final void onItemClick(final View itemView, final int position) {
            if (isNull(fragment)) {
                return;
            }
            // The grid rather than the item is recorded, so the post in onCreateView targets
            // resultList on return.
            fragment.focusedView = fragment.resultList;
            // position indexes movieRow directly, so movieRow must hold the same items in the same
            // order as the grid.
            VodMovie movie = (VodMovie) fragment.movieRow.get(position);
            ((BaseActivity) fragment.getActivity()).changeFragmentAnim(new MovieDetailsFragment(movie));
        }

        @Override
        public final void onItemLongClick(final View itemView, final int position) {
        }

        @Override
        public final void onItemKeyCode(final View itemView, final int keyCode, final KeyEvent event, final int position) {
            if (isNull(fragment)) {
                return;
            }
            // DPAD_DOWN：判断是否需要加载下一页
            if (KeyEvent.KEYCODE_DPAD_DOWN == keyCode) {
                // A key press is ignored while a search task is stored and is not disposed, so
                // the same page is never requested twice.
                final boolean isLoading = nonNull(fragment.searchDisposable) && !fragment.searchDisposable.isDisposed();
                if (!isLoading) {
                    // The grid has 4 columns: position 9 / 4 = row 2.
                    int columns = 4;
                    int focusedRow = position / columns;
                    int currentPage = fragment.pageParams.currentPage;
                    // 焦点接近末行且存在下一页时加载
                    if (fragment.rowCount.get() - focusedRow <= 1) {
                        // With rowCount 3 and focus on row 2, 3 - 2 = 1 and the next page is
                        // requested; on row 0 the difference is 3 and nothing happens.
                        int nextPage = currentPage + 1;
                        // With currentPage 2 and totalPages 2, nextPage 3 is over the cap, so
                        // currentPage is left as it is and no search starts.
                        if (nextPage <= fragment.pageParams.totalPages) {
                            // The page number is advanced before loadSearch, which receives the
                            // fragment with the new value already set.
                            fragment.pageParams.currentPage = nextPage;
                            SearchPageFragment.loadSearch(fragment, true);
                        }
                    }
                }
            }
        }

        @Override
        public final void onItemSelected(final View itemView, final int position) {
        }
    }

    /**
     * Static entry to cancelPendingSearch for callers that hold only the fragment.
     */
    public static void cancelSearch(final SearchPageFragment fragment) {
        fragment.cancelPendingSearch();
    }

    // 取消未完成的搜索并重新发起搜索
    public static void loadSearch(final SearchPageFragment fragment, final boolean isLoadNext) {
        // Cancelling first keeps at most one search observer live, since a disposed LambdaObserver
        // delivers nothing more from an older query.
        fragment.cancelPendingSearch();
        // The animation starts only if the loading view is not already showing, so repeated
        // searches do not restart it.
        if (fragment.loadingView.getVisibility() != View.VISIBLE) {
            fragment.loadingView.setVisibility(View.VISIBLE);
            fragment.loadingView.startAnim();
        }
        // SearchTextConverter, given the fragment and isLoadNext, is the source; each item is
        // flat-mapped through PinyinLoader and then mapped by SearchStartHandler, with the work on
        // the IO scheduler and results delivered on the main thread.
        final Observable sourceObs = new ObservableCreate<>(new SearchTextConverter(fragment, isLoadNext)).flatMap(new PinyinLoader(fragment));
        final Observable mainObs = new ObservableMap<>(sourceObs, new SearchStartHandler(fragment)).subscribeOn(Schedulers.IO).observeOn(AndroidSchedulers.mainThread());
        // LambdaObserver takes its callbacks in this order: SearchSuccessHandler for each item,
        // SearchFinishHandler for an error, PinyinLoader on completion, and an empty consumer on
        // subscribe.
        final LambdaObserver task = new LambdaObserver<>(new SearchSuccessHandler(fragment, isLoadNext), new SearchFinishHandler(fragment, isLoadNext), new PinyinLoader(fragment), Functions.emptyConsumer());
        mainObs.subscribe(task);
        // The observer is its own Disposable, so storing it lets cancelPendingSearch end it and
        // lets ResultItemListener check whether it is still running.
        fragment.searchDisposable = task;
    }

    // 切换按键列表
    public static void switchKeyRow(SearchPageFragment fragment, boolean isPinyinMode) {
        // Highlights the chosen tab, clears the other tab's background and loads the matching key
        // set: in compact mode each key is copied as a String into compactKeyAdapter.items,
        // replacing the old ones, and this is skipped while the adapter or key row is still null;
        // otherwise the key row is swapped into keyRowAdapter.
        if (isPinyinMode) {
            // 拼音
            fragment.pyTab.setBackgroundResource(R.drawable.search_page_ex_py_v_bg);
            fragment.zyTab.setBackgroundResource(0);
            if (AppMain.isCompactMode()) {
                if (nonNull(fragment.compactKeyAdapter) && nonNull(fragment.pyKeyRow)) {
                    List<String> keys = new ArrayList<>();
                    for (int i = 0; i < fragment.pyKeyRow.size(); i++) {
                        keys.add((String) fragment.pyKeyRow.get(i));
                    }
                    CompactKeyAdapter keyAdapter = fragment.compactKeyAdapter;
                    keyAdapter.items.clear();
                    keyAdapter.items.addAll(keys);
                    keyAdapter.notifyDataSetChanged();
                }
            } else {
                fragment.keyRowAdapter.setAdapter(fragment.pyKeyRow);
            }
        } else {
            fragment.zyTab.setBackgroundResource(R.drawable.search_page_ex_py_v_bg);
            fragment.pyTab.setBackgroundResource(0);
            if (AppMain.isCompactMode()) {
                if (nonNull(fragment.compactKeyAdapter) && nonNull(fragment.zyKeyRow)) {
                    List<String> keys = new ArrayList<>();
                    for (int i = 0; i < fragment.zyKeyRow.size(); i++) {
                        keys.add((String) fragment.zyKeyRow.get(i));
                    }
                    CompactKeyAdapter keyAdapter = fragment.compactKeyAdapter;
                    keyAdapter.items.clear();
                    keyAdapter.items.addAll(keys);
                    keyAdapter.notifyDataSetChanged();
                }
            } else {
                fragment.keyRowAdapter.setAdapter(fragment.zyKeyRow);
            }
        }
        // Emptying the text fires the watcher, so a mode change also starts a search on empty text
        // unless searchSuspended is set.
        fragment.searchInput.setText("");
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Tasks are cancelled before the stores are cleared so that no late result reaches a
        // cleared store. The view tree is kept for the next onCreateView until the fragment goes.
        EventHub.getInstance().unregister(this);
        // Nulled after disposal so that a later onCreateView on this instance would build a new
        // loader.
        if (nonNull(loadDisposable)) {
            loadDisposable.dispose();
            loadDisposable = null;
        }
        cancelPendingSearch();
        // Back references are cut so that the views kept in rootView no longer reach this fragment
        // through these listeners; the null checks inside them turn late callbacks into no-ops.
        if (nonNull(textWatcher)) {
            textWatcher.fragment = null;
            textWatcher = null;
        }
        if (nonNull(buttonListener)) {
            buttonListener.fragment = null;
            buttonListener = null;
        }
        if (nonNull(keyItemListener)) {
            keyItemListener.fragment = null;
            keyItemListener = null;
        }
        // Both stores drop their items and their presenters' listeners; the null checks make a
        // repeated call skip work already done.
        if (nonNull(hotTagStore)) {
            hotTagStore.items.clear();
            hotTagStore.items = null;
            hotTagStore.keyPresenter.listener = null;
            hotTagStore.keyPresenter = null;
            hotTagStore.wordPresenter.listener = null;
            hotTagStore.wordPresenter = null;
            hotTagStore.tagPresenter.listener = null;
            hotTagStore.tagPresenter = null;
            hotTagStore = null;
        }
        if (nonNull(resultStore)) {
            resultStore.items.clear();
            resultStore.items = null;
            resultStore.moviePresenter.listener = null;
            resultStore.moviePresenter = null;
            resultStore.footerPresenter.listener = null;
            resultStore.footerPresenter = null;
            resultStore = null;
        }
    }

    public final void hideLoading() {
        // Only a visible loading view is stopped and hidden, so extra calls, such as the one from
        // onStop, do nothing.
        if (loadingView.getVisibility() == View.VISIBLE) {
            loadingView.stopAnim();
            loadingView.setVisibility(View.GONE);
        }
    }

    public final void cancelPendingSearch() {
        // With no search held this does nothing; DisposableHelper.dispose works on LambdaObserver
        // because that observer is an AtomicReference of its upstream Disposable.
        if (nonNull(searchDisposable)) {
            DisposableHelper.dispose(searchDisposable);
            searchDisposable = null;
        }
    }

    @Override
    public final void onStop() {
        // Only the loading view is hidden here; a running search is not cancelled until the next
        // loadSearch or onDestroy.
        super.onStop();
        this.hideLoading();
    }

    @Override
    public final void onStart() {
        super.onStart();
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    @Override
    public final void onPause() {
        super.onPause();
    }


}
