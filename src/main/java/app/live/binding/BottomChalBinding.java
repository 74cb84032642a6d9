/*
 * Binds the bottom channel bar layout by finding its eight views with ViewDataBinding.mapBindings
 * and passing the root FrameLayout, channel id view, channel name view and speed view to
 * BottomChalBindingBase. The constructor tags the root view with this binding and requests a
 * rebind. A single dirty flag is the only state: the constructor and invalidateAll set it,
 * executeBindings clears it without updating any view, and hasPendingBindings reports it.
 */
package app.live.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.coolcat.tv.cr.R;
import com.models.crlive.views.MarqueeText;

public final class BottomChalBinding extends BottomChalBindingBase {
    /**
     * Maps each child view id to its slot in the array that mapBindings returns; the root layout
     * takes slot 0, so the ids use slots 1 to 7.
     */
    public static final SparseIntArray viewIdToIndex = new SparseIntArray();
    /**
     * Nonzero means a rebind is pending; the constructor replaces the initial -1 with 1.
     */
    public long dirtyFlags = -1L;

    static {
        viewIdToIndex.put(R.id.bottom_chal_id_v, 1);
        viewIdToIndex.put(R.id.bottom_chal_name_v, 2);
        viewIdToIndex.put(R.id.bottom_preview_now_head_v, 3);
        viewIdToIndex.put(R.id.bottom_preview_now_body_v, 4);
        viewIdToIndex.put(R.id.bottom_preview_next_head_v, 5);
        viewIdToIndex.put(R.id.bottom_preview_next_body_v, 6);
        viewIdToIndex.put(R.id.bottom_speed_v, 7);
    }

    public BottomChalBinding(DataBindingComponent bindingComponent, View root) {
        // Eight slots, for the root plus the seven ids in viewIdToIndex.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 8, viewIdToIndex);
        TextView chalIdView = (TextView) bindings[1];
        MarqueeText chalNameView = (MarqueeText) bindings[2];
        FrameLayout frameLayout = (FrameLayout) bindings[0];
        MarqueeText nextBodyView = (MarqueeText) bindings[6];
        TextView nextHeadView = (TextView) bindings[5];
        MarqueeText nowBodyView = (MarqueeText) bindings[4];
        TextView nowHeadView = (TextView) bindings[3];
        TextView speedView = (TextView) bindings[7];
        // The base class keeps four of the eight views as fields: the root, channel id, channel
        // name and speed views.
        super(bindingComponent, root, chalIdView, chalNameView, frameLayout, speedView);
        this.rootLayout.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Starts dirty, so hasPendingBindings reports pending work until executeBindings runs.
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        // requestRebind schedules the pending work, which the library carries out through
        // executeBindings.
        this.requestRebind();
    }

    @Override
    public final void executeBindings() {
        // Clears the flag under the same lock that hasPendingBindings reads it with.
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

    /**
     * Marks the binding dirty again and schedules a rebind, so hasPendingBindings returns true
     * until the next executeBindings.
     */
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }
}
