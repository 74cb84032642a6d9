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

import config.PlayerConfig;
import helper.AppUtils;
import prefs.PlayUrlPrefs;
import subtitle.SubtitleInfo;

/**
 * Builds the decode, aspect ratio, subtitle and audio lists for the details page. accept applies a
 * subtitle when the subtitle view exists.
 */
public final class DetailsTrackLoader implements c7.c_2, z6.d_2 {
    public final MovieDetailsFragment detailsPage;

    public DetailsTrackLoader(MovieDetailsFragment page) {
        this.detailsPage = page;
    }

    @Override
    public void accept(Object obj) {
        SubtitleInfo subtitleObj = (SubtitleInfo) obj;
        View subtitleView = detailsPage.subtitleView;
        if (null != subtitleView) {
            subtitleView.setVisibility(View.VISIBLE);
            detailsPage.subtitleView.setSubtitlePath(subtitleObj);
        }
    }

    @Override
    public void subscribe(z6.c_2 e) {
        Resources resources = detailsPage.getResources();
        String[] tempArr = resources.getStringArray(R.array.movie_details_page_dec_key_arr);
        String[] decVals = resources.getStringArray(R.array.movie_details_page_dec_val_arr);


        // Keys and values are paired by index, so the value array must be at least as long as the
        // key array.
        int arrLen = tempArr.length;
        List<DetailsRvItem> decodeDatas = new ArrayList(arrLen);

        for (int index = 0; index < arrLen; ++index) {
            decodeDatas.add(new DetailsRvItem(tempArr[index], decVals[index], 1, null));
        }

        // Index 0 or 1, so the decode arrays need at least two entries. Status 0 marks the current
        // entry, and every other entry is built with 1.
        detailsPage.decodeIndex = detailsPage.playerSettings.useFirstDecoder()?0:1;
        decodeDatas.get(detailsPage.decodeIndex).setStatus(0);
        detailsPage.decodeItems = new androidx.leanback.widget.a_2(detailsPage.decodeAdapter);

        detailsPage.decodeItems.c(0, decodeDatas);

        {
            tempArr = resources.getStringArray(R.array.movie_details_page_aspect_ratio_key_arr);
            decVals = new String[]{
                    String.valueOf(0),
                    String.valueOf(6),
                    String.valueOf(4),
                    String.valueOf(5),
            };
            PlayerConfig settings = detailsPage.playerSettings;
            String curValue = String.valueOf(settings.prefs.getInt(settings.context.getString(R.string.pref_key_aspect_ratio), IjkVideoView.getAspectRatioDefault()));

            int itemCount = tempArr.length;
            List<DetailsRvItem> items = new ArrayList(arrLen);

            for (int i = 0; i < itemCount; ++i) {
                String decVal = decVals[i];
                // If the stored value matches no entry, aspectRatioIndex keeps its previous value.
                if (decVal.equals(curValue)) {
                    detailsPage.aspectRatioIndex = i;
                }
                items.add(new DetailsRvItem(tempArr[i], decVal, 1, null));
            }
            items.get(detailsPage.aspectRatioIndex).setStatus(0);
            detailsPage.aspectRatioItems = new androidx.leanback.widget.a_2(detailsPage.aspectRatioAdapter);
            detailsPage.aspectRatioItems.c(0, items);
        }

        {

            detailsPage.subtitleItems = new androidx.leanback.widget.a_2(detailsPage.subtitleAdapter);

            VODDetail detail = detailsPage.detail;
            if (null != detail && detail.isHaveSub()) {
                String curSub = PlayUrlPrefs.get().getSubtitle(detailsPage.currentMovie.getVodId());
                // With no saved choice for this movie, the system language is used.
                if (TextUtils.isEmpty(curSub)) {
                    curSub = VodUtils.getSysLanguage(null);
                }

                tempArr = resources.getStringArray(R.array.sub_title_arr);
                decVals = resources.getStringArray(R.array.sub_val_arr);
                int itemCount = null == tempArr ? 0 : tempArr.length;
                List<DetailsRvItem> items = new ArrayList(arrLen);

                // The close entry is always at index 0, so subtitle entries start at 1.
                items.add(new DetailsRvItem(resources.getString(R.string.sub_close_key), resources.getString(R.string.sub_close_val), 1, null));
                detailsPage.subtitleIndex = -1;

                for (int index = 0; index < itemCount; ++index) {
                    DetailsRvItem item = new DetailsRvItem(tempArr[index], decVals[index], 1, null);
                    if (item.getVal().equals(curSub)) {
                        detailsPage.subtitleIndex = items.size();
                    }
                    items.add(item);
                }

                // With no match, index 0 is used if the close value equals curSub, otherwise 1.
                // The subtitle array must then hold at least one entry.
                if (-1 == detailsPage.subtitleIndex) {
                    detailsPage.subtitleIndex = items.get(0).getVal().equals(curSub)?0:1;
                }

                DetailsRvItem selItem = items.get(detailsPage.subtitleIndex);
                selItem.setStatus(0);

                // The resolved choice, including a fallback, is saved back as this movie's
                // subtitle.
                PlayUrlPrefs.get().putSubtitle(detailsPage.currentMovie.getVodId(), selItem.getVal());
                // The play URL is reloaded only when an entry other than close is selected.
                if (detailsPage.subtitleIndex > 0) {
                    MovieDetailsFragment.loadPlayUrl(detailsPage);
                }

                detailsPage.subtitleItems.c(0, items);
            }
        }

        {
            ITrackInfo[] trackInfo = detailsPage.playerView.getTrackInfo();

            int itemLen = trackInfo == null?0:trackInfo.length;
            List<DetailsRvItem> items = new ArrayList(itemLen);
            IjkMediaPlayer mp = AppUtils.getIjkPlayer(detailsPage.playerView.mediaPlayer);
            // -1 when no Ijk player is available, so no track index matches.
            int selectedAudio = null == mp ?-1:mp.getSelectedTrack(ITrackInfo.MEDIA_TRACK_TYPE_AUDIO);

            for(int index = 0; index < itemLen; ++index) {
                ITrackInfo item = trackInfo[index];
                if (item.getFormat() instanceof IjkMediaFormat
                        && ITrackInfo.MEDIA_TRACK_TYPE_AUDIO == item.getTrackType()) {
                    // audioIndex counts audio tracks only, while the value keeps the full track
                    // index. For tracks [video, audio, audio] with 2 selected, the labels are
                    // numbered 1 and 2, the values are "1" and "2", and audioIndex is 1.
                    if (selectedAudio == index) {
                        detailsPage.audioIndex = items.size();
                    }

                    items.add(new DetailsRvItem(detailsPage.getString(R.string.audio_track_fmt, items.size() + 1), String.valueOf(index), 1, null));
                }
            }

            detailsPage.audioItems = new androidx.leanback.widget.a_2(detailsPage.audioAdapter);
            // A single audio track is not offered for selection
            if (items.size() <= 1) {
                items.clear();
            }

            // Guards against a cleared list or a stale index left from an earlier run.
            if (detailsPage.audioIndex < items.size()) {
                items.get(detailsPage.audioIndex).setStatus(0);
            }
            detailsPage.audioItems.c(0, items);
        }

        g7.b_2.a_2 callback = (g7.b_2.a_2) e;
        // Emits a single TRUE and completes, unless c() returns true.
        if (!callback.c()) {
            callback.e(Boolean.TRUE);
            callback.b();
        }
    }
}
