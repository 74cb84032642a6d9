/*
 * Abstract data-binding base for a layout with no exposed views and no observed fields.
 */
package app.live.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class LiveBookBaseBinding extends ViewDataBinding {
  public LiveBookBaseBinding(Object _bindingComponent, View _root) {
    super(_bindingComponent, _root, 0);
  }
}
