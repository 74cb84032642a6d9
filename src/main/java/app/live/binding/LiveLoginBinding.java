package app.live.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewStubProxy;

import com.coolcat.tv.cr.R;
import com.models.vod.views.medias.IjkVideoView;

/**
 * Binds a layout with several roots. Every root is tagged with this binding.
 */
public final class LiveLoginBinding extends LiveLoginBaseBinding {
  // Maps view ids to their slot in the bindings array.
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // Only the stub has an id entry here. Slots 0 (video view) and 1 (hint text) are read as well.
    sViewsWithIds.put(R.id.login_ui_v, 2);
  }

  public long mDirtyFlags = -1;

  public LiveLoginBinding(DataBindingComponent bindingComponent, View[] roots) {
    // Three slots: 0 for the IjkVideoView, 1 for the hint TextView, 2 for the ViewStub.
    this(bindingComponent, roots, ViewDataBinding.mapBindings(bindingComponent, roots, 3, sViewsWithIds));
  }

  private LiveLoginBinding(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
    // The ViewStub is wrapped in a new ViewStubProxy before it reaches the base.
    super(bindingComponent, roots[0], (TextView) bindings[1], new ViewStubProxy((ViewStub) bindings[2]), (IjkVideoView) bindings[0]);
    this.loginHintText.setTag(null);
    // The wrapper's containingBinding gets this binding, and that can only happen after super has
    // stored the wrapper.
    this.loginStub.containingBinding = this;
    this.videoView.setTag(null);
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
    // Run the bindings of the stub's layout once it has been inflated.
    ViewDataBinding stubBinding = loginStub.binding;
    // While binding is null, executeBindings() only clears the dirty flags.
    if (stubBinding != null) {
      stubBinding.executePendingBindings();
    }
  }
}
