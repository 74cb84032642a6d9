/*
 * Holds a search page fragment reference and serves as both a compact key listener and a search
 * result listener.
 */
package app.detail;

import app.vod.ui.CompactKeyAdapter;
import app.vod.ui.SearchResultAdapter;

public final class CallbackHolder
        implements CompactKeyAdapter.KeyListener, SearchResultAdapter.SearchResultListener {
    public final SearchPageFragment fragment;

    public CallbackHolder(SearchPageFragment fragment) {
        this.fragment = fragment;
    }
}
