/*
 * Stand-in for the LoadingView library's circular ring (not served by a registry): an arc that
 * turns with the animation of LVBase, in the colour set with setViewColor.
 */
package com.ldoublem.loadingviewlib.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.ldoublem.loadingviewlib.view.base.LVBase;

public class LVCircularRing extends LVBase {
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LVCircularRing(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(6);
        paint.setColor(Color.WHITE);
    }

    public void setViewColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float inset = paint.getStrokeWidth();
        canvas.drawArc(inset, inset, getWidth() - inset, getHeight() - inset, value * 360f, 270f, false, paint);
    }
}
