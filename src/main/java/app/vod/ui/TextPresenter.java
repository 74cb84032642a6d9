/*
 * Builds a plain text cell in code: a centered TextView that takes its size, colours and
 * background from the resources and is wired through watch. Binding shows the item's text and
 * keeps the item itself as the view's tag.
 */
package app.vod.ui;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.leanback.widget.Presenter;

import com.coolcat.tv.cr.R;

/**
 * A text cell: a key of the search keyboard, a page tab. The view's tag is its text.
 */
public class TextPresenter extends ItemPresenter {
    public final Context context;

    public TextPresenter(Context context) {
        this.context = context;
    }

    @Override
    public Presenter.ViewHolder onCreateViewHolder(ViewGroup parent) {
        TextView text = new TextView(context);
        text.setGravity(Gravity.CENTER);
        text.setMinWidth((int) context.getResources().getDimension(R.dimen.text_item_min_size));
        text.setMinHeight((int) context.getResources().getDimension(R.dimen.text_item_min_size));
        text.setTextColor(context.getResources().getColorStateList(R.color.text_item_color, null));
        text.setBackgroundResource(R.drawable.text_item_bg);
        return new Presenter.ViewHolder(watch(text));
    }

    @Override
    public void onBindViewHolder(Presenter.ViewHolder holder, Object item) {
        ((TextView) holder.view).setText(String.valueOf(item));
        // The tag is the item object, not the shown string, so a listener gets the key back. A
        // null item shows "null".
        holder.view.setTag(item);
    }
}
