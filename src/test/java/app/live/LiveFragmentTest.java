/*
 * Checks the live TV page against the content server's playlist.json: its kind list, its channel
 * list, playing a chosen channel, the history kind and a failed load. The test builds the expected
 * kinds itself by reading the same file from ContentServer.DATA and collecting categories in
 * first-seen order, then compares them with the page's adapters and list rows. click waits for a
 * ListView row to be laid out before sending performItemClick, since rows only exist after layout.
 */
package app.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.models.live.datas.Chal;
import com.models.live.datas.Kind;

import org.junit.Test;

import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import app.detail.SelectFragment;
import server.ContentServer;
import support.AppTest;
import support.Wait;

public class LiveFragmentTest extends AppTest {
    private LiveFragment live;

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    // Clicks the row at position of a list, once it is laid out.
    private static View click(ListView list, int position) {
        // getChildAt indexes the visible children, which match adapter positions only while the
        // list is scrolled to the top.
        Wait.until(() -> list.getChildCount() > position);
        View row = list.getChildAt(position);
        // The row id passed is the position itself.
        list.performItemClick(row, position, position);
        return row;
    }

    // The select page's right panel opens the live page: the kinds and channels of the content
    // server's playlist; a chosen channel plays with its number and name in the bottom bar and
    // then stands first in the history kind.
    @Test
    public void rightPanelListsAndPlaysChannels() throws Exception {
        logIn();
        start();
        open(new SelectFragment()).rightRoot.performClick();
        // A non-null playlistJson marks the playlist as loaded, so the adapters can be read.
        Wait.until(() -> page() instanceof LiveFragment && ((LiveFragment) page()).playlistJson != null);
        live = (LiveFragment) page();
        JsonArray playlist = JsonParser.parseString(Files.readString(ContentServer.DATA.resolve("playlist.json")))
                .getAsJsonObject().getAsJsonArray("data");
        List<String> categories = new ArrayList<>();
        for (int i = 0; i < playlist.size(); i++) {
            String category = playlist.get(i).getAsJsonObject().get("category").getAsString();
            // Distinct categories kept in first-seen order, the order the kind list is expected to
            // show them in.
            if (!categories.contains(category)) categories.add(category);
        }
        // Five kinds beyond the categories: "All channels" sits at row 0 and the first category at
        // row 3, so three fixed kinds come before the categories and two after, the second-to-last
        // being history.
        assertEquals(categories.size() + 5, live.kindAdapter.getCount());
        Wait.until(() -> live.channels.kindList.getChildCount() > 3);
        assertEquals("All channels", text(live.channels.kindList.getChildAt(0), com.coolcat.tv.cr.R.id.kind_name));
        assertEquals(categories.get(0), text(live.channels.kindList.getChildAt(3), com.coolcat.tv.cr.R.id.kind_name));
        // With "All channels" shown, the channel adapter holds every playlist entry.
        assertEquals(playlist.size(), live.chalAdapter.getCount());

        // Row 4 is the second category (3 + 1); the loop then finds that category's first channel
        // in playlist order, expected at the top of the channel list.
        click(live.channels.kindList, 4);
        JsonObject second = null;
        for (int i = 0; i < playlist.size() && second == null; i++) {
            JsonObject channel = playlist.get(i).getAsJsonObject();
            if (channel.get("category").getAsString().equals(categories.get(1))) second = channel;
        }
        View row = click(live.channels.chalList, 0);
        assertEquals(second.get("name").getAsString(), ((Chal) live.chalAdapter.getItem(0)).getName());
        Wait.until(() -> live.player.ijkVideoView.isPlaying());
        assertEquals(second.get("url").getAsString(), live.playing.getUrl());
        // Playing the channel sent exactly one media request.
        assertEquals(1, content.count("media"));
        assertEquals(String.valueOf(live.playing.getId()), live.player.channelNoText.getText().toString());
        assertTrue(text(row, com.coolcat.tv.cr.R.id.channelName).startsWith(live.playing.getId() + " "));
        assertEquals(second.get("name").getAsString(), live.player.channelNameText.getText().toString());
        assertEquals(View.VISIBLE, live.player.channelInfoLayout.getVisibility());
        // Once a channel plays, the channel panel is hidden and the bottom bar shows the channel.
        assertEquals(View.GONE, live.channels.root.getVisibility());

        // History is the second-to-last kind; the channel just played is expected at its head.
        Kind history = live.loader.kinds.get(live.loader.kinds.size() - 2);
        assertEquals(live.playing.getName(), live.loader.channelsByKind.get(history.getName()).get(0).getName());
        // OK brings the panel back.
        live.player.ijkVideoView.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER));
        assertEquals(View.VISIBLE, live.channels.root.getVisibility());
    }

    // A playlist that can't be loaded: the error text shows, and the loading view goes.
    @Test
    public void failedPlaylistHidesTheLoadingView() {
        logIn();
        start();
        // The server is stopped before the page opens, so the playlist load fails.
        content.stop();
        live = open(new LiveFragment());
        Wait.until(() -> live.player.liveLoadText.getText().toString().equals(live.getString(com.coolcat.tv.cr.R.string.live_load_failed)));
        // The load animation has to be hidden even though no playlist arrived.
        assertEquals(View.GONE, live.player.loginPageLoadAnim.getVisibility());
    }
}
