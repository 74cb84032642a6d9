package app.vod.ui;

import android.view.KeyEvent;
import android.view.View;
import android.view.ViewParent;

import androidx.leanback.widget.Presenter;
import androidx.recyclerview.widget.RecyclerView;

import com.linklib.listeners.OnAdapterItemListener;

/**
 * A presenter whose item views report clicks, key presses and focus (selection) to one listener,
 * with the item's adapter position.
 */
public abstract class ItemPresenter extends Presenter {
    public OnAdapterItemListener listener;
    public final ItemEvents events = new ItemEvents(this);

    public void addListener(OnAdapterItemListener listener) {
        this.listener = listener;
    }

    // Makes an item view focusable and report its events.
    public final View watch(View view) {
        view.setFocusable(true);
        view.setOnClickListener(events);
        view.setOnKeyListener(events);
        view.setOnFocusChangeListener(events);
        return view;
    }

    @Override
    public void onUnbindViewHolder(Presenter.ViewHolder viewHolder) {
    }

    // The adapter position of the list row holding view; NO_POSITION when it is in no list.
    public static int position(View view) {
        View row = view;
        ViewParent parent = view.getParent();
        while (parent instanceof View && !(parent instanceof RecyclerView)) {
            row = (View) parent;
            parent = parent.getParent();
        }
        return parent instanceof RecyclerView ? ((RecyclerView) parent).getChildAdapterPosition(row)
                : RecyclerView.NO_POSITION;
    }

    public static final class ItemEvents implements View.OnClickListener, View.OnKeyListener,
            View.OnFocusChangeListener {
        public ItemPresenter presenter;

        public ItemEvents(ItemPresenter presenter) {
            this.presenter = presenter;
        }

        @Override
        public void onClick(View v) {
            if (presenter.listener != null) {
                presenter.listener.onItemClick(v, position(v));
            }
        }

        // Key-down only; false leaves the key to the default focus handling.
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            if (presenter.listener != null && event.getAction() == KeyEvent.ACTION_DOWN) {
                presenter.listener.onItemKeyCode(v, keyCode, event, position(v));
            }
            return false;
        }

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (hasFocus && presenter.listener != null) {
                presenter.listener.onItemSelected(v, position(v));
            }
        }
    }
}
