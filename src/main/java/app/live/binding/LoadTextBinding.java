/*
 * Binds a layout with a RelativeLayout root and one id-mapped view that it does not expose.
 * Construction fills a two-slot array and passes slot 0 to the base as rootLayout. It then clears
 * that view's tag, registers on the root view and calls invalidateAll(). executeBindings() binds
 * nothing and only clears the flags that hasPendingBindings() reads.
 */
package app.live.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.coolcat.tv.cr.R;

public final class LoadTextBinding extends LoadTextBaseBinding {
  // Maps view ids to their slot in the bindings array.
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.load_text, 1);
  }

  /**
   * At -1 every bit is set, so hasPendingBindings() is true until executeBindings() clears it.
   */
  public long mDirtyFlags = -1;

  public LoadTextBinding(DataBindingComponent bindingComponent, View root) {
    // Two slots: 0 for the root, 1 for the load_text id.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sViewsWithIds));
  }

  private LoadTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, (RelativeLayout) bindings[0]);
    this.rootLayout.setTag(null);
    root.setTag(androidx.databinding.library.R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // This is set under the same lock that hasPendingBindings() and executeBindings() also
        // take.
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
