/*
 * Abstract data-binding holder that exposes only the layout's RelativeLayout root, stored once by
 * the constructor and never reassigned.
 */
package app.live.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

public abstract class LoadTextBaseBinding extends ViewDataBinding {
  public final RelativeLayout rootLayout;

  public LoadTextBaseBinding(Object _bindingComponent, View _root,
      RelativeLayout rootLayout) {
    super(_bindingComponent, _root, 0);
    this.rootLayout = rootLayout;
  }
}
