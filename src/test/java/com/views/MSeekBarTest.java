/*
 * Checks that MSeekBar treats added key codes as extra left and right keys and reports the moves
 * they cause as user changes.
 */
package com.views;

import static org.junit.Assert.assertEquals;

import android.view.KeyEvent;
import android.widget.SeekBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MSeekBarTest {
    // The remote's rewind (89) and fast-forward (90) step the bar like left and right.
    @Test
    public void extraKeysMoveTheBarAsUserChanges() {
        MSeekBar bar = new MSeekBar(RuntimeEnvironment.getApplication());
        bar.setMax(100);
        // Android's default key step is max / 20, so with max 100 each step is 5 from the start at
        // 50.
        bar.setProgress(50);
        bar.addExLeftKey(89);
        bar.addExRightKey(90);
        List<String> changes = new ArrayList<>();
        bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Records each progress value, marked when the change came from the user.
                changes.add(progress + (fromUser ? " user" : ""));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        // Down events only: 90 steps right to 55, then 89 steps back to 50, each flagged fromUser.
        bar.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, 90));
        bar.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, 89));
        assertEquals(List.of("55 user", "50 user"), changes);
    }
}
