package app.live.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.c_2;
import androidx.databinding.library.R$id;

import com.coolcat.tv.cr.R;

public final class KindNameBinding extends KindNameBindingBase {
    public static final SparseIntArray viewIdToIndex;
    public long dirtyFlags = -1L;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIdToIndex = sparseIntArray;
        sparseIntArray.put(R.id.kind_name, 1);
    }

    public KindNameBinding(c_2 bindingComponent, View root) {
        // Size 2 is one past the single mapped index.
        Object[] bindings = ViewDataBinding.W(bindingComponent, root, 2, viewIdToIndex);
        // kindNameRoot receives the kind_name TextView at index 1, not the RelativeLayout at slot
        // 0.
        super(bindingComponent, root, (TextView) bindings[1]);
        ((RelativeLayout) bindings[0]).setTag(null);
        root.setTag(R$id.dataBinding, this);
        // Starts dirty. S stays true until P resets the flag, and T marks it dirty again.
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        this.Y();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void P() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean S() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void T() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        this.Y();
    }
}
