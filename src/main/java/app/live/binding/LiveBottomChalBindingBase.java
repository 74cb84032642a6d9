/*
 * Abstract binding that keeps one root container as a ViewGroup. Its overloads for FrameLayout and
 * LinearLayout roots let KindItemBinding and LiveBottomChalBinding both use it, and those
 * subclasses cast rootLayout back to the concrete type.
 */
package app.live.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

public abstract class LiveBottomChalBindingBase extends ViewDataBinding {
    public final ViewGroup rootLayout;
    public LiveBottomChalBindingBase(Object bindingComponent, View root, FrameLayout rootLayout) {
        super(bindingComponent, root, 0);
        this.rootLayout = rootLayout;
    }
    public LiveBottomChalBindingBase(Object bindingComponent, View root, LinearLayout rootLayout) {
        super(bindingComponent, root, 0);
        this.rootLayout = rootLayout;
    }
}
