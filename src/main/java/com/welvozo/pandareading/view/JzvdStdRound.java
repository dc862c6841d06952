/*
 * Clips everything the player draws, including its child views, to a rounded rectangle the size of
 * the view.
 */
package com.welvozo.pandareading.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import cn.jzvd.JzvdStd;

/**
 * A JzvdStd player drawn with rounded corners (8 dp).
 */
public class JzvdStdRound extends JzvdStd {

    private final Path clipPath = new Path();
    private final RectF rect = new RectF();

    public JzvdStdRound(Context context) {
        super(context);
    }

    public JzvdStdRound(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The radius and path are rebuilt on each draw, so they follow size changes.
        float radius = 8 * getResources().getDisplayMetrics().density;
        rect.set(0, 0, getWidth(), getHeight());
        clipPath.reset();
        clipPath.addRoundRect(rect, radius, radius, Path.Direction.CW);
        canvas.save();
        // Clipping in dispatchDraw covers the child views as well, and restore drops the clip
        // afterwards.
        canvas.clipPath(clipPath);
        super.dispatchDraw(canvas);
        canvas.restore();
    }
}
