/*
 * Exercises the search page's on-screen keyboard, its search requests and its result grid.
 * openSearch logs in, starts the app and opens a fresh SearchPageFragment, waiting until the key
 * row has keys and the loading view is gone. Keys are found in keyList by their view tags and
 * pressed with a click. Each search is detected by comparing the "search" count that content keeps
 * before and after an action. waitForResults also waits for searchDisposable to clear and the
 * loading view to hide, so movieRow and pageParams are read only after a request has been handled.
 */
package app.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.leanback.widget.ItemBridgeAdapter;
import androidx.leanback.widget.VerticalGridView;
import androidx.recyclerview.widget.RecyclerView;

import com.vod.db.datas.VodMovie;

import org.junit.Test;
import org.robolectric.annotation.Config;

import app.vod.ui.MovieGridAdapter;
import support.AppTest;
import support.Wait;

public class SearchPageFragmentTest extends AppTest {
    private SearchPageFragment search;

    private SearchPageFragment openSearch() {
        logIn();
        start();
        search = open(new SearchPageFragment());
        // Keys in the row and a hidden loading view together mean the page is ready to take input.
        Wait.until(() -> search.keyRowAdapter.getItemCount() > 0 && search.loadingView.getVisibility() == View.GONE);
        return search;
    }

    // The item view at position of a grid, scrolled into view.
    private static View item(VerticalGridView grid, int position) {
        // setSelectedPosition scrolls the leanback grid so the position gets a bound holder;
        // without it an off-screen position gives null.
        grid.setSelectedPosition(position);
        Wait.until(() -> grid.findViewHolderForAdapterPosition(position) != null);
        return grid.findViewHolderForAdapterPosition(position).itemView;
    }

    // The key the grid shows at position.
    private String key(int position) {
        // Each key view carries its letter as its tag, so keys are found by what they type, not by
        // where they sit.
        return (String) item(search.keyList, position).getTag();
    }

    /**
     * Scans positions from 0 until a tag equals key; the loop has no upper bound, so the key must
     * be present in the current row.
     */
    private void type(String key) {
        for (int i = 0; ; i++) {
            if (key.equals(key(i))) {
                item(search.keyList, i).performClick();
                return;
            }
        }
    }

    /**
     * Tests take this before an action and compare it afterwards to see whether the action sent a
     * search.
     */
    private int searches() {
        return content.count("search");
    }

    /**
     * All three must hold: a higher count only shows that a request went out, while a null
     * searchDisposable and a gone loading view show that its result has been handled.
     */
    private void waitForResults(int searchesBefore) {
        Wait.until(() -> searches() > searchesBefore && search.searchDisposable == null
                && search.loadingView.getVisibility() == View.GONE);
    }

    /**
     * Scrolls the result grid to the card first, then unwraps the leanback bridge holder to the
     * MovieCardHolder.
     */
    private MovieGridAdapter.MovieCardHolder card(int position) {
        item(search.resultList, position);
        return (MovieGridAdapter.MovieCardHolder) ((ItemBridgeAdapter.ViewHolder)
                search.resultList.findViewHolderForAdapterPosition(position)).getViewHolder();
    }

    // The remote's Down key on a focused card.
    private static void down(View card) {
        // Focus comes first so the key event reaches the card the way a remote press on a focused
        // card would.
        card.requestFocus();
        card.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_DOWN));
    }

    private String title(int position) {
        return ((VodMovie) search.movieRow.get(position)).getTitle();
    }

    // Pinyin keys by default; the py/zy toggle switches to the zhuyin row and clears the input.
    @Test
    public void keyRowsArePinyinByDefaultAndToggle() {
        openSearch();
        assertTrue(search.isPinyinMode);
        assertEquals("A", key(0));
        type("B");
        // A key press appends its letter to searchInput.
        assertEquals("B", search.searchInput.getText().toString());

        search.inputTypeLayout.performClick();
        assertEquals("ㄅ", key(0));
        assertEquals("", search.searchInput.getText().toString());
    }

    /**
     * Runs with a Taiwanese locale, so the page is expected to start on zhuyin keys instead of
     * pinyin.
     */
    @Test
    @Config(qualifiers = "zh-rTW")
    public void zhuyinKeysWhenTheSystemIsTaiwanese() {
        openSearch();
        assertEquals("ㄅ", key(0));
        // A zhuyin key searches by the pinyin initial it stands for: ㄒ is x.
        int before = searches();
        type("ㄒ");
        waitForResults(before);
        // The same 8 movies that the plain x search finds in typingSearchesByInitialsAndHanText.
        assertEquals(8, search.movieRow.size());
        assertEquals("星河漫游", title(0));
    }

    // Keys, clear, backspace and space each search; pinyin initials and Han text (traditional
    // converted to simplified) find their movies, shown as cards.
    @Test
    public void typingSearchesByInitialsAndHanText() {
        openSearch();
        int before = searches();
        type("X");
        type("H");
        waitForResults(before);
        assertEquals(3, search.movieRow.size());
        MovieGridAdapter.MovieCardHolder card = card(0);
        assertEquals("星河漫游", card.title.getText().toString());
        assertEquals("8.7", card.score.getText().toString());
        assertEquals("4K", card.resolution.getText().toString());
        assertEquals(View.VISIBLE, card.subtitleIcon.getVisibility());
        assertEquals(View.VISIBLE, card.audioIcon.getVisibility());
        assertEquals("All 24", card.updateStatus.getText().toString());

        before = searches();
        // Backspace drops H from XH; the keyword becomes lower-case "x" although the keys are
        // upper case, and 8 movies match that one initial.
        search.backButton.performClick();
        waitForResults(before);
        assertEquals("x", search.pageParams.keyword);
        assertEquals(8, search.movieRow.size());

        before = searches();
        // A trailing space after x gives a keyword that matches nothing, so the grid empties.
        search.spaceButton.performClick();
        waitForResults(before);
        assertEquals(0, search.movieRow.size());

        before = searches();
        search.clearButton.performClick();
        waitForResults(before);
        // Clearing leaves the keyword null, not an empty string, and still sends a search.
        assertNull(search.pageParams.keyword);

        before = searches();
        // Text set directly into the input searches too; the traditional characters are expected
        // to be searched as Han text (keywordType 1) and to find the simplified title.
        search.searchInput.setText("長安");
        waitForResults(before);
        assertEquals(1, search.pageParams.keywordType);
        assertEquals(1, search.movieRow.size());
        assertEquals("长安少年", title(0));
    }

    // Down on the last row loads the next page, until the last page.
    @Test
    public void downOnTheLastRowLoadsTheNextPage() {
        openSearch();
        int before = searches();
        type("X");
        waitForResults(before);
        // Three pages with 8 movies on the first; the loop below expects 16 and then 21, that is 8
        // + 8 + 5.
        assertEquals(3, search.pageParams.totalPages);
        assertEquals(8, search.movieRow.size());

        // Row 0 of 2: not yet.
        down(card(0).view);
        // Down on the first card is not on the last row, so the count is still only one above
        // before, from the X search alone.
        assertEquals(before + 1, searches());

        for (int expected : new int[]{16, 21}) {
            before = searches();
            // Down on the last loaded card fetches the next page: page 2 brings the total to 16,
            // page 3 to 21.
            down(card(search.movieRow.size() - 1).view);
            waitForResults(before);
            assertEquals(expected, search.movieRow.size());
        }
        before = searches();
        // Card 20 is the last of 21 and currentPage has reached totalPages (3), so no request is
        // expected and no wait is needed.
        down(card(20).view);
        assertEquals(before, searches());
        assertEquals(3, search.pageParams.currentPage);
    }

    // No match: no cards and no error. Server down: the ring stops and the cards stay.
    @Test
    public void noMatchAndServerDown() {
        openSearch();
        int before = searches();
        // Q alone finds 4 movies; a second Q makes the keyword QQ, which finds none and raises no
        // error.
        type("Q");
        waitForResults(before);
        assertEquals(4, search.movieRow.size());

        before = searches();
        type("Q");
        waitForResults(before);
        assertEquals(0, search.movieRow.size());

        // With the server stopped the search fails; the page still has to clear searchDisposable,
        // hide the ring and drop its animator.
        content.stop();
        search.searchInput.setText("海");
        Wait.until(() -> search.searchDisposable == null);
        assertEquals(View.GONE, search.loadingView.getVisibility());
        assertNull(search.loadingView.animator);
        assertEquals(0, search.movieRow.size());
    }

    // A result's click opens its details page; the search page comes back on Back.
    @Test
    public void clickingAResultOpensItsDetails() {
        openSearch();
        int before = searches();
        search.searchInput.setText("海");
        waitForResults(before);
        card(1).view.performClick();
        Wait.until(() -> page() instanceof MovieDetailsFragment);
        // The details page is opened with the movie of the clicked card, compared by vodId.
        assertEquals(((VodMovie) search.movieRow.get(1)).getVodId(), ((MovieDetailsFragment) page()).movie.getVodId());

        // Count taken before Back: returning to the search page must not send the search again.
        int searches = searches();
        controller.get().onBackPressed();
        Wait.until(() -> page() == search && search.isResumed() && search.searchDisposable == null);
        assertEquals(searches, searches());
    }

    // Behind the login check: the select page's left panel opens the search page.
    @Test
    public void selectPagesLeftPanelOpensSearch() {
        home().leftRoot.performClick();
        Wait.until(() -> page() instanceof SearchPageFragment);
    }
}
