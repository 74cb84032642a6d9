package app.live.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Views of the live menu: the favourites list, the menu entries and the account lines. The
 * parameters follow the views' ids in alphabetical order, with the root fifth, as LiveMenuBinding
 * passes them.
 */
public abstract class LiveMenuBaseBinding extends ViewDataBinding {
  public final TextView favText;

  public final LinearLayout favListLayout;

  public final RecyclerView favList;

  public final LinearLayout menuLayout;

  public final RelativeLayout rootLayout;

  public final TextView voiceText;

  public final TextView numUsrText;

  public final TextView switchAccountText;

  public final TextView hardText;

  public final TextView payText;

  public final TextView softText;

  public LiveMenuBaseBinding(Object _bindingComponent, View _root, TextView favText,
      LinearLayout favListLayout, RecyclerView favList, LinearLayout menuLayout,
      RelativeLayout rootLayout, TextView voiceText, TextView numUsrText,
      TextView switchAccountText, TextView hardText, TextView payText, TextView softText) {
    super(_bindingComponent, _root, 0);
    this.favText = favText;
    this.favListLayout = favListLayout;
    this.favList = favList;
    this.menuLayout = menuLayout;
    this.rootLayout = rootLayout;
    this.voiceText = voiceText;
    this.numUsrText = numUsrText;
    this.switchAccountText = switchAccountText;
    this.hardText = hardText;
    this.payText = payText;
    this.softText = softText;
  }
}
