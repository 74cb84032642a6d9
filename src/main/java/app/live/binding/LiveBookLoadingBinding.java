/*
 * Binds a layout whose root is a FrameLayout, mapping seven view slots but exposing none as
 * fields. The public constructor has mapBindings fill a 7-slot array. The private one clears the
 * root's tag and registers itself on the root, then invalidateAll() marks it dirty and asks for a
 * rebind. executeBindings() sets no view properties; it only clears the dirty flags that
 * hasPendingBindings() reads.
 */
package app.live.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.coolcat.tv.cr.R;

public final class LiveBookLoadingBinding extends LiveBookBaseBinding {
  // Maps view ids to their slot in the bindings array.
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.live_bookloading, 1);
    sViewsWithIds.put(R.id.live_no_data, 2);
    sViewsWithIds.put(R.id.live_time_rv, 3);
    sViewsWithIds.put(R.id.live_time_shift_v, 4);
    sViewsWithIds.put(R.id.live_chal_name, 5);
    sViewsWithIds.put(R.id.live_play_tips, 6);
  }

  /**
   * Starting at -1 keeps hasPendingBindings() true until executeBindings() resets the flags.
   */
  public long mDirtyFlags = -1;

  public LiveBookLoadingBinding(DataBindingComponent bindingComponent, View root) {
    // Slot 0 is the root and slots 1 to 6 come from sViewsWithIds, so the array size 7 is one more
    // than the highest slot.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sViewsWithIds));
  }

  private LiveBookLoadingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root);
    ((FrameLayout) bindings[0]).setTag(null);
    root.setTag(androidx.databinding.library.R.id.dataBinding, this);
    // Sets the dirty flag to 0x1 and calls requestRebind() after tagging the root.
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
