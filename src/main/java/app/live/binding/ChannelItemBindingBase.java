/*
 * Abstract row binding that keeps a single view in itemImageView; its two constructors take an
 * ImageView or a RelativeLayout, assign it the same way and pass 0 local fields to
 * ViewDataBinding.
 */
package app.live.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

public abstract class ChannelItemBindingBase extends ViewDataBinding {
    public final View itemImageView;


    public ChannelItemBindingBase(Object bindingComponent, View root, ImageView itemImageView) {
        super(bindingComponent, root, 0);
        this.itemImageView = itemImageView;
    }


    public ChannelItemBindingBase(Object bindingComponent, View root, RelativeLayout itemImageView) {
        super(bindingComponent, root, 0);
        this.itemImageView = itemImageView;
    }

}
