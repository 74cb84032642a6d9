package app.core;

import com.google.gson.JsonObject;

/**
 * What a page asks the content server for: the page it is (pageName, pageCode), the query
 * (keyword and its type, search type) and the paging (currentPage of totalPages, 1-based, at
 * pageSize). cacheable and enabled let the repository read and keep the movies found on the
 * device; refresh starts the query again from the first page.
 */
public final class PageParams {
    public String pageName;
    public String pageCode;
    public String keyword;
    public int pageSize;
    public int mode;
    public int currentPage;
    public int totalPages;
    public int totalCount;
    public int keywordType;
    public int searchType;
    public boolean cacheable;
    public boolean enabled;
    public boolean refresh;

    public void reset() {
        keyword = null;
        currentPage = 1;
        totalPages = 0;
        totalCount = 0;
        keywordType = 0;
        searchType = 0;
        refresh = false;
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
