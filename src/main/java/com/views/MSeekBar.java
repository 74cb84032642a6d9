package com.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.SeekBar;

import java.util.HashSet;
import java.util.Set;

/**
 * A SeekBar that also steps on extra keys (the remote's rewind and fast-forward): each acts as
 * DPAD_LEFT or DPAD_RIGHT, a user change by the key increment.
 */
public final class MSeekBar extends SeekBar {
    public final Set<Integer> exLeftKeys = new HashSet<>();
    public final Set<Integer> exRightKeys = new HashSet<>();

    public MSeekBar(Context context) {
        super(context);
    }

    public MSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addExLeftKey(int keyCode) {
        exLeftKeys.add(keyCode);
    }

    public void addExRightKey(int keyCode) {
        exRightKeys.add(keyCode);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (exLeftKeys.contains(keyCode)) {
            keyCode = KeyEvent.KEYCODE_DPAD_LEFT;
        } else if (exRightKeys.contains(keyCode)) {
            keyCode = KeyEvent.KEYCODE_DPAD_RIGHT;
        }
        return super.onKeyDown(keyCode, event);
    }
}
