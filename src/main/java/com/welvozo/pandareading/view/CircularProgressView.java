/*
 * Holds an integer progress and draws a grey full-circle track with a coloured arc over it. The
 * arc's sweep is proportional to that progress.
 */
package com.welvozo.pandareading.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.welvozo.pandareading.R;

/**
 * A ring that fills clockwise from the top with the progress, 0 to 100.
 */
public class CircularProgressView extends View {

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int progress;

    public CircularProgressView(Context context) {
        this(context, null);
    }

    public CircularProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Both strokes are 4 dp wide, converted to px with the screen density.
        float stroke = 4 * getResources().getDisplayMetrics().density;
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(stroke);
        trackPaint.setColor(Color.parseColor("#E5E5E5"));
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(stroke);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(ContextCompat.getColor(context, R.color.color_83B149));
    }

    public int getProgress() {
        return progress;
    }

    /** Values outside 0..100 are clamped. May be called from a download thread. */
    public void setProgress(int progress) {
        // Clamping keeps the sweep within one turn: 150 becomes 100, and -5 becomes 0.
        this.progress = Math.max(0, Math.min(100, progress));
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Insetting the oval by half the stroke keeps the whole stroke inside the padded area
        // instead of cut off at the edges.
        float half = progressPaint.getStrokeWidth() / 2;
        oval.set(getPaddingLeft() + half, getPaddingTop() + half,
                getWidth() - getPaddingRight() - half, getHeight() - getPaddingBottom() - half);
        canvas.drawArc(oval, 0, 360, false, trackPaint);
        // The arc starts at -90 degrees, the top; progress 25 gives a 90 degree sweep ending at
        // the right.
        canvas.drawArc(oval, -90, 360f * progress / 100, false, progressPaint);
    }
}
