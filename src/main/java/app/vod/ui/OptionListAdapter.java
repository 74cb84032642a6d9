package app.vod.ui;

import android.content.Context;

import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.VerticalGridView;

import com.datas.DetailsRvItem;

/**
 * A player option list of the details page (decoder, aspect ratio, subtitle, audio track); the
 * chosen row (status 0) is shown selected.
 */
public final class OptionListAdapter extends TextPresenter {
    public OptionListAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindViewHolder(Presenter.ViewHolder holder, Object item) {
        DetailsRvItem option = (DetailsRvItem) item;
        super.onBindViewHolder(holder, option.key);
        holder.view.setSelected(option.status == 0);
    }

    // Opens the list on a row: the grid takes focus there.
    public void setSelection(VerticalGridView grid, int position) {
        grid.setSelectedPosition(position);
        grid.requestFocus();
    }

    public void release() {
        listener = null;
    }
}
