/*
 * Binds the channel picker panel by filling thirteen slots with mapBindings: the root LinearLayout
 * plus twelve ids, including the arrows, divider lines, category and channel lists, empty-state
 * texts and the favourite edit text. Only the category list and its layout and the channel list
 * and its layout reach LiveChannelBindingBase. The constructor tags the root with this binding and
 * marks it dirty. hasPendingBindings reads that flag, executeBindings clears it without updating
 * views, and invalidateAll sets it and asks for a rebind.
 */
package app.live.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.coolcat.tv.cr.R;
import com.models.crlive.views.MListView;

public final class LiveChannelBinding extends LiveChannelBindingBase {
    /**
     * Filled in the static block: the arrows take slots 1 and 12, the category section slots 3 and
     * 4, and the channel section slots 7 to 10.
     */
    public static final SparseIntArray viewIdToIndex;
    public long dirtyFlags = -1L;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIdToIndex = sparseIntArray;
        sparseIntArray.put(R.id.left_arrow, 1);
        viewIdToIndex.put(R.id.imgLine1, 2);
        viewIdToIndex.put(R.id.kind_layout, 3);
        viewIdToIndex.put(R.id.kind_list, 4);
        viewIdToIndex.put(R.id.emptyType, 5);
        viewIdToIndex.put(R.id.imgLine2, 6);
        viewIdToIndex.put(R.id.channelLayout, 7);
        viewIdToIndex.put(R.id.editLiveFav, 8);
        viewIdToIndex.put(R.id.chal_list, 9);
        viewIdToIndex.put(R.id.emptyChannel, 10);
        viewIdToIndex.put(R.id.imgLine3, 11);
        viewIdToIndex.put(R.id.right_arrow, 12);
    }

    public LiveChannelBinding(DataBindingComponent bindingComponent, View root) {
        // Length 13 covers slot 0 plus the twelve mapped ids.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 13, viewIdToIndex);
        MListView chalListView = (MListView) bindings[9];
        LinearLayout channelLayoutView = (LinearLayout) bindings[7];
        TextView editLiveFavView = (TextView) bindings[8];
        TextView emptyChannelView = (TextView) bindings[10];
        TextView emptyTypeView = (TextView) bindings[5];
        ImageView line1View = (ImageView) bindings[2];
        ImageView line2View = (ImageView) bindings[6];
        ImageView line3View = (ImageView) bindings[11];
        LinearLayout kindLayoutView = (LinearLayout) bindings[3];
        MListView kindListView = (MListView) bindings[4];
        RelativeLayout leftArrowView = (RelativeLayout) bindings[1];
        LinearLayout rootLayout = (LinearLayout) bindings[0];
        RelativeLayout rightArrowView = (RelativeLayout) bindings[12];
        // The argument order is category list and layout first, then channel list and layout; the
        // base fields are declared in a different order.
        super(bindingComponent, root, kindListView, kindLayoutView, chalListView, channelLayoutView);
        // Clears the tag of channelLayout, the view from slot 7; the root LinearLayout at slot 0
        // is not touched here.
        this.channelLayout.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Starts dirty, so hasPendingBindings reports pending work until executeBindings clears the
        // flag.
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        // Clears the flag under the same lock that hasPendingBindings reads it with, so no thread
        // sees a half-updated state.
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
     * Sets the flag to 1 and requests a rebind, so hasPendingBindings stays true until the next
     * executeBindings.
     */
    @Override // androidx.databinding.ViewDataBinding
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }
}
