package subtitle;

import android.content.Context;

import com.linklib.utils.HostUtil;

import java.io.File;
import java.io.IOException;
import java.util.Map;

import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;

/**
 * Downloads one episode's subtitle in one language from the content server
 * (vod/sub/{vodId}/{language}/{episode}.srt) into the cache, then emits its SubtitleInfo and
 * completes. A failed download is an onError.
 */
public final class SubtitleSource implements ObservableOnSubscribe<SubtitleInfo> {
    public final String subtitle;
    public final int episode;
    public final int vodId;
    public final Context context;
    public final Map<String, String> headers;

    /**
     * subtitle is the language value (e.g. "eng"); episode is 1-based.
     */
    public SubtitleSource(String subtitle, int episode, int vodId, Context context, Map<String, String> headers) {
        this.subtitle = subtitle;
        this.episode = episode;
        this.vodId = vodId;
        this.context = context;
        this.headers = headers;
    }

    @Override
    public void subscribe(ObservableEmitter<SubtitleInfo> emitter) {
        String url = HostUtil.Ins().getCurDataHost() + "vod/sub/" + vodId + "/" + subtitle + "/" + episode + ".srt";
        SubtitleLoader loader = SubtitleLoader.getInstance();
        File file = new File(loader.cacheDir(context), vodId + "_" + subtitle + "_" + episode + ".srt");
        try {
            loader.download(url, headers, file);
        } catch (IOException e) {
            // tryOnError: a disposed subscriber no longer wants the failure.
            emitter.tryOnError(e);
            return;
        }
        if (!emitter.isDisposed()) {
            emitter.onNext(new SubtitleInfo(file.getPath(), subtitle, episode));
            emitter.onComplete();
        }
    }
}
