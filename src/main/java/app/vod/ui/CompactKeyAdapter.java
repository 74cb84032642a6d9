/*
 * Each key view is created by a TextPresenter and shares one KeyClickListener, and binding draws
 * the string at that position in items. A click appends the clicked view's tag, as text, to the
 * search input of the fragment held by a CallbackHolder listener. With any other listener the
 * click does nothing.
 */
package app.vod.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.detail.CallbackHolder;

/**
 * The search keyboard in compact (touch) mode. A key's click types its text into the page that
 * the listener holds.
 */
public final class CompactKeyAdapter extends RecyclerView.Adapter<CompactKeyAdapter.KeyHolder> {
    public final KeyListener listener;
    public final TextPresenter keyPresenter;
    /**
     * One listener for every key; it finds the page through the adapter, not through the view.
     */
    public final KeyClickListener clickListener = new KeyClickListener(this);
    /**
     * The key labels in order; whoever changes this list must notify the adapter.
     */
    public final ArrayList<String> items = new ArrayList<>();

    public CompactKeyAdapter(Context context, KeyListener listener) {
        this.listener = listener;
        this.keyPresenter = new TextPresenter(context);
    }

    @NonNull
    @Override
    public KeyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = keyPresenter.onCreateViewHolder(parent).view;
        view.setOnClickListener(clickListener);
        return new KeyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull KeyHolder holder, int position) {
        // The presenter draws the label through the leanback holder kept in KeyHolder.
        keyPresenter.onBindViewHolder(holder.presenterHolder, items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static final class KeyHolder extends RecyclerView.ViewHolder {
        /**
         * A leanback holder over the same view, so the presenter can bind it.
         */
        public final androidx.leanback.widget.Presenter.ViewHolder presenterHolder;

        public KeyHolder(View view) {
            super(view);
            presenterHolder = new androidx.leanback.widget.Presenter.ViewHolder(view);
        }
    }

    public static final class KeyClickListener implements View.OnClickListener {
        public CompactKeyAdapter adapter;

        public KeyClickListener(CompactKeyAdapter adapter) {
            this.adapter = adapter;
        }

        @Override
        public void onClick(View v) {
            // The typed text is the clicked view's tag, cast to CharSequence and appended at the
            // end of the input.
            if (adapter.listener instanceof CallbackHolder) {
                ((CallbackHolder) adapter.listener).fragment.searchInput.append((CharSequence) v.getTag());
            }
        }
    }

    /**
     * A marker type with no methods; only a listener that is a CallbackHolder makes the keys type.
     */
    public interface KeyListener {
    }
}
