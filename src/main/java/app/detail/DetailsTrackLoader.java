/*
 * Builds the option lists for the details page's player settings panel (decoder, aspect ratio,
 * subtitle language and audio track) and signals when they are ready. As an ObservableOnSubscribe,
 * subscribe reads string arrays and preferences and fills one ArrayObjectAdapter per group on the
 * page. In each group it marks the current choice with status 0; every other row keeps status 1.
 * It then emits one TRUE. As a Consumer, accept hands a SubtitleInfo to the page's subtitle view.
 * All results go into fields of the MovieDetailsFragment passed in, so that page needs its option
 * adapters, playerConfig and videoView set before subscribe runs.
 */
package app.detail;

import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;

import com.coolcat.tv.cr.R;
import com.datas.DetailsRvItem;
import com.models.vod.views.medias.IjkVideoView;
import com.vod.db.datas.VODDetail;
import com.vod.utils.VodUtils;

import java.util.ArrayList;
import java.util.List;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;
import tv.danmaku.ijk.media.player.misc.ITrackInfo;
import tv.danmaku.ijk.media.player.misc.IjkMediaFormat;

import androidx.leanback.widget.ArrayObjectAdapter;

import common.PlayerConfig;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.functions.Consumer;
import prefs.SubtitlePrefs;
import subtitle.SubtitleInfo;
import util.AppUtils;

public final class DetailsTrackLoader implements Consumer, ObservableOnSubscribe {
    public final MovieDetailsFragment detailsPage;

    public DetailsTrackLoader(MovieDetailsFragment page) {
        this.detailsPage = page;
    }

    @Override
    public void accept(Object obj) {
        // The cast means only SubtitleInfo values may be sent here. With no subtitle view the
        // value is dropped; otherwise the view is made visible before it gets the path.
        SubtitleInfo subtitle = (SubtitleInfo) obj;
        View subtitleView = detailsPage.subtitleView;
        if (null != subtitleView) {
            subtitleView.setVisibility(View.VISIBLE);
            detailsPage.subtitleView.setSubtitlePath(subtitle);
        }
    }

    @Override
    public void subscribe(ObservableEmitter emitter) {
        Resources resources = detailsPage.getResources();
        // Labels and values are paired by index, so the value array needs at least as many entries
        // as the label array.
        String[] keys = resources.getStringArray(R.array.movie_details_page_dec_key_arr);
        String[] values = resources.getStringArray(R.array.movie_details_page_dec_val_arr);


        int arrLen = keys.length;
        List<DetailsRvItem> decodeDatas = new ArrayList(arrLen);

        for (int index = 0; index < arrLen; ++index) {
            // Every row starts at status 1 (not selected); the chosen row is switched to 0
            // afterwards.
            decodeDatas.add(new DetailsRvItem(keys[index], values[index], 1, null));
        }

        // Index 0 when the first decoder is configured, else 1, so the decoder arrays need at
        // least two entries.
        detailsPage.decodeIndex = detailsPage.playerConfig.useFirstDecoder()?0:1;
        decodeDatas.get(detailsPage.decodeIndex).setStatus(0);
        detailsPage.decodeItems = new ArrayObjectAdapter(detailsPage.decodeOptionAdapter);

        detailsPage.decodeItems.addAll(0, decodeDatas);

        {
            keys = resources.getStringArray(R.array.movie_details_page_aspect_ratio_key_arr);
            // The values are compared as strings with the stored preference, so the label array
            // must list its labels in this same order and have no more than four entries.
            values = new String[]{
                    String.valueOf(0),
                    String.valueOf(6),
                    String.valueOf(4),
                    String.valueOf(5),
            };
            PlayerConfig settings = detailsPage.playerConfig;
            // Reads the stored aspect ratio int, falling back to the video view's default, and
            // turns it into a string for the comparison below.
            String curValue = String.valueOf(settings.prefs.getInt(settings.context.getString(R.string.pref_key_aspect_ratio), IjkVideoView.getAspectRatioDefault()));

            int itemCount = keys.length;
            List<DetailsRvItem> items = new ArrayList(arrLen);

            for (int i = 0; i < itemCount; ++i) {
                String decVal = values[i];
                // For example, a stored 4 becomes "4", which matches values[2], so
                // aspectRatioIndex becomes 2. If nothing matches, the field keeps whatever value
                // it already held.
                if (decVal.equals(curValue)) {
                    detailsPage.aspectRatioIndex = i;
                }
                items.add(new DetailsRvItem(keys[i], decVal, 1, null));
            }
            items.get(detailsPage.aspectRatioIndex).setStatus(0);
            detailsPage.aspectRatioItems = new ArrayObjectAdapter(detailsPage.aspectRatioOptionAdapter);
            detailsPage.aspectRatioItems.addAll(0, items);
        }

        {

            // The adapter is created even when the movie has no subtitles, and in that case it
            // stays empty.
            detailsPage.subtitleItems = new ArrayObjectAdapter(detailsPage.subtitleOptionAdapter);

            VODDetail detail = detailsPage.detail;
            if (null != detail && detail.isHaveSub()) {
                // The stored choice is per movie id. An empty entry falls back to the system
                // language.
                String curSub = SubtitlePrefs.getInstance().getSubtitle(detailsPage.movie.getVodId());
                if (TextUtils.isEmpty(curSub)) {
                    curSub = VodUtils.getSysLanguage(null);
                }

                keys = resources.getStringArray(R.array.sub_title_arr);
                values = resources.getStringArray(R.array.sub_val_arr);
                int itemCount = null == keys ? 0 : keys.length;
                List<DetailsRvItem> items = new ArrayList(arrLen);

                // The close entry always sits at position 0, which shifts every language row down
                // by one.
                items.add(new DetailsRvItem(resources.getString(R.string.sub_close_key), resources.getString(R.string.sub_close_val), 1, null));
                detailsPage.subtitleIndex = -1;

                for (int index = 0; index < itemCount; ++index) {
                    DetailsRvItem item = new DetailsRvItem(keys[index], values[index], 1, null);
                    if (item.getVal().equals(curSub)) {
                        // The size is read before the add, so keys[0] gets index 1, keys[1] gets
                        // index 2, and so on.
                        detailsPage.subtitleIndex = items.size();
                    }
                    items.add(item);
                }

                if (-1 == detailsPage.subtitleIndex) {
                    // If no language matched, choose 0 when the close value equals curSub;
                    // otherwise choose 1, the first language.
                    detailsPage.subtitleIndex = items.get(0).getVal().equals(curSub)?0:1;
                }

                DetailsRvItem selItem = items.get(detailsPage.subtitleIndex);
                selItem.setStatus(0);

                // Writing the resolved value back means the next call finds it directly instead of
                // falling back again.
                SubtitlePrefs.getInstance().setSubtitle(detailsPage.movie.getVodId(), selItem.getVal());
                // The subtitle is loaded only when an entry other than close is selected.
                if (detailsPage.subtitleIndex > 0) {
                    MovieDetailsFragment.loadSubtitle(detailsPage);
                }

                detailsPage.subtitleItems.addAll(0, items);
            }
        }

        {
            ITrackInfo[] trackInfo = detailsPage.videoView.getTrackInfo();

            // A null track array is treated as no tracks.
            int itemLen = trackInfo == null?0:trackInfo.length;
            List<DetailsRvItem> items = new ArrayList(itemLen);
            IjkMediaPlayer mp = AppUtils.toIjkPlayer(detailsPage.videoView.mediaPlayer);
            // -1 when there is no IjkMediaPlayer, and no track index can match it.
            int selectedAudio = null == mp ?-1:mp.getSelectedTrack(ITrackInfo.MEDIA_TRACK_TYPE_AUDIO);

            for(int index = 0; index < itemLen; ++index) {
                ITrackInfo item = trackInfo[index];
                if (item.getFormat() instanceof IjkMediaFormat
                        && ITrackInfo.MEDIA_TRACK_TYPE_AUDIO == item.getTrackType()) {
                    if (selectedAudio == index) {
                        // audioIndex counts positions among the listed audio rows, while each
                        // row's value holds the raw track index. With tracks [video, audio, audio]
                        // and track 2 selected, the rows are "1" and "2", and audioIndex becomes
                        // 1.
                        detailsPage.audioIndex = items.size();
                    }

                    items.add(new DetailsRvItem(detailsPage.getString(R.string.audio_track_fmt, items.size() + 1), String.valueOf(index), 1, null));
                }
            }

            detailsPage.audioItems = new ArrayObjectAdapter(detailsPage.audioOptionAdapter);
            // A single audio track is not offered for selection
            if (items.size() <= 1) {
                items.clear();
            }

            // The bound check stops a stale index, or a list emptied just above, from throwing; in
            // those cases no row is marked.
            if (detailsPage.audioIndex < items.size()) {
                items.get(detailsPage.audioIndex).setStatus(0);
            }
            detailsPage.audioItems.addAll(0, items);
        }

        ObservableEmitter callback = emitter;
        // Emits a single TRUE and completes, unless disposed.
        if (!callback.isDisposed()) {
            callback.onNext(Boolean.TRUE);
            callback.onComplete();
        }
    }
}
