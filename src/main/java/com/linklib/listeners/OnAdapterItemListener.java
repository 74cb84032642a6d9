package com.linklib.listeners;

import android.view.KeyEvent;
import android.view.View;

/**
 * What a list's presenter reports about its items, with the item's adapter position.
 */
public interface OnAdapterItemListener {
    void onItemClick(View view, int position);

    void onItemLongClick(View view, int position);

    void onItemKeyCode(View view, int keyCode, KeyEvent event, int position);

    void onItemSelected(View view, int position);
}
