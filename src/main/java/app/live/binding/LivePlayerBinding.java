/*
 * Binds the live player layout, which has more than one root view. The public constructor has
 * mapBindings walk all roots into a 26-slot array. The private one casts the slots into the base's
 * fields, clears the tags on seven views and registers this binding on every root. It then calls
 * invalidateAll() to mark the binding dirty and request a rebind. executeBindings() sets no view
 * properties and only clears the dirty flags read by hasPendingBindings().
 */
package app.live.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.coolcat.tv.cr.R;
import com.google.android.exoplayer2.ui.PlayerView;
import com.ldoublem.loadingviewlib.view.LVCircularRing;
import com.models.vod.views.medias.IjkVideoView;
import com.views.MSeekBar;

public final class LivePlayerBinding extends LivePlayerBaseBinding {
  // Maps view ids to their slot in the bindings array.
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // Slots 0 to 6 are not in this map; they are the seven views whose tags are cleared in the
    // private constructor.
    sViewsWithIds.put(R.id.spin, 7);
    sViewsWithIds.put(R.id.live_buffer_speed, 8);
    sViewsWithIds.put(R.id.name, 9);
    sViewsWithIds.put(R.id.seek_bar, 10);
    sViewsWithIds.put(R.id.control_button, 11);
    sViewsWithIds.put(R.id.pause, 12);
    sViewsWithIds.put(R.id.current_time, 13);
    sViewsWithIds.put(R.id.total_time, 14);
    sViewsWithIds.put(R.id.live_bottom_channel_no_v, 15);
    sViewsWithIds.put(R.id.live_bottom_channel_name_v, 16);
    sViewsWithIds.put(R.id.is_playing_anim_v, 17);
    sViewsWithIds.put(R.id.live_bottom_now_chan_v, 18);
    sViewsWithIds.put(R.id.live_bottom_now_date_v, 19);
    sViewsWithIds.put(R.id.live_bottom_now_time_v, 20);
    sViewsWithIds.put(R.id.live_bottom_next_program_text_v, 21);
    sViewsWithIds.put(R.id.live_bottom_right_arrow_img_v, 22);
    sViewsWithIds.put(R.id.home_login_page_load_v, 23);
    sViewsWithIds.put(R.id.live_load_text, 24);
    sViewsWithIds.put(R.id.home_login_page_load_anim_v, 25);
  }

  /**
   * At -1 every bit is set, so hasPendingBindings() stays true until executeBindings() clears it.
   */
  public long mDirtyFlags = -1;

  public LivePlayerBinding(DataBindingComponent bindingComponent, View[] roots) {
    // 26 covers slots 0 to 25, and 25 is the highest id slot.
    this(bindingComponent, roots, ViewDataBinding.mapBindings(bindingComponent, roots, 26, sViewsWithIds));
  }

  private LivePlayerBinding(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
    // roots[0] becomes the binding's root. Each cast must match the view type at its slot or
    // construction throws ClassCastException; for example, slot 0 must be an IjkVideoView.
    super(bindingComponent, roots[0], (RelativeLayout) bindings[3], (TextView) bindings[13], (ImageView) bindings[25], (TextView) bindings[17], (TextView) bindings[16], (TextView) bindings[15], (TextView) bindings[21], (TextView) bindings[18], (TextView) bindings[19], (TextView) bindings[20], (RelativeLayout) bindings[4], (TextView) bindings[8], (TextView) bindings[5], (RelativeLayout) bindings[6], (TextView) bindings[24], (PlayerView) bindings[1], (IjkVideoView) bindings[0], (LinearLayout) bindings[2], (TextView) bindings[9], (TextView) bindings[12], (MSeekBar) bindings[10], (LVCircularRing) bindings[7], (TextView) bindings[14]);
    // These seven clears cover exactly slots 0 to 6.
    this.topLayout.setTag(null);
    this.channelInfoLayout.setTag(null);
    this.pauseTipsText.setTag(null);
    this.controlLayout.setTag(null);
    this.playerView.setTag(null);
    this.ijkVideoView.setTag(null);
    this.overlayLayout.setTag(null);
    // Tagging every root, not just roots[0], lets the binding be found from any top-level view of
    // the layout.
    for (View view : roots) {
      view.setTag(androidx.databinding.library.R.id.dataBinding, this);
    }
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
}
