/*
 * Binds a category list item whose root is a FrameLayout holding one text view. It reuses
 * LiveBottomChalBindingBase through its FrameLayout constructor, so the root is kept as
 * rootLayout; the text view found at slot 1 is not stored. A dirty flag guarded by the object's
 * lock drives hasPendingBindings.
 */
package app.live.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.coolcat.tv.cr.R;

public final class KindItemBinding extends LiveBottomChalBindingBase {
    /**
     * Only kind_item_text is mapped, to slot 1; slot 0 is the root.
     */
    public static final SparseIntArray viewIdToIndex = new SparseIntArray();
    public long dirtyFlags = -1L;

    static {
        viewIdToIndex.put(R.id.kind_item_text, 1);
    }

    public KindItemBinding(DataBindingComponent bindingComponent, View root) {
        // Two slots: the root at 0 and kind_item_text at 1.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 2, viewIdToIndex);
        FrameLayout frameLayout = (FrameLayout) bindings[0];
        TextView textView = (TextView) bindings[1];
        // rootLayout is typed as ViewGroup, so the next line casts it back to FrameLayout before
        // clearing its tag.
        super(bindingComponent, root, frameLayout);
        ((FrameLayout) this.rootLayout).setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Starts dirty, so hasPendingBindings reports true until executeBindings clears the flag;
        // invalidateAll sets it again.
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }

    /**
     * Resets the flag without updating any view.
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
