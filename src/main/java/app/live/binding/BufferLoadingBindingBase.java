package app.live.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Holds the speed text, loading image, loading line and root layout of the buffering overlay, each
 * set once in the constructor.
 */
public abstract class BufferLoadingBindingBase extends ViewDataBinding {
    public final TextView speedView;
    public final ImageView loadingImage;
    public final View loadingLine;
    public final RelativeLayout loadingLayout;

    public BufferLoadingBindingBase(Object bindingComponent, View root, TextView speedView, ImageView loadingImage, View loadingLine, RelativeLayout loadingLayout) {
        super(bindingComponent, root, 0);
        this.speedView = speedView;
        this.loadingImage = loadingImage;
        this.loadingLine = loadingLine;
        this.loadingLayout = loadingLayout;
    }
}
