/*
 * Abstract data-binding base that holds four views of the bottom channel bar: the channel id and
 * speed text views, the marquee channel name and the root FrameLayout, each assigned once in the
 * constructor.
 */
package app.live.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.models.crlive.views.MarqueeText;

public abstract class BottomChalBindingBase extends ViewDataBinding {
    public final TextView chalIdView;
    public final MarqueeText chalNameView;
    public final FrameLayout rootLayout;
    public final TextView speedView;

    public BottomChalBindingBase(Object bindingComponent, View root, TextView chalIdView, MarqueeText chalNameView, FrameLayout rootLayout, TextView speedView) {
        // The 0 is the local field count, so this binding observes no data objects.
        super(bindingComponent, root,0);
        this.chalIdView = chalIdView;
        this.chalNameView = chalNameView;
        this.rootLayout = rootLayout;
        this.speedView = speedView;
    }
}
