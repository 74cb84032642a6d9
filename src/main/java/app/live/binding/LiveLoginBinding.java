package app.live.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.c_2;
import androidx.databinding.g_2;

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

  public LiveLoginBinding(c_2 bindingComponent, View[] roots) {
    // Three slots: 0 for the IjkVideoView, 1 for the hint TextView, 2 for the ViewStub.
    this(bindingComponent, roots, ViewDataBinding.X(bindingComponent, roots, 3, sViewsWithIds));
  }

  private LiveLoginBinding(c_2 bindingComponent, View[] roots, Object[] bindings) {
    // The ViewStub is wrapped in a new g_2 before it reaches the base.
    super(bindingComponent, roots[0], (TextView) bindings[1], new g_2((ViewStub) bindings[2]), (IjkVideoView) bindings[0]);
    this.loginHintText.setTag(null);
    // The wrapper's e field gets this binding, and that can only happen after super has stored the
    // wrapper.
    this.loginStub.e = this;
    this.videoView.setTag(null);
    for (View view : roots) {
      view.setTag(androidx.databinding.library.R.id.dataBinding, this);
    }
    T();
  }

  @Override
  public final void T() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    Y();
  }

  @Override
  public final boolean S() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final void P() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
    // Run the bindings of the stub's layout once it has been inflated.
    ViewDataBinding stubBinding = loginStub.b;
    // While b is null, P() only clears the dirty flags.
    if (stubBinding != null) {
      stubBinding.Q();
    }
  }
}
