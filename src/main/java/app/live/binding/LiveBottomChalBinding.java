/*
 * Binds a bottom channel strip whose root is a LinearLayout. mapBindings fills two slots: the root
 * goes to LiveBottomChalBindingBase through its LinearLayout constructor, and the channel id
 * TextView at slot 1 is cast but not kept. The constructor tags the root with this binding and
 * requests a rebind, and a dirty flag guarded by the object's lock tracks pending work.
 */
package app.live.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.coolcat.tv.cr.R;

public final class LiveBottomChalBinding extends LiveBottomChalBindingBase {
    /**
     * Slot 0 is the root LinearLayout; live_bottom_chal_id_v takes slot 1.
     */
    public static final SparseIntArray viewIdToIndex;
    public long dirtyFlags = -1L;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIdToIndex = sparseIntArray;
        sparseIntArray.put(R.id.live_bottom_chal_id_v, 1);
    }

    public LiveBottomChalBinding(DataBindingComponent bindingComponent, View root) {
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 2, viewIdToIndex);
        TextView chalIdView = (TextView) bindings[1];
        // The cast selects the LinearLayout overload of the base constructor.
        super(bindingComponent, root, (LinearLayout) bindings[0]);
        ((LinearLayout) this.rootLayout).setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Starts dirty, so hasPendingBindings reports true until executeBindings clears it;
        // invalidateAll sets it again.
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    /**
     * Sets the flag back to 1 and requests a rebind, so hasPendingBindings is true until
     * executeBindings runs.
     */
    @Override // androidx.databinding.ViewDataBinding
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }
}
