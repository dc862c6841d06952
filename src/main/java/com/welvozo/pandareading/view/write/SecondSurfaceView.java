/*
 * Keeps a single Path of everything drawn and paints it over white on each touch event. The
 * surface callbacks repaint it whenever the surface is created or resized. No call clears the
 * path, so strokes build up for as long as this view exists.
 */
package com.welvozo.pandareading.view.write;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

/**
 * A writing pad for handwriting practice: the finger draws black strokes on a white surface.
 */
public class SecondSurfaceView extends SurfaceView implements SurfaceHolder.Callback {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * One path for all strokes; moveTo on each touch-down starts a new contour, so separate
     * strokes are not joined.
     */
    private final Path path = new Path();

    public SecondSurfaceView(Context context) {
        this(context, null);
    }

    public SecondSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeWidth(8 * getResources().getDisplayMetrics().density);
        // Without this callback, nothing is drawn until the first touch.
        getHolder().addCallback(this);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                path.moveTo(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_MOVE:
                path.lineTo(event.getX(), event.getY());
                break;
            default:
                break;
        }
        drawStrokes();
        // Returning true claims the gesture, so the move events that follow come here too.
        return true;
    }

    private void drawStrokes() {
        Canvas canvas = getHolder().lockCanvas();
        // lockCanvas returns null while the surface is not ready; the stroke stays in the path and
        // is drawn once surfaceCreated runs.
        if (canvas == null) {
            return;
        }
        // The whole path is painted again over white on every event, since earlier surface
        // contents are not kept between locks.
        canvas.drawColor(Color.WHITE);
        canvas.drawPath(path, paint);
        getHolder().unlockCanvasAndPost(canvas);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        drawStrokes();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        drawStrokes();
    }

    /**
     * The path stays in memory while the surface is gone and is painted again when a new surface
     * is created.
     */
    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }
}
