/*
 * Stand-in for the AVLoadingIndicatorView library (not served by a registry): the movie card's
 * loading indicator, a plain view.
 */
package com.wang.avi;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AVLoadingIndicatorView extends View {
    public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
