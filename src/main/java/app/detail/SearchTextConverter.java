/*
 * Turns the search box text into search parameters when subscribed, and signals whether a search
 * should run. Typed text is first converted from traditional to simplified Chinese. Han text
 * becomes a keyword of type 1; anything else becomes a lowercased keyword of type 2, mapped
 * through keyTitleMap first when zhuyin mode is on.
 */
package app.detail;

import com.zqc.opencc.android.lib.ChineseConverter;
import com.zqc.opencc.android.lib.ConversionType;

import java.util.regex.Pattern;

import app.core.PageParams;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;

public final class SearchTextConverter implements ObservableOnSubscribe<Boolean> {
    public final SearchPageFragment fragment;
    public final boolean isLoadNext;
    public SearchTextConverter(SearchPageFragment fragment, boolean isLoadNext) {
        this.fragment = fragment;
        this.isLoadNext = isLoadNext;
    }

    /**
     * With isLoadNext, the input is not read, pageParams is left unchanged, and true is always
     * emitted.
     */
    @Override
    public void subscribe(ObservableEmitter<Boolean> emitter) {
        String word;
        String pyStr = null;
        boolean update = true;
        // Type 2 is the default, kept both for key-based input and for clearing the keyword.
        int keywordType = 2;
        if (!isLoadNext) {
            update = false;
            String input = fragment.searchInput.getText().toString();
            if (input.length() > 0) {
                update = true;
                String simplified = ChineseConverter.convert(input, ConversionType.T2S, fragment.getContext());
                // A single character in the range U+4E00 to U+9FA5 is enough to choose the Han
                // branch, so mixed input such as "abc中" is sent whole as type 1.
                if (Pattern.compile("[\\u4e00-\\u9fa5]").matcher(simplified).find()) {
                    word = simplified;
                    keywordType = 1;
                } else {
                    char[] chs = simplified.toCharArray();
                    StringBuilder out = new StringBuilder();
                    for (char ch : chs) {
                        String key = String.valueOf(ch);
                        // In pinyin mode "ABC" becomes "abc"; in zhuyin mode each typed character
                        // must be a key of keyTitleMap and is replaced by its mapped pinyin.
                        out.append((fragment.isPinyinMode ? key : fragment.keyTitleMap.get(key))
                        .toLowerCase());
                    }
                    pyStr = out.toString();
                    word = pyStr;
                }
            } else {
                word = null;
                // Empty input causes an update only to clear a keyword set earlier; if none was
                // set, nothing is emitted and no search starts.
                if (fragment.pageParams.keyword != null) update = true;
            }
            if (update) {
                PageParams params = fragment.pageParams;
                params.keyword = word;
                // Every new or cleared keyword sets refresh and searchType 2, while a load-next
                // call leaves the keyword and page as they are.
                params.refresh = true;
                params.keywordType = keywordType;
                params.searchType = 2;
            }
        }
        if (!emitter.isDisposed()) {
            // Emits true to start a search, then completes; with nothing to update, it completes
            // without emitting.
            if (update) {
                emitter.onNext(update);
                emitter.onComplete();
            } else {
                emitter.onComplete();
            }
        }
    }
}
