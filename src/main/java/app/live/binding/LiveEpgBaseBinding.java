/*
 * Abstract data-binding holder that exposes eight views as final fields: three lists with their
 * containers, the root and a no-data label. Subclasses resolve the views and pass them to the
 * constructor once, and the fields never change after that.
 */
package app.live.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class LiveEpgBaseBinding extends ViewDataBinding {
  public final LinearLayout chalLayout;

  public final RecyclerView chalList;

  public final FrameLayout epgListRoot;

  public final RecyclerView epgList;

  public final LinearLayout kindLayout;

  public final RecyclerView kindList;

  public final RelativeLayout rootLayout;

  public final TextView noDataText;

  public LiveEpgBaseBinding(Object _bindingComponent, View _root,
      LinearLayout chalLayout, RecyclerView chalList, FrameLayout epgListRoot,
      RecyclerView epgList, LinearLayout kindLayout, RecyclerView kindList,
      RelativeLayout rootLayout, TextView noDataText) {
    // Zero observable local fields, so the base registers no field listeners for this binding.
    super(_bindingComponent, _root, 0);
    this.chalLayout = chalLayout;
    this.chalList = chalList;
    this.epgListRoot = epgListRoot;
    this.epgList = epgList;
    this.kindLayout = kindLayout;
    this.kindList = kindList;
    this.rootLayout = rootLayout;
    this.noDataText = noDataText;
  }
}
