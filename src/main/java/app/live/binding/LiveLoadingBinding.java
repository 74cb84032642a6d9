package app.live.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.coolcat.tv.cr.R;

/**
 * Only slot 0 reaches ChannelItemBindingBase. Slots 1 to 3 from the id map are filled in the array
 * but kept in no field.
 */
public final class LiveLoadingBinding extends ChannelItemBindingBase {
  // Maps view ids to their slot in the bindings array.
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.live_load_text, 1);
    sViewsWithIds.put(R.id.live_ceshi, 2);
    sViewsWithIds.put(R.id.live_start_progress_bar, 3);
  }

  /**
   * At -1 every bit is set, so hasPendingBindings() is true until executeBindings() runs.
   */
  public long mDirtyFlags = -1;

  public LiveLoadingBinding(DataBindingComponent bindingComponent, View root) {
    // Length 4 covers slot 0 plus the three mapped ids.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sViewsWithIds));
  }

  private LiveLoadingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 0 must be a RelativeLayout. The base field is cast back to RelativeLayout on the next
    // line to clear its tag.
    super(bindingComponent, root, (RelativeLayout) bindings[0]);
    ((RelativeLayout) this.itemImageView).setTag(null);
    root.setTag(androidx.databinding.library.R.id.dataBinding, this);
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
      // Any set bit counts as pending. Only executeBindings() resets the flags to zero.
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
