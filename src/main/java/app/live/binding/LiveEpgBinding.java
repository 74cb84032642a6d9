package app.live.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.coolcat.tv.cr.R;

/**
 * Binds a single root view. The root comes from slot 0 and has no id entry; slots 1 to 8 come from
 * the ids below.
 */
public final class LiveEpgBinding extends LiveEpgBaseBinding {
  // Maps view ids to their slot in the bindings array.
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.live_kind_layout, 1);
    sViewsWithIds.put(R.id.live_kind_list, 2);
    sViewsWithIds.put(R.id.live_chal_layout, 3);
    sViewsWithIds.put(R.id.live_chal_list, 4);
    sViewsWithIds.put(R.id.live_epg_list_root_v, 5);
    sViewsWithIds.put(R.id.live_epg_list_rv, 6);
    sViewsWithIds.put(R.id.live_no_data, 7);
    sViewsWithIds.put(R.id.live_epg_list_img_v, 8);
  }

  /**
   * Starting at -1 sets every bit, so hasPendingBindings() reports pending work until
   * executeBindings() clears it. invalidateAll() narrows it to 0x1.
   */
  public long mDirtyFlags = -1;

  public LiveEpgBinding(DataBindingComponent bindingComponent, View root) {
    // Length 9 covers slot 0 plus the eight mapped ids, so the indices up to 8 are valid.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sViewsWithIds));
  }

  private LiveEpgBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The casts follow the base parameter order, not the slot order. For example, kindLayout is
    // slot 1 but the fifth view argument, and slot 0 becomes rootLayout.
    super(bindingComponent, root, (LinearLayout) bindings[3], (RecyclerView) bindings[4], (FrameLayout) bindings[5], (RecyclerView) bindings[6], (LinearLayout) bindings[1], (RecyclerView) bindings[2], (RelativeLayout) bindings[0], (TextView) bindings[7]);
    this.rootLayout.setTag(null);
    root.setTag(androidx.databinding.library.R.id.dataBinding, this);
    // Marks the binding dirty before the constructor returns.
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // This is written under the same lock that hasPendingBindings() and executeBindings() use,
        // so a reader never sees a torn long.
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
