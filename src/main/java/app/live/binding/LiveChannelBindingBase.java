/*
 * Abstract binding that keeps the panel's two lists and their containers: the category list and
 * layout and the channel list and layout, each final and set once in the constructor, with no
 * observed local fields.
 */
package app.live.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.models.crlive.views.MListView;

public abstract class LiveChannelBindingBase extends ViewDataBinding {
    public final MListView chalList;
    public final LinearLayout channelLayout;
    public final MListView kindList;
    public final LinearLayout kindLayout;


    public LiveChannelBindingBase(Object bindingComponent, View root, MListView kindList, LinearLayout kindLayout, MListView chalList, LinearLayout channelLayout) {
        super(bindingComponent, root, 0);
        this.kindList = kindList;
        this.kindLayout = kindLayout;
        this.chalList = chalList;
        this.channelLayout = channelLayout;
    }
}
