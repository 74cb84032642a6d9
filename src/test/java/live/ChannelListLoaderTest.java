/*
 * Feeds ChannelListLoader a JSON playlist and checks the kinds it builds, the channels listed
 * under each kind and how stored favourites and history are merged in. Results are read straight
 * from the loader's fields after loadChannels returns.
 */
package live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import com.coolcat.tv.cr.R;
import com.linklib.utils.AppAdapter;
import com.models.live.datas.Chal;
import com.models.live.datas.Kind;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ChannelListLoaderTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final ChannelListLoader loader = new ChannelListLoader();

    /**
     * One playlist entry whose url is live/ plus the name, so a URL maps back to its channel.
     */
    private static String channel(String name, String category) {
        return "{\"name\":\"" + name + "\",\"category\":\"" + category + "\",\"url\":\"live/" + name + "\"}";
    }

    // "name:id" of each channel of the kind keyed by the string res, or by a category.
    private List<String> channels(Object key) {
        List<String> out = new ArrayList<>();
        // Fixed kinds are keyed by their shown string, so a resource id is resolved first; a
        // category name is used as it is.
        for (Chal chal : loader.channelsByKind.get(key instanceof Integer ? context.getString((Integer) key) : key)) {
            out.add(chal.getShowName() + ":" + chal.getId());
        }
        return out;
    }

    // Kinds in order; categories in the order first seen, with their channels numbered 1..n in
    // playlist order; stored favourites and history come back, favourites not in the playlist
    // are dropped from the store.
    @Test
    public void kindsAndChannelsFromThePlaylist() {
        // Stored before loading so that the loader merges them; Gone matches no channel.
        AppAdapter.getInstance().saveObj("FAV-LIST", new ArrayList<>(List.of("Gone", "B1")));
        AppAdapter.getInstance().saveObj("HIS-LIST", new ArrayList<>(List.of("C1", "Gone", "A1")));
        loader.loadChannels(context, "{\"data\":[" + channel("A1", "News") + "," + channel("B1", "Sports") + ","
                + channel("A2", "News") + "," + channel("C1", "Kids") + "]}");

        List<String> kinds = new ArrayList<>();
        for (Kind kind : loader.kinds) kinds.add(kind.getShowName());
        // The fixed kinds wrap the categories: four come before News, Sports and Kids, which keep
        // their first-seen order, and history and decoder come last.
        assertEquals(List.of("All channels", "Favourites", "Popular", "News", "Sports", "Kids", "Recently watched",
                "Decoder"), kinds);
        assertEquals(8, loader.kindCount);
        // Counts the four playlist channels, not the decoder entries.
        assertEquals(4, loader.channelCount);
        assertEquals(List.of("A1:1", "B1:2", "A2:3", "C1:4"), channels(R.string.live_all_tv));
        // A category keeps the global numbers, so News shows 1 and 3.
        assertEquals(List.of("A1:1", "A2:3"), channels("News"));
        assertEquals("live/A2", loader.channelsByKind.get("News").get(1).getUrl());
        assertEquals(List.of(), channels(R.string.hot_tv));
        assertEquals(List.of("B1:2"), channels(R.string.sc_tv));
        // Gone is skipped, and the list reads A1 then C1 although the store held C1 first.
        assertEquals(List.of("A1:1", "C1:4"), channels(R.string.hist_tv));
        // The decoder kind holds two fixed entries, both numbered 0.
        assertEquals(List.of("Hardware decoder:0", "Software decoder:0"), channels(R.string.live_decoder));
        // The favourites store is rewritten without Gone.
        assertEquals(List.of("B1"), AppAdapter.getInstance().getObj("FAV-LIST"));
    }

    @Test
    public void emptyPlaylistLeavesNoKinds() {
        loader.loadChannels(context, "{\"data\":[]}");
        // An empty playlist leaves these fields null rather than holding empty collections.
        assertNull(loader.kinds);
        assertNull(loader.channelsByKind);
        assertEquals(0, loader.channelCount);
        assertEquals(0, loader.kindCount);
    }
}
