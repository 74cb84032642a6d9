package app.core;

import android.content.Context;

import com.coolcat.tv.cr.R;
import com.google.gson.JsonObject;
import com.vod.cfgs.VodVoiceCfg;

/**
 * What a page asks the content server for: the page it is (pageName, pageCode), the query
 * (keyword and its type, search type) and the paging (currentPage of totalPages, 1-based, at
 * pageSize). enabled lets the repository keep the movies found on the device; refresh starts the
 * query again from the first page. A voice query (voiceQuery) is voiceCfg's, in the language.
 */
public final class PageParams {
    public String pageName;
    public String pageCode;
    public String keyword;
    public String language;
    public int pageSize;
    public int mode;
    public int currentPage;
    public int totalPages;
    public int totalCount;
    public int loadedCount;
    public int requestType;
    public int keywordType;
    public int searchType;
    public boolean cacheable;
    public boolean enabled;
    public boolean refresh;
    public boolean voiceQuery;
    public VodVoiceCfg voiceCfg;

    public void reset() {
        keyword = null;
        currentPage = 1;
        totalPages = 0;
        totalCount = 0;
        loadedCount = 0;
        keywordType = 0;
        searchType = 0;
        refresh = false;
    }

    // The device's own lists; the details page recommends from a topic for these.
    public String historyQueryKey(Context context) {
        return topicKey(context.getString(R.string.fav_history_page_history_topic));
    }

    public String favQueryKey(Context context) {
        return topicKey(context.getString(R.string.fav_history_page_fav_topic));
    }

    private static String topicKey(String topic) {
        JsonObject key = new JsonObject();
        key.addProperty("topicId", topic);
        key.addProperty("method", "1-1-33");
        return key.toString();
    }

    /**
     * The listing these parameters describe; movies found are kept under it on the device.
     */
    public String queryKey() {
        JsonObject key = new JsonObject();
        key.addProperty("pageName", pageName);
        key.addProperty("method", pageCode);
        key.addProperty("keyword", keyword);
        key.addProperty("keywordType", keywordType);
        return key.toString();
    }
}
