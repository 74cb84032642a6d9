/*
 * Binds a small layout with a LinearLayout root and one progress bar, which it passes to the base
 * class. Construction maps two slots, clears the root's tag, registers itself on the root and
 * calls invalidateAll() to mark itself dirty and request a rebind. executeBindings() only clears
 * the flags, since no view properties are bound.
 */
package app.live.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.coolcat.tv.cr.R;

public final class LiveStartProgressBinding extends KindNameBindingBase {
  // Maps view ids to their slot in the bindings array.
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.live_start_progress_bar, 1);
  }

  /**
   * Starting at -1 makes hasPendingBindings() true until executeBindings() clears it.
   */
  public long mDirtyFlags = -1;

  public LiveStartProgressBinding(DataBindingComponent bindingComponent, View root) {
    // Two slots: 0 for the root, 1 for the progress bar id.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sViewsWithIds));
  }

  private LiveStartProgressBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The root in slot 0 is not given to the base, so its tag is cleared directly through a cast.
    super(bindingComponent, root, (ProgressBar) bindings[1]);
    ((LinearLayout) bindings[0]).setTag(null);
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
