/*
 * Checks that each data binding class of the live package maps its fields to the views of its
 * layout. Layouts are inflated under a fresh FrameLayout: inflate leaves the layout detached and
 * returns its single root, while roots attaches a layout with several roots and returns each
 * top-level child. check asserts that the binding stored itself on the root under
 * R.id.dataBinding, then ids walks (field, id) pairs and asserts that each field is the very view
 * findViewById returns. null is passed as every binding's first constructor argument.
 */
package app.live.binding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import com.coolcat.tv.cr.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BindingsTest {
    /**
     * Robolectric's application context, which gives the inflater the app's resources and layouts.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Kept after inflation so later asserts can search the whole tree and check parents and child
     * counts.
     */
    private FrameLayout parent;

    private View inflate(int layout) {
        // A new parent on each call keeps views from an earlier layout out of later searches.
        parent = new FrameLayout(context);
        // With attachToRoot false the layout is not added to parent, and the returned view is the
        // layout's own root.
        return LayoutInflater.from(context).inflate(layout, parent, false);
    }

    // A layout with several roots, inflated into parent.
    private View[] roots(int layout) {
        parent = new FrameLayout(context);
        // With attachToRoot true every root of the layout becomes a child of parent, and they are
        // collected in layout order.
        LayoutInflater.from(context).inflate(layout, parent, true);
        View[] roots = new View[parent.getChildCount()];
        for (int i = 0; i < roots.length; i++) roots[i] = parent.getChildAt(i);
        return roots;
    }

    // Pairs of (field, id): each field is the view of its id under root; the root carries the binding.
    private static void check(ViewDataBinding binding, View root, Object... pairs) {
        // The binding constructor is expected to tag the root with itself.
        assertSame(binding, root.getTag(R.id.dataBinding));
        ids(root, pairs);
    }

    private static void ids(View root, Object... pairs) {
        for (int i = 0; i < pairs.length; i += 2) {
            // Messages number the pairs as i / 2, so a failure in the third pair reads "id #2"; a
            // null field fails here before the identity check.
            assertNotNull("id #" + i / 2, pairs[i]);
            // The view found by id is the expected value and the field the actual one, so a field
            // holding an equal but different view still fails.
            assertSame("id #" + i / 2, root.findViewById((Integer) pairs[i + 1]), pairs[i]);
        }
    }

    @Test
    public void eachBindingBindsItsLayout() {
        View v = inflate(R.layout.bottom_chal_layout);
        BottomChalBinding bottom = new BottomChalBinding(null, v);
        check(bottom, v, bottom.chalIdView, R.id.bottom_chal_id_v, bottom.chalNameView, R.id.bottom_chal_name_v,
                bottom.speedView, R.id.bottom_speed_v);
        // rootLayout is the inflated view itself, not a child of it.
        assertSame(v, bottom.rootLayout);

        v = inflate(R.layout.buffer_loading_layout);
        BufferLoadingBinding buffer = new BufferLoadingBinding(null, v);
        check(buffer, v, buffer.speedView, R.id.buffer_speed, buffer.loadingImage, R.id.loading_img,
                buffer.loadingLine, R.id.loading_line);
        assertSame(v, buffer.loadingLayout);

        v = inflate(R.layout.channel_item_layout);
        ChannelItemBinding item = new ChannelItemBinding(null, v);
        check(item, v, item.itemImageView, R.id.channel_ts);

        v = inflate(R.layout.kind_item_layout);
        // These bindings are checked only for the root they hold; LiveBookLoadingBinding below is
        // checked only for its tag, with no pairs.
        assertSame(v, new KindItemBinding(null, v).rootLayout);
        v = inflate(R.layout.live_bottom_chal_layout);
        assertSame(v, new LiveBottomChalBinding(null, v).rootLayout);
        v = inflate(R.layout.load_text_layout);
        assertSame(v, new LoadTextBinding(null, v).rootLayout);
        v = inflate(R.layout.live_loading_layout);
        // In this binding the item image field is the layout's root.
        assertSame(v, new LiveLoadingBinding(null, v).itemImageView);
        v = inflate(R.layout.live_book_loading_layout);
        check(new LiveBookLoadingBinding(null, v), v);

        v = inflate(R.layout.kind_name_layout);
        KindNameBinding kindName = new KindNameBinding(null, v);
        check(kindName, v, kindName.kindNameRoot, R.id.kind_name);
        v = inflate(R.layout.live_start_progress_layout);
        LiveStartProgressBinding progress = new LiveStartProgressBinding(null, v);
        // Here the field named kindNameRoot holds the progress bar of this layout.
        check(progress, v, progress.kindNameRoot, R.id.live_start_progress_bar);

        v = inflate(R.layout.live_channel_layout);
        LiveChannelBinding channel = new LiveChannelBinding(null, v);
        check(channel, v, channel.kindList, R.id.kind_list, channel.kindLayout, R.id.kind_layout,
                channel.chalList, R.id.chal_list, channel.channelLayout, R.id.channelLayout);

        v = inflate(R.layout.live_epg_layout);
        LiveEpgBinding epg = new LiveEpgBinding(null, v);
        check(epg, v, epg.chalLayout, R.id.live_chal_layout, epg.chalList, R.id.live_chal_list,
                epg.epgListRoot, R.id.live_epg_list_root_v, epg.epgList, R.id.live_epg_list_rv,
                epg.kindLayout, R.id.live_kind_layout, epg.kindList, R.id.live_kind_list, epg.noDataText, R.id.live_no_data);
        assertSame(v, epg.rootLayout);

        v = inflate(R.layout.live_menu_layout);
        LiveMenuBinding menu = new LiveMenuBinding(null, v);
        check(menu, v, menu.favText, R.id.live_menu_fav, menu.favListLayout, R.id.live_menu_fav_list,
                menu.favList, R.id.live_menu_fav_ls, menu.menuLayout, R.id.live_menu_layout,
                menu.voiceText, R.id.live_menu_voice, menu.numUsrText, R.id.live_num_usr,
                menu.switchAccountText, R.id.live_switch_account, menu.hardText, R.id.live_text_hard,
                menu.payText, R.id.live_text_pay, menu.softText, R.id.live_text_soft);
        assertSame(v, menu.rootLayout);
    }

    // The player layout's roots and the views without ids take their slots by their tags.
    @Test
    public void playerBindingBindsItsRoots() {
        View[] roots = roots(R.layout.live_player_layout);
        LivePlayerBinding player = new LivePlayerBinding(null, roots);
        // Every root carries the binding tag, not only the first one.
        for (View root : roots) assertSame(player, root.getTag(R.id.dataBinding));
        // The three roots are bound in layout order: video view, player view, overlay.
        assertSame(roots[0], player.ijkVideoView);
        assertSame(roots[1], player.playerView);
        assertSame(roots[2], player.overlayLayout);
        // Views without ids are found through a child that has one: the top layout is the parent
        // of R.id.name, and the same holds for the control and channel info layouts below.
        assertSame(parent.findViewById(R.id.name).getParent(), player.topLayout);
        // The pause tips text has no id and is taken by position, as the overlay's second child.
        assertSame(player.overlayLayout.getChildAt(1), player.pauseTipsText);
        assertSame(parent.findViewById(R.id.seek_bar).getParent(), player.controlLayout);
        assertSame(parent.findViewById(R.id.live_bottom_channel_no_v).getParent(), player.channelInfoLayout);
        // Searched from parent, since these views lie under different roots.
        ids(parent, player.spinner, R.id.spin, player.bufferSpeedText, R.id.live_buffer_speed,
                player.programNameText, R.id.name, player.seekBar, R.id.seek_bar, player.pauseText, R.id.pause,
                player.currentTimeText, R.id.current_time, player.totalTimeText, R.id.total_time,
                player.channelNoText, R.id.live_bottom_channel_no_v, player.channelNameText, R.id.live_bottom_channel_name_v,
                player.isPlayingAnimText, R.id.is_playing_anim_v, player.nowChannelText, R.id.live_bottom_now_chan_v,
                player.nowDateText, R.id.live_bottom_now_date_v, player.nowTimeText, R.id.live_bottom_now_time_v,
                player.nextProgramText, R.id.live_bottom_next_program_text_v, player.liveLoadText, R.id.live_load_text,
                player.loginPageLoadAnim, R.id.home_login_page_load_anim_v);
    }

    // The login layout's ViewStub inflates the login page's layout in its place.
    @Test
    public void loginBindingStubInflates() {
        View[] roots = roots(R.layout.live_login_layout);
        LiveLoginBinding login = new LiveLoginBinding(null, roots);
        assertSame(roots[0], login.videoView);
        assertSame(roots[1], login.loginHintText);
        // The stub wrapper points back at the binding that owns it.
        assertSame(login, login.loginStub.containingBinding);
        assertSame(parent.findViewById(R.id.login_ui_v), login.loginStub.viewStub);
        // ViewStub.inflate puts the inflated layout into the stub's parent in the stub's place and
        // removes the stub.
        View inflated = login.loginStub.viewStub.inflate();
        assertSame(inflated, login.loginStub.root);
        assertSame(parent, inflated.getParent());
        assertNotNull(parent.findViewById(R.id.home_login_app_name_v));
        // Three children: the video view, the hint text and the inflated layout, since the stub
        // was replaced rather than kept beside it.
        assertEquals(3, parent.getChildCount());
    }
}
