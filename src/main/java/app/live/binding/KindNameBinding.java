/*
 * Binds a category name row by filling two slots with mapBindings. The kind_name TextView at slot
 * 1 goes to KindNameBindingBase as kindNameRoot, and the root RelativeLayout at slot 0 only has
 * its tag cleared. The root view then carries this binding. One dirty flag is the only state: it
 * is set on construction and by invalidateAll, and cleared by executeBindings.
 */
package app.live.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.coolcat.tv.cr.R;

public final class KindNameBinding extends KindNameBindingBase {
    public static final SparseIntArray viewIdToIndex;
    public long dirtyFlags = -1L;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIdToIndex = sparseIntArray;
        sparseIntArray.put(R.id.kind_name, 1);
    }

    public KindNameBinding(DataBindingComponent bindingComponent, View root) {
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 2, viewIdToIndex);
        // The cast to TextView throws ClassCastException if the kind_name view has another type;
        // the base stores it as a plain View.
        super(bindingComponent, root, (TextView) bindings[1]);
        ((RelativeLayout) bindings[0]).setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Starts dirty. hasPendingBindings stays true until executeBindings resets the flag, and
        // invalidateAll marks it dirty again.
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }

    /**
     * Resets the flag and updates no views.
     */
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
     * Sets the flag to 1 and requests a rebind.
     */
    @Override // androidx.databinding.ViewDataBinding
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }
}
