package com.models.crlive.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * The live page's lists of kinds and channels.
 */
public final class MListView extends ListView {
    public MListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
