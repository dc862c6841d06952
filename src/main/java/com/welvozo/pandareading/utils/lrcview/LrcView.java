package com.welvozo.pandareading.utils.lrcview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Lyrics: timed lines centred on the line being sung, which is drawn highlighted. When draggable,
 * the lines can be dragged up and down; on release the line in the middle is offered to the
 * OnPlayClickListener, and if it accepts (e.g. seeks the player there) that line becomes current.
 * A tap goes to the OnTapListener. With no lines it shows "暂无歌词".
 */
public class LrcView extends View {

    public interface OnPlayClickListener {
        /** @return true when playback moved to time, so the view keeps that line */
        boolean onPlayClick(LrcView view, long time);
    }

    public interface OnTapListener {
        void onTap(LrcView view, float x, float y);
    }

    /** Start times (ms) and texts of the lines, in time order. */
    private final List<Long> lineTimes = new ArrayList<>();
    private final List<String> lineTexts = new ArrayList<>();
    private final Paint normalPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint currentPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float lineHeight;
    private final GestureDetector gestureDetector;
    private int currentLine;
    /** How far the lines are scrolled up, in px; line i is centred when it is i * lineHeight. */
    private float offset;
    private boolean dragging;
    private boolean draggable;
    private OnPlayClickListener onPlayClickListener;
    private OnTapListener onTapListener;

    public LrcView(Context context) {
        this(context, null);
    }

    public LrcView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float sp = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 1, getResources().getDisplayMetrics());
        normalPaint.setTextSize(15 * sp);
        normalPaint.setColor(Color.parseColor("#99FFFFFF"));
        normalPaint.setTextAlign(Paint.Align.CENTER);
        currentPaint.setTextSize(17 * sp);
        currentPaint.setColor(Color.WHITE);
        currentPaint.setTextAlign(Paint.Align.CENTER);
        lineHeight = 36 * sp;
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (!draggable || lineTimes.isEmpty()) {
                    return false;
                }
                dragging = true;
                offset = Math.max(0, Math.min((lineTimes.size() - 1) * lineHeight, offset + distanceY));
                invalidate();
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                if (onTapListener != null) {
                    onTapListener.onTap(LrcView.this, e.getX(), e.getY());
                }
                return true;
            }
        });
    }

    public void setDraggable(boolean draggable, OnPlayClickListener onPlayClickListener) {
        this.draggable = draggable;
        this.onPlayClickListener = onPlayClickListener;
    }

    public void setOnTapListener(OnTapListener onTapListener) {
        this.onTapListener = onTapListener;
    }

    /** Highlights the last line starting at or before time (ms). */
    public void updateTime(long time) {
        int line = 0;
        while (line + 1 < lineTimes.size() && lineTimes.get(line + 1) <= time) {
            line++;
        }
        if (line != currentLine && !dragging) {
            currentLine = line;
            offset = line * lineHeight;
            postInvalidate();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = gestureDetector.onTouchEvent(event);
        int action = event.getAction();
        if (dragging && (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)) {
            dragging = false;
            int line = Math.round(offset / lineHeight);
            if (onPlayClickListener != null && onPlayClickListener.onPlayClick(this, lineTimes.get(line))) {
                currentLine = line;
            }
            offset = currentLine * lineHeight;
            invalidate();
        }
        return handled || super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerX = getWidth() / 2f;
        float centerY = getHeight() / 2f;
        if (lineTexts.isEmpty()) {
            canvas.drawText("暂无歌词", centerX, centerY, currentPaint);
            return;
        }
        for (int i = 0; i < lineTexts.size(); i++) {
            float y = centerY + i * lineHeight - offset;
            if (y < -lineHeight || y > getHeight() + lineHeight) {
                continue;
            }
            canvas.drawText(lineTexts.get(i), centerX, y, i == currentLine ? currentPaint : normalPaint);
        }
        if (dragging) {
            canvas.drawLine(0, centerY + lineHeight / 2, getWidth(), centerY + lineHeight / 2, normalPaint);
        }
    }
}
