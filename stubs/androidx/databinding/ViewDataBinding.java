/*
 * Stand-in for the data-binding runtime's ViewDataBinding (androidx.databinding, not served by a
 * registry), with the members its callers here use: mapBindings finds a layout's views,
 * requestRebind asks for a rebind, executePendingBindings runs pending bindings; executeBindings,
 * hasPendingBindings and invalidateAll are each binding's own.
 */
package androidx.databinding;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

public abstract class ViewDataBinding {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public final View root;
    public boolean pendingRebind;
    private final Runnable rebind = () -> {
        synchronized (this) {
            pendingRebind = false;
        }
        executePendingBindings();
    };

    // The bindings here have no binding adapters and no observable fields, so only the root is
    // kept.
    public ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
        this.root = root;
    }

    // Runs the bindings.
    public abstract void executeBindings();

    // True while bindings wait to run.
    public abstract boolean hasPendingBindings();

    // Marks every binding to run again.
    public abstract void invalidateAll();

    // Runs the bindings now if any wait.
    public void executePendingBindings() {
        if (hasPendingBindings()) {
            executeBindings();
        }
    }

    // Runs the bindings on the main thread's next turn; one request stands until then.
    public void requestRebind() {
        synchronized (this) {
            if (pendingRebind) {
                return;
            }
            pendingRebind = true;
        }
        MAIN.post(rebind);
    }

    /**
     * The views of a layout with one root, by slot: the root is slot 0, a view tagged
     * "binding_N" is slot N, and a view whose id is in viewsWithIds is at that id's slot.
     */
    public static Object[] mapBindings(DataBindingComponent bindingComponent, View root, int numBindings, SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        bindings[0] = root;
        map(root, bindings, viewsWithIds);
        return bindings;
    }

    // The same for a layout with several roots; each root takes its slot like any other view.
    public static Object[] mapBindings(DataBindingComponent bindingComponent, View[] roots, int numBindings, SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        for (View root : roots) {
            map(root, bindings, viewsWithIds);
        }
        return bindings;
    }

    private static void map(View view, Object[] bindings, SparseIntArray viewsWithIds) {
        Object tag = view.getTag();
        int slot = tag instanceof String && ((String) tag).startsWith("binding_")
                ? Integer.parseInt(((String) tag).substring(8))
                : viewsWithIds == null ? -1 : viewsWithIds.get(view.getId(), -1);
        if (slot >= 0 && bindings[slot] == null) {
            bindings[slot] = view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                map(group.getChildAt(i), bindings, viewsWithIds);
            }
        }
    }
}
