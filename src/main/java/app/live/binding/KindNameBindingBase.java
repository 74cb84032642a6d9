/*
 * Abstract binding that keeps one view, the category name, as kindNameRoot; it is set once and no
 * local fields are observed.
 */
package app.live.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class KindNameBindingBase extends ViewDataBinding {
    public final View kindNameRoot;

    public KindNameBindingBase(Object bindingComponent, View root, View kindNameRoot) {
        super(bindingComponent, root, 0);
        this.kindNameRoot = kindNameRoot;
    }
}
