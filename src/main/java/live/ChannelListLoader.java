/*
 * Builds the live-TV channel catalogue from a playlist JSON string. loadChannels parses each entry
 * of the data array into a Chal, groups the channels by category in channelsByKind, and lists the
 * groups in kinds alongside built-in groups for all, favourite, hot, history and decoder entries.
 * The history and favourite groups are rebuilt from name lists stored through AppAdapter, and the
 * stored favourite list is rewritten to the names that are still found. Pending text batches then
 * go to GoogleTranslationer, and the results fill any empty display names.
 */
package live;

import android.content.Context;
import android.text.TextUtils;

import androidx.collection.ArrayMap;
import androidx.collection.SimpleArrayMap;

import com.coolcat.tv.cr.R;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.googletranslationer.db.GoogleTranslationer;
import com.googletranslationer.db.cls.TranslationDBMgr;
import com.googletranslationer.db.utils.TransUtils;
import com.linklib.utils.AppAdapter;
import com.linklib.utils.JsonHelper;
import com.models.live.datas.Chal;
import com.models.live.datas.Kind;
import com.utils.AppMain;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class ChannelListLoader {
    /**
     * Target language, read once at construction and used for every translation request.
     */
    public String dstLang;
    /**
     * Keyed by kind name; each kind in kinds has a list here. It is null before the first load and
     * after a load that yields no channels.
     */
    public ArrayMap<String, ArrayList<Chal>> channelsByKind;
    /**
     * Number of parsed channels, which is also the last id handed out, since ids run 1, 2, 3 and
     * so on in playlist order.
     */
    public int channelCount;
    /**
     * Size of kinds including the decoder group, or 0 when no channel was parsed.
     */
    public int kindCount;
    public ArrayList<Kind> kinds;
    public Kind probeKind;
    public ArrayList<Chal> allChannels;
    public ArrayList<Chal> hotChannels;
    /**
     * Batches of text queued for translation with the default source language and newline as
     * separator; like the buffers below, they are kept across calls.
     */
    public ArrayList<StringBuilder> textBatches = new ArrayList<>(0);
    public ArrayList<StringBuilder> secondaryTextBatches = new ArrayList<>(0);
    public StringBuilder textBuffer = new StringBuilder();
    public StringBuilder secondaryTextBuffer = new StringBuilder();

    public ChannelListLoader() {
        TranslationDBMgr.Ins().getTranslationEntryQuery("", "");
        this.dstLang = TransUtils.getDstLang(AppMain.ctx(), "");
    }

    /**
     * Resets the counts and result fields first, so an empty playlistJson returns with kinds and
     * channelsByKind null and both counts 0.
     */
    public final void loadChannels(Context context, String playlistJson) {
        int counter = 0;
        this.channelCount = 0;
        this.kindCount = 0;
        this.kinds = null;
        this.channelsByKind = null;
        if (TextUtils.isEmpty(playlistJson)) {
            return;
        }
        this.probeKind = new Kind();
        this.channelsByKind = new ArrayMap<>();
        this.kinds = new ArrayList<>();
        // The all group sits at index 0, and the hot group is inserted at index 1 right after it.
        // allChannels serves as the all group's list, so each parsed channel is added to it too.
        Kind allTvGroup = new Kind();
        allTvGroup.setName(AppMain.ctx().getString(R.string.live_all_tv));
        allTvGroup.setShowName(context.getString(R.string.live_kind_all));
        this.kinds.add(allTvGroup);
        this.allChannels = new ArrayList<>();
        this.channelsByKind.put(allTvGroup.getName(), this.allChannels);

        Kind hotTvGroup = new Kind();
        hotTvGroup.setName(AppMain.ctx().getString(R.string.hot_tv));
        hotTvGroup.setShowName(context.getString(R.string.live_hot_tv));
        this.kinds.add(1, hotTvGroup);
        this.hotChannels = new ArrayList<>();
        this.channelsByKind.put(hotTvGroup.getName(), this.hotChannels);

        try {
            JsonArray data = JsonHelper.getAsArray(JsonHelper.getAsObject(playlistJson), "data");
            // A missing data array gives a count of 0, so the loop is skipped and the load ends as
            // if no channel was found.
            int channelDataCount = data == null ? 0 : data.size();
            StringBuilder fullNameBuilder = new StringBuilder();
            for (int i = 0; i < channelDataCount; ++i) {
                fullNameBuilder.setLength(0);
                JsonObject channelJson = data.get(i).getAsJsonObject();
                String category = JsonHelper.getAsString(channelJson, "category");
                String deco = JsonHelper.getAsString(channelJson, "deco");
                String chalName = JsonHelper.getAsString(channelJson, "name");
                Chal channel = new Chal();
                channel.setName(chalName);
                channel.setShowName(chalName);
                // The search name drops punctuation, symbols and whitespace, so "News 24-HD"
                // becomes "News24HD".
                channel.setSearchName(chalName.replaceAll("\\p{P}|\\p{S}|\\s", ""));
                channel.setCategory(category);
                // Only a deco value of exactly "1" marks the channel as soft.
                channel.setSoft(!TextUtils.isEmpty(deco) && deco.equals("1"));
                channel.setUrl(JsonHelper.getAsString(channelJson, "url"));
                channel.setLogoUrl(JsonHelper.getAsString(channelJson, "icon"));
                channel.setForeshow(JsonHelper.getAsString(channelJson, "foreshow"));

                // probeKind is reused as a probe to check whether this category is already listed
                this.probeKind.setName(category);
                if (!this.kinds.contains(this.probeKind)) {
                    Kind kind = new Kind();
                    kind.setName(category);
                    kind.setShowName(category);
                    this.kinds.add(kind);
                    this.channelsByKind.put(category, new ArrayList<>());
                }
                channel.setId(++this.channelCount);
                this.channelsByKind.get(category).add(channel);
                this.allChannels.add(channel);
            }
        } catch (Exception e) {
        }
        // An exception inside the try ends parsing but keeps the channels already added; if the
        // third of five entries fails while being read, channelCount is 2 and the groups are built
        // from those two. When no channel was parsed, the fields are nulled at the end instead.
        if (this.channelCount > 0) {
            ArrayList favoriteChannelNames;
            ArrayList historyChannelNames;
            Kind historyGroup = new Kind();
            historyGroup.setName(context.getString(R.string.hist_tv));
            historyGroup.setShowName(context.getString(R.string.live_kind_his));
            // History is appended after the categories, giving the order all, hot, the categories,
            // then history at this point.
            this.kinds.add(historyGroup);
            this.channelsByKind.put(historyGroup.getName(), new ArrayList<>());
            try {
                Object stored = AppAdapter.getInstance().getObj("HIS-LIST");
                // A stored value that is not an ArrayList counts as no history, while a failing
                // read gives an empty list.
                historyChannelNames = stored instanceof ArrayList ? (ArrayList)stored : null;
            } catch (Exception e) {
                historyChannelNames = new ArrayList();
            }
            if (historyChannelNames != null && !historyChannelNames.isEmpty()) {
                ArrayList<Chal> historyChannels = this.channelsByKind.get(historyGroup.getName());
                // Walks the stored names backwards, so a stored [A, B, C] yields C, B, A; names
                // with no loaded channel are skipped. indexOf compares through Chal.equals against
                // a Chal that holds only the name.
                for (int j = historyChannelNames.size() - 1; j >= 0; --j) {
                    String historyChannelName = (String)historyChannelNames.get(j);
                    Chal historyChannel = new Chal();
                    historyChannel.setName(historyChannelName);
                    int index = this.allChannels.indexOf(historyChannel);
                    if (index < 0) continue;
                    historyChannels.add(this.allChannels.get(index));
                }
            }
            Kind favoriteGroup = new Kind();
            favoriteGroup.setName(AppMain.res().getString(R.string.sc_tv));
            favoriteGroup.setShowName(context.getString(R.string.live_kind_fav));
            this.channelsByKind.put(favoriteGroup.getName(), new ArrayList<>());
            // Inserted at index 1, so the order becomes all, favourite, hot, the categories, then
            // history.
            this.kinds.add(1, favoriteGroup);
            ArrayList<Chal> favoriteChannels = this.channelsByKind.get(favoriteGroup.getName());
            try {
                Object stored = AppAdapter.getInstance().getObj("FAV-LIST");
                favoriteChannelNames = stored instanceof ArrayList ? (ArrayList)stored : null;
            } catch (Exception e) {
            	favoriteChannelNames = new ArrayList();
            }
            // A null or empty stored list leaves storage untouched.
            if (favoriteChannelNames != null) {
                int favoriteChannelCount = favoriteChannelNames.size();
                if (favoriteChannelCount > 0) {
                	ArrayList<String> validFavoriteChannelNames = new ArrayList<>();
                    for (int k = 0; k < favoriteChannelCount; ++k) {
                        Chal favoriteChannel = new Chal();
                        favoriteChannel.setName((String)favoriteChannelNames.get(k));
                        int index = this.allChannels.indexOf(favoriteChannel);
                        if (index < 0) continue;
                        favoriteChannels.add(this.allChannels.get(index));
                        validFavoriteChannelNames.add(favoriteChannel.getName());
                    }
                    // Rewrites the stored favourites to the names that were found: a stored [A, X,
                    // B] with X not loaded saves [A, B]. If no name is found, the key is removed.
                    if (validFavoriteChannelNames.size() > 0) {
                        AppAdapter.getInstance().saveObj("FAV-LIST", validFavoriteChannelNames);
                    } else {
                        AppAdapter.getInstance().remove("FAV-LIST");
                    }
                }
            }
            String decoderGroupName = AppMain.res().getString(R.string.live_decoder);
            Kind decoderGroup = new Kind();
            decoderGroup.setName(decoderGroupName);
            decoderGroup.setShowName(context.getString(R.string.live_kind_dec));
            this.kinds.add(decoderGroup);

            this.kindCount = this.kinds.size();
            // The decoder group lists two pseudo-channels, a hardware and a software decoder; both
            // use the decoder group's name as their category and neither is in allChannels.
            ArrayList<Chal> decoderChannels = new ArrayList<>(2);
            Chal hardDecoder = new Chal();
            hardDecoder.setCategory(decoderGroupName);
            hardDecoder.setName(AppMain.res().getString(R.string.hw_dec));
            hardDecoder.setShowName(hardDecoder.getName());
            decoderChannels.add(hardDecoder);
            Chal softDecoder = new Chal();
            softDecoder.setCategory(decoderGroupName);
            softDecoder.setName(AppMain.res().getString(R.string.sf_dec));
            softDecoder.setShowName(softDecoder.getName());
            decoderChannels.add(softDecoder);
            this.channelsByKind.put(decoderGroup.getName(), decoderChannels);

            // Each buffer joins its batch list only when it is non-empty; with no batch at all,
            // the method returns before any translation.
            if (this.textBuffer.length() > 0) {
                this.textBatches.add(this.textBuffer);
            }
            if (this.secondaryTextBuffer.length() > 0) {
                this.secondaryTextBatches.add(this.secondaryTextBuffer);
            }
            if (this.textBatches.isEmpty() && this.secondaryTextBatches.isEmpty()) {
                return;
            }
            // Translate the collected names and fill in missing display names
            String sourceLang = AppMain.res().getString(R.string.google_translation_def_src_lang);
            SimpleArrayMap<String, String> translationMap = new ArrayMap<String, String>();
            GoogleTranslationer translationEngine = GoogleTranslationer.Ins();
            int primaryBatchCount = this.textBatches.size();
            for (int i = 0; i < primaryBatchCount; ++i) {
                this.textBuffer = this.textBatches.get(i);
                // Each batch is sent with the default source language and newline as separator. A
                // null result is skipped, and later batches overwrite earlier keys in
                // translationMap.
                Map<String, String> translationResult = translationEngine.translation(this.textBuffer.toString(), sourceLang, this.dstLang, "\n");
                if (translationResult == null) continue;
                translationMap.putAll((SimpleArrayMap<String, String>) translationResult);
            }
            int secondaryBatchCount = this.secondaryTextBatches.size();
            for (; counter < secondaryBatchCount; ++counter) {
                this.secondaryTextBuffer = this.secondaryTextBatches.get(counter);
                // Secondary batches are sent without the default source language but are otherwise
                // handled like the loop above.
                Map<String, String> translationResult = translationEngine.translation(this.secondaryTextBuffer.toString(), "", this.dstLang, "\n");
                if (translationResult == null) continue;
                translationMap.putAll((SimpleArrayMap<String, String>) translationResult);
            }
            // Every kind was given a list in channelsByKind above, so each lookup here returns
            // one. Only empty display names are filled: a kind keeps an empty name when no
            // translation exists, while a channel falls back to its raw name.
            for (Kind kind : this.kinds) {
                String kindName = kind.getName();
                if (TextUtils.isEmpty(kind.getShowName())) {
                    String translatedKind = translationMap.get(kindName);
                    if (!TextUtils.isEmpty(translatedKind)) {
                        kind.setShowName(translatedKind);
                    }
                }
                List<Chal> channels = this.channelsByKind.get(kindName);
                for (Chal chal : channels) {
                    String chalName = chal.getName();
                    if (!TextUtils.isEmpty(chal.getShowName())) continue;
                    String translatedChal = translationMap.get(chalName);
                    if (TextUtils.isEmpty(translatedChal)) {
                        translatedChal = chal.getName();
                    }
                    chal.setShowName(translatedChal);
                }
            }
            return;
        }
        // Reached only when no channel was parsed: the result fields go back to null and 0, as for
        // empty input, though allChannels and probeKind keep the objects created above.
        this.channelCount = 0;
        this.kindCount = 0;
        this.kinds = null;
        this.channelsByKind = null;
    }

}
