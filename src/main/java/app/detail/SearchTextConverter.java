package app.detail;

import com.zqc.opencc.android.lib.ChineseConverter;
import com.zqc.opencc.android.lib.ConversionType;

import java.util.regex.Pattern;

import app.core.PageParams;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;

public final class SearchTextConverter implements ObservableOnSubscribe<Boolean> {
    public final SearchPageFragment presenter;
    public final boolean forceReset;
    public SearchTextConverter(SearchPageFragment fragment, boolean reset) {
        this.presenter = fragment;
        this.forceReset = reset;
    }

    /**
     * With forceReset, the input is not read, pageParams is left unchanged, and true is always
     * emitted.
     */
    @Override
    public void subscribe(ObservableEmitter<Boolean> emitter) {
        String word;
        String pyStr = null;
        boolean update = true;
        // The keyword type stays 2 unless the input contains a Han character, in which case it
        // becomes 1.
        int mode = 2;
        if (!forceReset) {
            update = false;
            String input = presenter.searchInput.getText().toString();
            if (input.length() > 0) {
                update = true;
                // Text is converted to Simplified first, and the Han check runs on the converted
                // text.
                String trad = ChineseConverter.convert(input, ConversionType.T2S, presenter.getContext());
                if (Pattern.compile("[\\u4e00-\\u9fa5]").matcher(trad).find()) {
                    word = trad;
                    mode = 1;
                } else {
                    char[] chs = trad.toCharArray();
                    StringBuilder out = new StringBuilder();
                    for (char ch : chs) {
                        String key = String.valueOf(ch);
                        // In pinyin mode each key is kept as typed; in zhuyin mode it is mapped
                        // through keyTitleMap. Example: pinyin input "ABC" becomes "abc".
                        out.append((presenter.isPinyinMode ? key : presenter.keyTitleMap.get(key))
                        .toLowerCase());
                    }
                    pyStr = out.toString();
                    word = pyStr;
                }
            } else {
                word = null;
                // An empty box still triggers a refresh when a keyword was set, clearing that
                // keyword to null.
                if (presenter.pageParams.keyword != null) update = true;
            }
            if (update) {
                PageParams params = presenter.pageParams;
                params.keyword = word;
                params.refresh = true;
                params.keywordType = mode;
                params.searchType = 2;
            }
        }
        if (!((ObservableEmitter<Boolean>) emitter).isDisposed()) {
            // Emits true to start a search, then completes; with nothing to update, it completes
            // without emitting.
            if (update) {
                ((ObservableEmitter<Boolean>) emitter).onNext(update);
                ((ObservableEmitter<Boolean>) emitter).onComplete();
            } else {
                ((ObservableEmitter<Boolean>) emitter).onComplete();
            }
        }
    }
}
