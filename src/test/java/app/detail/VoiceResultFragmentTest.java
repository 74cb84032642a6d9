package app.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import com.github.promeg.pinyinhelper.Pinyin;
import com.utils.AppMain;
import com.vod.db.datas.VodMovie;

import org.junit.Test;

import support.AppTest;
import support.Wait;

public class VoiceResultFragmentTest extends AppTest {
    private VoiceResultFragment voice;

    // A voice search given to the app on its home: the search intent with its query.
    private VoiceResultFragment speak(String query) {
        home();
        controller.newIntent(new Intent(Intent.ACTION_SEARCH).putExtra(SearchManager.QUERY, query));
        Wait.until(() -> page() instanceof VoiceResultFragment && ((VoiceResultFragment) page()).pendingRequest == null
                && content.count("search") > 0);
        return voice = (VoiceResultFragment) page();
    }

    private View card(int position) {
        voice.gridView.setSelectedPosition(position);
        Wait.until(() -> voice.gridView.findViewHolderForAdapterPosition(position) != null);
        return voice.gridView.findViewHolderForAdapterPosition(position).itemView;
    }

    private static boolean saysXing(String title) {
        return (" " + Pinyin.toPinyin(title, " ") + " ").contains(" XING ");
    }

    // One Han character is searched in pinyin among the titles (homophones too: 幸 is XING).
    @Test
    public void oneCharacterFindsTitlesByPinyin() {
        speak("星");
        assertEquals("星", voice.titleText.getText().toString());
        assertEquals("XING ", voice.voiceCfg.searchName);
        assertEquals(content.movies.stream().filter(m -> saysXing(m.get("title").getAsString())).count(),
                voice.queryParams.totalCount);
        for (int i = 0; i < voice.listAdapter.size(); i++) {
            assertTrue(saysXing(((VodMovie) voice.listAdapter.get(i)).getTitle()));
        }
        Wait.until(() -> voice.videoCountText.getText().toString().equals("1/" + voice.queryParams.totalCount));
    }

    // A longer query is looked for among titles, directors and actors.
    @Test
    public void longerQueryFindsDirectorsAndActors() {
        speak("李明");
        assertEquals("LI MING ", voice.voiceCfg.searchNameDirectorActor);
        long people = content.movies.stream().filter(m -> (m.get("director").getAsString() + ","
                + m.get("actor").getAsString()).contains("李明")).count();
        assertEquals(people, voice.queryParams.totalCount);
        assertTrue(people > 0);
    }

    // Down in the last row loads the next page until the total is reached.
    @Test
    public void downInTheLastRowLoadsTheNextPage() {
        speak("星");
        int total = voice.queryParams.totalCount;
        assertEquals(5, voice.listAdapter.size());
        View last = card(4);
        last.requestFocus();
        last.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_DOWN));
        Wait.until(() -> voice.listAdapter.size() == total && voice.pendingRequest == null);
        int searches = content.count("search");
        View end = card(total - 1);
        end.requestFocus();
        end.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_DOWN));
        assertEquals(searches, content.count("search"));
    }

    // In compact mode the list loads on to the end as it is scrolled, with "loaded/total".
    @Test
    public void compactModeLoadsOnScrollToTheEnd() {
        AppMain.ctx().getSharedPreferences(AppMain.PREFS, Context.MODE_PRIVATE).edit().putBoolean(AppMain.KEY_COMPACT_MODE, true).commit();
        speak("星");
        int total = voice.queryParams.totalCount;
        Wait.until(() -> voice.compactAdapter.getItemCount() == total);
        assertEquals(total + "/" + total, voice.videoCountText.getText().toString());

        // Back from a card's details, the list stays as it was loaded: no search runs again.
        int searches = content.count("search");
        voice.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        Wait.until(() -> page() instanceof MovieDetailsFragment);
        controller.get().onBackPressed();
        Wait.until(() -> page() == voice && voice.isResumed() && voice.pendingRequest == null);
        assertEquals(total, voice.compactAdapter.getItemCount());
        assertEquals(searches, content.count("search"));
    }

    // No match: an empty grid and a total of 0.
    @Test
    public void noMatchShowsNothing() {
        speak("无人");
        assertEquals(0, voice.listAdapter.size());
        assertEquals(0, voice.queryParams.totalCount);
    }

    // A card's click opens its details page.
    @Test
    public void clickingACardOpensItsDetails() {
        speak("星");
        VodMovie movie = (VodMovie) voice.listAdapter.get(2);
        card(2).performClick();
        Wait.until(() -> page() instanceof MovieDetailsFragment);
        assertEquals(movie.getVodId(), ((MovieDetailsFragment) page()).movie.getVodId());
    }
}
