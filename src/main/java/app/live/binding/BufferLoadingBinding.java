/*
 * Binds the buffering overlay by filling five slots from the root view with mapBindings and
 * passing the root RelativeLayout, loading image, loading line and speed text to
 * BufferLoadingBindingBase. The constructor then tags the root with this binding and requests a
 * rebind. Its only state is one dirty flag, guarded by the object's lock.
 */
package app.live.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.coolcat.tv.cr.R;

public final class BufferLoadingBinding extends BufferLoadingBindingBase {
    /**
     * Holds slots 1 to 4 for the child ids; slot 0 holds the root RelativeLayout.
     */
    public static final SparseIntArray viewIdToIndex = new SparseIntArray();
    public long dirtyFlags = -1L;

    static {
        viewIdToIndex.put(R.id.loading_img, 1);
        viewIdToIndex.put(R.id.buffer_tips, 2);
        viewIdToIndex.put(R.id.loading_line, 3);
        viewIdToIndex.put(R.id.buffer_speed, 4);
    }

    public BufferLoadingBinding(DataBindingComponent bindingComponent, View root) {
        // Five slots, for the root plus four ids; each cast below throws ClassCastException if a
        // view in the layout has a different type.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 5, viewIdToIndex);
        TextView speedView = (TextView) bindings[4];
        TextView tipsView = (TextView) bindings[2];
        ImageView loadingImage = (ImageView) bindings[1];
        View loadingLine = (View) bindings[3];
        RelativeLayout loadingLayout = (RelativeLayout) bindings[0];
        // speedView receives the buffer_speed view at index 4; the buffer_tips view at index 2 is
        // not passed on.
        super(bindingComponent, root, speedView, loadingImage, loadingLine, loadingLayout);
        // Clears the root's tag before the next line tags the root view with this binding under
        // the dataBinding key.
        this.loadingLayout.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Starts dirty. executeBindings clears the flag, invalidateAll sets it again, and
        // hasPendingBindings reports whether it is set.
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }

    /**
     * Only resets the flag; no view is updated here.
     */
    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            } else {
                return false;
            }
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }
}
