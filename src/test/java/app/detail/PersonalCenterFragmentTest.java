/*
 * Drives the personal centre page through the app's activity under Robolectric and checks its
 * account fields, its history and favourites lists, its choice dialogs, recharge and account
 * switch. Each test reaches the page through openCenter, which sends a Menu key and keeps the page
 * in center. Later steps compare page() with center or with a list page to tell which page is on
 * top after a click or onBackPressed. Every step that loads or saves in the background is awaited
 * with Wait.until on the exact condition the next assert reads.
 */
package app.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.coolcat.tv.cr.R;
import com.google.gson.Gson;
import com.linklib.data.UsrInfo;
import com.linklib.utils.HostUtil;
import com.models.vod.views.medias.IjkVideoView;
import com.utils.AppMain;
import com.vod.db.cls.VodTagDBMgr;
import com.vod.db.datas.VodMovie;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import app.vod.ui.MovieGridAdapter;
import support.AppTest;
import support.Wait;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

public class PersonalCenterFragmentTest extends AppTest {
    /**
     * Set by each openCenter call; tests compare page() with this instance to know that Back has
     * returned to the same centre rather than to a new one.
     */
    private PersonalCenterFragment center;

    // The personal centre, opened with the remote's Menu key.
    private PersonalCenterFragment openCenter() {
        // Only the first call in a test goes through home(). A later call, after Back from the
        // centre, reuses the running activity, so state changed in between (as showsTheAccount
        // does with the login) is read by a newly opened centre.
        if (controller == null) home();
        controller.get().onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
        // Both checks are needed: waiting on the type alone could return a page that has not
        // resumed yet, and callers read its text views as soon as this returns.
        Wait.until(() -> page() instanceof PersonalCenterFragment && page().isResumed());
        return center = (PersonalCenterFragment) page();
    }

    /**
     * Casts without checking; a view that is not a TextView throws ClassCastException and fails
     * the test there.
     */
    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /**
     * ShadowDialog keeps the most recently shown dialog, so this has to be called right after the
     * click that opens one; if that click showed nothing, an earlier dialog comes back instead.
     */
    private static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Selecting the position scrolls the grid so a holder gets bound there; the leanback bridge
     * holder is then unwrapped to the MovieCardHolder whose updateStatus text is returned, for
     * example "Ep. 1 at 00:00".
     */
    private String status(FavHistoryFragment list, int position) {
        list.gridView.setSelectedPosition(position);
        Wait.until(() -> list.gridView.findViewHolderForAdapterPosition(position) != null);
        return text(((MovieGridAdapter.MovieCardHolder) ((androidx.leanback.widget.ItemBridgeAdapter.ViewHolder)
                list.gridView.findViewHolderForAdapterPosition(position)).getViewHolder()).updateStatus);
    }

    // Account number, password and remaining days; no expiry reads 0.
    @Test
    public void showsTheAccount() {
        openCenter();
        assertEquals("1001", text(center.accountNumberText));
        assertEquals("pw", text(center.passwordText));
        assertEquals("30", text(center.remainingDaysText));

        // The new login expires one hour (3 600 000 ms) from now, under a full day, so the
        // reopened centre is expected to show 0 remaining days.
        UsrInfo.Ins().setLogin("1002", "pw2", "", "token", System.currentTimeMillis() + 3600_000L);
        controller.get().onBackPressed();
        openCenter();
        assertEquals("0", text(center.remainingDaysText));
    }

    // A movie played on the details page is in the history list with its position, and the
    // change the page hands back when it closes moves it up; a favourite removed there leaves
    // the favourites list.
    @Test
    public void historyAndFavouritesFollowTheDetailsPage() {
        openCenter();
        // The asserts below expect these two movies to have ids 1 and 5, with whichever details
        // page was opened last standing first in the history.
        VodMovie first = new Gson().fromJson(content.movies.get(0), VodMovie.class);
        VodMovie second = new Gson().fromJson(content.movies.get(4), VodMovie.class);
        // Each pass opens a details page, waits until it is prepared, which is what puts the movie
        // in the history, and marks it as a favourite before Back.
        for (VodMovie movie : new VodMovie[]{first, second}) {
            MovieDetailsFragment details = open(new MovieDetailsFragment(movie));
            Wait.until(() -> details.prepared);
            details.collectButton.performClick();
            // The favourite is stored (with its date) before the page is left.
            Wait.until(() -> VodTagDBMgr.Ins().queryFavMovies().stream()
                    .anyMatch(m -> m.getVodId() == movie.getVodId() && !m.getExDesc().isEmpty()));
            controller.get().onBackPressed();
        }
        Wait.until(() -> page() == center);
        center.historyView.performClick();
        Wait.until(() -> page() instanceof FavHistoryFragment && ((FavHistoryFragment) page()).adapter != null);
        FavHistoryFragment history = (FavHistoryFragment) page();
        // Two entries, one per movie; id 5 (second) is on top because its page was opened last.
        assertEquals(2, history.adapter.size());
        assertEquals(5, ((VodMovie) history.adapter.get(0)).getVodId());
        // Nothing was seeked or switched, so the stored place is episode 1 at 00:00.
        assertEquals("Ep. 1 at 00:00", status(history, 0));

        // No setSelectedPosition here: the card at position 1 is taken as already bound after
        // status(history, 0) laid out the grid.
        history.gridView.findViewHolderForAdapterPosition(1).itemView.performClick();
        Wait.until(() -> page() instanceof MovieDetailsFragment && ((MovieDetailsFragment) page()).prepared);
        MovieDetailsFragment details = (MovieDetailsFragment) page();
        // playEpisode takes a zero-based index, so 3 is shown below as "Ep. 4".
        details.playEpisode(3);
        // Waiting for url index 3 makes sure the new episode is in place before Back hands the
        // change to the list.
        Wait.until(() -> details.prepared && details.playUrl.getUrlIndex() == 3);
        controller.get().onBackPressed();
        // The same history instance is expected back and updated in place; the size staying at 2
        // shows the entry was moved to the top, not added twice.
        Wait.until(() -> page() == history && ((VodMovie) history.adapter.get(0)).getVodId() == 1);
        assertEquals(2, history.adapter.size());
        assertEquals("Ep. 4 at 00:00", status(history, 0));

        // Both lists are FavHistoryFragment instances, so page() != history is what tells the
        // newly opened favourites list apart from the history list.
        controller.get().onBackPressed();
        center.collectView.performClick();
        Wait.until(() -> page() instanceof FavHistoryFragment && page() != history
                && ((FavHistoryFragment) page()).adapter != null);
        FavHistoryFragment favourites = (FavHistoryFragment) page();
        assertEquals(2, favourites.adapter.size());
        favourites.gridView.setSelectedPosition(0);
        Wait.until(() -> favourites.gridView.findViewHolderForAdapterPosition(0) != null);
        favourites.gridView.findViewHolderForAdapterPosition(0).itemView.performClick();
        Wait.until(() -> page() instanceof MovieDetailsFragment && ((MovieDetailsFragment) page()).detail != null);
        MovieDetailsFragment favourite = (MovieDetailsFragment) page();
        // A second click on a movie that is already a favourite removes it; the single card left
        // is expected to be id 1.
        favourite.collectButton.performClick();
        // The removal is in the page's result before the page is left.
        Wait.until(() -> favourite.resultBundle.containsKey("KEY_FAV_MOVIE"));
        controller.get().onBackPressed();
        Wait.until(() -> page() == favourites && favourites.adapter.size() == 1);
        assertEquals(1, ((VodMovie) favourites.adapter.get(0)).getVodId());
    }

    // The dialogs: clear cache empties the cache folder; the decoder reaches the next player;
    // the mode is what AppMain reads; three taps on the account set the content server.
    @Test
    public void dialogsTakeEffect() throws Exception {
        openCenter();
        // createNewFile returns false if the file already exists, so a leftover from an earlier
        // run fails the test here instead of hiding a clear that did nothing.
        File cached = new File(AppMain.ctx().getCacheDir(), "poster.png");
        assertTrue(cached.createNewFile());
        center.clearCacheView.performClick();
        dialog().findViewById(R.id.dialog_choice_first_v).performClick();
        // Checked without a wait, so the deletion is expected to be finished by the time the click
        // returns.
        assertFalse(cached.exists());

        center.decodeView.performClick();
        dialog().findViewById(R.id.dialog_choice_second_v).performClick();
        // A new player is built after the choice because the mediacodec option is checked on a
        // player created afterwards; 0 is the value expected for the second decoder choice.
        IjkVideoView player = new IjkVideoView(controller.get());
        player.setVideoPath(HostUtil.Ins().getCurDataHost() + "vod/media/1/0.json");
        assertEquals(0L, (long) ((IjkMediaPlayer) player.mediaPlayer).options.get("mediacodec"));
        // Stopped so the player started here does not keep running through the remaining steps.
        player.stopPlayback();

        center.modeView.performClick();
        dialog().findViewById(R.id.dialog_choice_second_v).performClick();
        // The second mode choice is expected to turn on compact mode as AppMain reports it.
        assertTrue(AppMain.isCompactMode());

        // Three clicks in a row on the account number open the settings dialog, taken at once as
        // the latest dialog.
        for (int i = 0; i < 3; i++) center.accountNumberText.performClick();
        Dialog settings = dialog();
        assertTrue(settings instanceof dialogs.SettingsDialog);
        ((TextView) settings.findViewById(R.id.dialog_settings_host_v)).setText("http://127.0.0.1:1/");
        settings.findViewById(R.id.dialog_settings_save_v).performClick();
        // The host is read back exactly as typed, trailing slash included; loopback port 1 only
        // has to be stored, never reached.
        assertEquals("http://127.0.0.1:1/", HostUtil.Ins().getCurDataHost());
    }

    // A recharge is refused, and the account stays logged in.
    @Test
    public void refusedRechargeKeepsTheLogin() {
        openCenter();
        center.rechargeView.performClick();
        Dialog recharge = dialog();
        ((TextView) recharge.findViewById(R.id.dialog_recharge_code_v)).setText("CODE-9");
        recharge.findViewById(R.id.dialog_recharge_submit_v).performClick();
        // The result text is filled in asynchronously, so the check waits for its "Refused" prefix
        // before counting requests.
        Wait.until(() -> text(recharge.findViewById(R.id.dialog_recharge_result_v)).startsWith("Refused"));
        // account counted exactly one request, so a single submit sends the code once.
        assertEquals(1, account.requests.get());
        // A refused code must leave the existing login in place.
        assertTrue(UsrInfo.Ins().isLoginOK());
    }

    // Switch account goes back to the login page, asking for a user name and password; Back
    // there leaves the app.
    @Test
    public void switchAccountReturnsToLogin() {
        openCenter();
        center.switchAccountView.performClick();
        // The visible error layout on the login page marks the switch as finished before the state
        // is read.
        Wait.until(() -> page() instanceof LoginFragment && ((LoginFragment) page()).errorLogLayout.getVisibility() == View.VISIBLE);
        assertEquals(-9, UsrInfo.Ins().getState());
        assertEquals("User name", ((LoginFragment) page()).codeEdit.getHint().toString());
        controller.get().onBackPressed();
        // Back on the login page finishes the activity instead of returning to the centre.
        assertTrue(controller.get().isFinishing());
    }
}
