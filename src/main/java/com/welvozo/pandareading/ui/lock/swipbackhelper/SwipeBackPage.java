package com.welvozo.pandareading.ui.lock.swipbackhelper;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Swipe-back settings of one activity. A touch that starts within the left edge and moves right
 * drags the whole content; released past the close percent of the width it slides out and the
 * activity finishes, otherwise it slides back. Every setter returns the page for chaining.
 */
public class SwipeBackPage {
    final Activity activity;
    private SwipeBackLayout layout;
    private final List<SwipeListener> listeners = new ArrayList<>();

    private boolean swipeBackEnable = true;
    private int swipeEdge;
    private float swipeEdgePercent;
    private float sensitivity = 1f;
    private int scrimColor = 0x99000000;
    private float closePercent = 0.5f;
    private boolean relateEnable;
    private int relateOffset;
    private boolean disallowIntercept;

    SwipeBackPage(Activity activity) {
        this.activity = activity;
        swipeEdge = (int) (50 * activity.getResources().getDisplayMetrics().density);
    }

    /**
     * Moves the window content into the swipe layout. The window itself turns transparent and the
     * content takes over the theme's window background.
     */
    void onPostCreate() {
        Window window = activity.getWindow();
        ViewGroup decor = (ViewGroup) window.getDecorView();
        View content = decor.getChildAt(0);
        TypedArray a = activity.getTheme().obtainStyledAttributes(new int[]{android.R.attr.windowBackground});
        int background = a.getResourceId(0, 0);
        a.recycle();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        if (background != 0) {
            content.setBackgroundResource(background);
        }
        decor.removeView(content);
        layout = new SwipeBackLayout(activity, content);
        decor.addView(layout);
    }

    public SwipeBackPage setSwipeBackEnable(boolean enable) {
        swipeBackEnable = enable;
        return this;
    }

    /**
     * Width of the touch zone at the left edge in pixels; replaces an earlier edge percent.
     */
    public SwipeBackPage setSwipeEdge(int swipeEdge) {
        this.swipeEdge = swipeEdge;
        swipeEdgePercent = 0;
        return this;
    }

    /**
     * Width of the touch zone as a share of the page width; replaces an earlier pixel edge.
     */
    public SwipeBackPage setSwipeEdgePercent(float swipeEdgePercent) {
        this.swipeEdgePercent = swipeEdgePercent;
        return this;
    }

    /**
     * Higher values start the drag after a shorter move (the touch slop is divided by it).
     */
    public SwipeBackPage setSwipeSensitivity(float sensitivity) {
        this.sensitivity = sensitivity;
        return this;
    }

    /**
     * Colour drawn over the uncovered area, fading out as the page slides away; 0 draws nothing.
     */
    public SwipeBackPage setScrimColor(int color) {
        scrimColor = color;
        return this;
    }

    public SwipeBackPage setClosePercent(float closePercent) {
        this.closePercent = closePercent;
        return this;
    }

    /**
     * When enabled, the page below (if it uses SwipeBackHelper too) starts shifted left by the
     * relate offset and follows the drag back into place.
     */
    public SwipeBackPage setSwipeRelateEnable(boolean enable) {
        relateEnable = enable;
        return this;
    }

    public SwipeBackPage setSwipeRelateOffset(int offset) {
        relateOffset = offset;
        return this;
    }

    /**
     * true: the page never takes a touch away from a child view; it drags only with touches that
     * no child handles.
     */
    public SwipeBackPage setDisallowInterceptTouchEvent(boolean disallowIntercept) {
        this.disallowIntercept = disallowIntercept;
        return this;
    }

    public SwipeBackPage addListener(SwipeListener listener) {
        listeners.add(listener);
        return this;
    }

    private class SwipeBackLayout extends FrameLayout {
        private final View content;
        private final int touchSlop;
        private final Paint scrimPaint = new Paint();
        private float downX, downY;
        private boolean tracking, dragging;
        private int offset;
        private ValueAnimator animator;

        SwipeBackLayout(Context context, View content) {
            super(context);
            this.content = content;
            touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
            addView(content);
        }

        private int edgeSize() {
            return swipeEdgePercent > 0 ? (int) (getWidth() * swipeEdgePercent) : swipeEdge;
        }

        /**
         * Follows one gesture and tells whether it has become a drag.
         */
        private boolean track(MotionEvent ev) {
            if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
                downX = ev.getX();
                downY = ev.getY();
                dragging = false;
                tracking = animator == null && downX <= edgeSize();
                if (tracking) {
                    for (SwipeListener l : listeners) l.onEdgeTouch();
                }
            } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && tracking && !dragging) {
                float dx = ev.getX() - downX;
                float dy = Math.abs(ev.getY() - downY);
                float slop = touchSlop / sensitivity;
                if (dx > slop && dx > dy) {
                    dragging = true;
                } else if (dy > slop || -dx > slop) {
                    tracking = false;
                }
            }
            return dragging;
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent ev) {
            if (!swipeBackEnable || disallowIntercept) return false;
            return track(ev);
        }

        @Override
        public boolean onTouchEvent(MotionEvent ev) {
            if (!swipeBackEnable) return false;
            int action = ev.getActionMasked();
            // onInterceptTouchEvent has already seen the down event unless it never intercepts.
            if (action != MotionEvent.ACTION_DOWN || disallowIntercept) track(ev);
            boolean handled = tracking || dragging;
            if (action == MotionEvent.ACTION_MOVE && dragging) {
                setOffset((int) Math.max(0, ev.getX() - downX));
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                if (dragging) release();
                tracking = false;
                dragging = false;
            }
            return handled;
        }

        private void setOffset(int px) {
            offset = px;
            content.setTranslationX(px);
            invalidate();
            float percent = getWidth() == 0 ? 0 : (float) px / getWidth();
            for (SwipeListener l : listeners) l.onScroll(percent, px);
            SwipeBackPage pre = relateEnable ? SwipeBackHelper.getPrePage(SwipeBackPage.this) : null;
            if (pre != null && pre.layout != null) {
                pre.layout.content.setTranslationX(px == 0 ? 0 : -relateOffset * (1 - percent));
            }
        }

        private void release() {
            boolean close = offset >= getWidth() * closePercent;
            if (close) {
                for (SwipeListener l : listeners) l.onScrollToClose();
            }
            animator = ValueAnimator.ofInt(offset, close ? getWidth() : 0).setDuration(200);
            animator.addUpdateListener(a -> setOffset((int) a.getAnimatedValue()));
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator a) {
                    animator = null;
                    if (close) {
                        activity.finish();
                        activity.overridePendingTransition(0, 0);
                    }
                }
            });
            animator.start();
        }

        @Override
        protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
            int alpha = (int) (Color.alpha(scrimColor) * (1 - (getWidth() == 0 ? 0 : (float) offset / getWidth())));
            if (offset > 0 && alpha > 0) {
                scrimPaint.setColor(scrimColor);
                scrimPaint.setAlpha(alpha);
                canvas.drawRect(0, 0, offset, getHeight(), scrimPaint);
            }
            return super.drawChild(canvas, child, drawingTime);
        }
    }
}
