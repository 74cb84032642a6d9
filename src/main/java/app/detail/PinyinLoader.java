/*
 * Supplies the search page's keyboard data and search callbacks from one object. subscribe builds
 * the pinyin and zhuyin key rows and emits whether pinyin mode applies. accept passes that flag to
 * SearchPageFragment.switchKeyRow. apply runs a movie scan with the fragment's pageParams, and run
 * ends a search by hiding the loading UI and cancelling any pending search.
 */
package app.detail;

import android.content.res.Resources;
import android.view.View;

import androidx.leanback.widget.ArrayObjectAdapter;

import com.coolcat.tv.cr.R;
import com.vod.utils.VodUtils;

import java.util.ArrayList;

import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;
import link.PlayerHeaderConfig;

/**
 * One object plays four roles in the search page's reactive chains, all working on the same
 * fragment.
 */
public final class PinyinLoader implements Function,
        Consumer, ObservableOnSubscribe, Action {
    public final SearchPageFragment fragment;

    public PinyinLoader(SearchPageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Object apply(Object input) {
        // The input is ignored; the result depends only on the fragment's current pageParams,
        // context and the shared header config.
        return this.fragment.movieRepository.scanMovies(PlayerHeaderConfig.ins(), this.fragment.getContext(), this.fragment.pageParams);
    }

    @Override
    public void accept(Object data) {
        SearchPageFragment.switchKeyRow(this.fragment, (Boolean) data);
    }

    /**
     * Completion hook. It stops and hides the loading indicator and cancels any pending search.
     */
    @Override
    public void run() {
        fragment.hideLoading();
        if (fragment.loadingView != null) {
            fragment.loadingView.setVisibility(View.GONE);
        }
        fragment.cancelPendingSearch();
    }

    @Override
    public void subscribe(ObservableEmitter emitter) {
        // Both key rows use hotTagStore as their presenter. If the subscription is disposed, the
        // loops stop early, but the partly filled rows are still assigned to the fragment and
        // nothing is emitted.
        Resources resources = fragment.getResources();
        String[] pinyinArr = resources.getStringArray(R.array.pinyin_arr);
        ArrayList<String> pinyinList = new ArrayList<>(pinyinArr.length);
        for (String value : pinyinArr) {
            if (emitter.isDisposed()) break;
            pinyinList.add(value);
        }
        fragment.pyKeyRow = new ArrayObjectAdapter(fragment.hotTagStore);
        fragment.pyKeyRow.addAll(0, pinyinList);
        String[] zhuyinArr = resources.getStringArray(R.array.zhuyin_arr);
        // zhuyin_pinyin_arr is read at the same index as zhuyin_arr, so it needs at least as many
        // entries; keyTitleMap maps each zhuyin key to its pinyin, which SearchTextConverter uses
        // to turn typed keys into a keyword.
        String[] zhuyinPinyinArr = resources.getStringArray(R.array.zhuyin_pinyin_arr);
        ArrayList<String> zhuyinList = new ArrayList<>(zhuyinArr.length);
        for (int i = 0; i < zhuyinArr.length; i++) {
            if (emitter.isDisposed()) break;
            fragment.keyTitleMap.put(zhuyinArr[i], zhuyinPinyinArr[i]);
            zhuyinList.add(zhuyinArr[i]);
        }
        fragment.zyKeyRow = new ArrayObjectAdapter(fragment.hotTagStore);
        fragment.zyKeyRow.addAll(0, zhuyinList);
        // Pinyin mode is on for every system language except exactly "zh-TW"; for example "zh-CN"
        // or "en" both give true.
        fragment.isPinyinMode = !VodUtils.getSysLanguage(null).equals("zh-TW");
        if (!emitter.isDisposed()) {
            emitter.onNext(fragment.isPinyinMode);
            emitter.onComplete();
        }
    }
}
