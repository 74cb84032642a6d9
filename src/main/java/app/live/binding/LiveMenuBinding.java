/*
 * Binds the live menu layout by casting a 13-slot array from mapBindings into the views the base
 * class exposes. Construction clears the root layout's tag, registers this binding on the root
 * view and calls invalidateAll(), which sets the dirty flag and requests a rebind.
 * executeBindings() sets no view properties. The flags only let hasPendingBindings() report
 * whether a rebind is outstanding, which is true from construction until executeBindings() runs.
 */
package app.live.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.coolcat.tv.cr.R;

public final class LiveMenuBinding extends LiveMenuBaseBinding {
  // Maps view ids to their slot in the bindings array.
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.live_menu_fav_list, 1);
    sViewsWithIds.put(R.id.live_menu_fav_ls, 2);
    sViewsWithIds.put(R.id.live_menu_layout, 3);
    sViewsWithIds.put(R.id.live_menu_fav, 4);
    sViewsWithIds.put(R.id.live_menu_voice, 5);
    sViewsWithIds.put(R.id.live_text_pay, 6);
    sViewsWithIds.put(R.id.live_text_hard, 7);
    sViewsWithIds.put(R.id.live_text_soft, 8);
    sViewsWithIds.put(R.id.live_switch_account, 9);
    sViewsWithIds.put(R.id.live_num_usr, 10);
    sViewsWithIds.put(R.id.live_last_day, 11);
    sViewsWithIds.put(R.id.live_now_menu_ver, 12);
  }

  /**
   * Starting at -1 means hasPendingBindings() reports pending work until executeBindings() resets
   * it.
   */
  public long mDirtyFlags = -1;

  public LiveMenuBinding(DataBindingComponent bindingComponent, View root) {
    // 13 is slot 0 for the root plus the twelve ids mapped to slots 1 to 12 above.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sViewsWithIds));
  }

  private LiveMenuBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The argument order follows the base constructor, not the slot order: slot 4 goes first and
    // the RelativeLayout from slot 0 goes fifth.
    super(bindingComponent, root, (TextView) bindings[4], (LinearLayout) bindings[1], (RecyclerView) bindings[2], (LinearLayout) bindings[3], (RelativeLayout) bindings[0], (TextView) bindings[5], (TextView) bindings[10], (TextView) bindings[9], (TextView) bindings[7], (TextView) bindings[6], (TextView) bindings[8]);
    // Clears this view's tag now that mapBindings has read it.
    this.rootLayout.setTag(null);
    root.setTag(androidx.databinding.library.R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // invalidateAll() sets only bit 0x1 and then calls requestRebind() after releasing the
        // lock.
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
