package app.live.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.c_2;
import androidx.databinding.library.R$id;

import com.coolcat.tv.cr.R;

public final class BufferLoadingBinding extends BufferLoadingBindingBase {
    public static final SparseIntArray viewIdToIndex = new SparseIntArray();
    public long dirtyFlags = -1L;

    static {
        viewIdToIndex.put(R.id.loading_img, 1);
        viewIdToIndex.put(R.id.buffer_tips, 2);
        viewIdToIndex.put(R.id.loading_line, 3);
        viewIdToIndex.put(R.id.buffer_speed, 4);
    }

    public BufferLoadingBinding(c_2 bindingComponent, View root) {
        // Size 5 is one past the highest index, 4.
        Object[] bindings = ViewDataBinding.W(bindingComponent, root, 5, viewIdToIndex);
        TextView labelView = (TextView) bindings[4];
        TextView labelView2 = (TextView) bindings[2];
        ImageView imageView = (ImageView) bindings[1];
        View view = (View) bindings[3];
        RelativeLayout relativeLayout = (RelativeLayout) bindings[0];
        // labelView receives the buffer_speed view at index 4; the buffer_tips view at index 2 is
        // not passed on.
        super(bindingComponent, root, labelView, imageView, view, relativeLayout);
        this.loadingLayout.setTag(null);
        root.setTag(R$id.dataBinding, this);
        // Starts dirty. P clears the flag, T sets it again, and S reports whether it is set.
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        this.Y();
    }

    @Override
    public final void P() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean S() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            } else {
                return false;
            }
        }
    }

    @Override
    public final void T() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        this.Y();
    }
}
