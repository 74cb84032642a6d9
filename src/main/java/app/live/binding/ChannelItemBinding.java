/*
 * Binds one channel list row by filling five slots with mapBindings; only the ImageView in the
 * channel_ts slot reaches ChannelItemBindingBase, where it is stored as a plain View. The
 * constructor then tags the root with this binding and marks it dirty. executeBindings clears that
 * flag without updating views, and invalidateAll sets it again and requests a rebind.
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

public final class ChannelItemBinding extends ChannelItemBindingBase {
    /**
     * Built in the static block below: slot 0 is the root RelativeLayout, and slots 1 to 4 are the
     * row's play tag, name, channel_ts and current program views.
     */
    public static final SparseIntArray viewIdToIndex;
    public long dirtyFlags = -1L;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIdToIndex = sparseIntArray;
        sparseIntArray.put(R.id.imgPlayTag, 1);
        viewIdToIndex.put(R.id.channelName, 2);
        viewIdToIndex.put(R.id.channel_ts, 3);
        viewIdToIndex.put(R.id.nowProgram, 4);
    }

    public ChannelItemBinding(DataBindingComponent bindingComponent, View root) {
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 5, viewIdToIndex);
        TextView channelNameView = (TextView) bindings[2];
        ImageView channelTsView = (ImageView) bindings[3];
        ImageView playTagView = (ImageView) bindings[1];
        TextView nowProgramView = (TextView) bindings[4];
        // Uses the ImageView overload of the base constructor.
        super(bindingComponent, root, channelTsView);
        ((RelativeLayout) bindings[0]).setTag(null);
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

    /**
     * Reads the flag under the same lock that executeBindings and invalidateAll use to write it.
     */
    @Override // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }
}
