/*
 * Spins by redrawing itself. Each frame draws a 270° arc starting at angle, moves angle on by 8°
 * and, while the view is shown, asks for the next frame.
 */
package com.welvozo.pandareading.view.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A white arc that keeps turning while the view is shown (video loading).
 */
public class LoadingView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private float angle;

    public LoadingView(Context context) {
        this(context, null);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
        paint.setColor(Color.WHITE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float half = paint.getStrokeWidth() / 2;
        // Inset by half the stroke, so the arc's outer edge is not cut off at the view's bounds.
        oval.set(half, half, getWidth() - half, getHeight() - half);
        canvas.drawArc(oval, angle, 270, false, paint);
        if (isShown()) {
            // 8° a frame makes 45 frames per turn, which is 0.75 s at 60 frames a second. When the
            // view is not shown, no next frame is asked for, and the arc rests until something
            // draws the view again.
            angle = (angle + 8) % 360;
            postInvalidateOnAnimation();
        }
    }
}
