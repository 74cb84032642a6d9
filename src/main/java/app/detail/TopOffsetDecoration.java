/*
 * Adds a fixed top spacing to every list item from adapter position 6 onward.
 */
package app.detail;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class TopOffsetDecoration extends RecyclerView.ItemDecoration {
    public final int spacing;

    public TopOffsetDecoration(int px) {
        this.spacing = px;
    }

    @Override
    public void getItemOffsets(Rect outRect, View itemView, RecyclerView parent,
                               RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(itemView);
        // 第一行之后的条目加上顶部间距
        if (position >= 6) {
            outRect.top = spacing;
        }
    }
}
