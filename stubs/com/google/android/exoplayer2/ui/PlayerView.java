/*
 * Stand-in for ExoPlayer's PlayerView (com.google.android.exoplayer2.ui): the live player layout
 * holds one, which the app does not play through; a plain view.
 */
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class PlayerView extends FrameLayout {
    public PlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
