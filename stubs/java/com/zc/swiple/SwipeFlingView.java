// Stand-in for the swipe-card view com.zc.swiple.SwipeFlingView, written from the app's calls
// (ReadParagraphActivity and the layout bindings).
package com.zc.swiple;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;

import java.util.ArrayList;
import java.util.List;

/**
 * A stack of cards from an adapter: the top card (adapter position topIndex) is shown above the
 * next one. A card leaves by a horizontal drag past a quarter of the width or by selectLeft;
 * selectComeBackCard brings the previous card back. After the first layout and whenever a new
 * card is on top (once its animation ends) the listener gets onTopCardViewFinish; after the last
 * card has left it gets onAdapterEmpty.
 */
public class SwipeFlingView extends AdapterView<Adapter> {

    public interface onSwipeListener {
        void onStartDragCard();

        boolean canLeftCardExit();

        boolean canRightCardExit();

        /** A card is about to fly out. */
        void onPreCardExit();

        void onLeftCardExit(View view, Object object, boolean isSelect);

        void onRightCardExit(View view, Object object, boolean isSelect);

        void onSuperLike(View view, Object object, boolean isSelect);

        void onTopCardViewFinish();

        /** After a card left: itemsInAdapter cards are still to come. */
        void onAdapterAboutToEmpty(int itemsInAdapter);

        void onAdapterEmpty();

        /** While dragging: -1 (fully left) .. 1 (fully right). */
        void onScroll(View view, float scrollProgressPercent);

        void onEndDragCard();
    }

    private static final int SHOWN_CARDS = 2;
    private static final long DURATION = 300;

    private final int touchSlop;
    private final List<View> scrap = new ArrayList<>();
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            dirty = true;
            requestLayout();
        }

        @Override
        public void onInvalidated() {
            topIndex = 0;
            reportedTop = -1;
            dirty = true;
            requestLayout();
        }
    };

    private Adapter adapter;
    private onSwipeListener flingListener;
    private int topIndex;
    private int reportedTop = -1;
    private View topView;
    private boolean dirty;
    private boolean comingBack;
    private Animator animator;

    private float downX, downY;
    private boolean dragging;

    public SwipeFlingView(Context context) {
        this(context, null);
    }

    public SwipeFlingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public Adapter getAdapter() {
        return adapter;
    }

    @Override
    public void setAdapter(Adapter adapter) {
        if (this.adapter != null) this.adapter.unregisterDataSetObserver(observer);
        this.adapter = adapter;
        if (adapter != null) adapter.registerDataSetObserver(observer);
        topIndex = 0;
        reportedTop = -1;
        dirty = true;
        requestLayout();
    }

    public void setFlingListener(onSwipeListener listener) {
        flingListener = listener;
        post(this::reportTop);
    }

    @Override
    public View getSelectedView() {
        return topView;
    }

    @Override
    public void setSelection(int position) {
        throw new UnsupportedOperationException("Not supported");
    }

    public boolean isAnimationRunning() {
        return animator != null && animator.isRunning();
    }

    /** The top card flies out to the left. */
    public void selectLeft(boolean isSelect) {
        exit(true, isSelect);
    }

    /** The card that left last comes back on top. */
    public void selectComeBackCard(boolean isSelect) {
        if (isAnimationRunning() || adapter == null || topIndex <= 0) return;
        topIndex--;
        comingBack = true;
        dirty = true;
        requestLayout();
    }

    private int count() {
        return adapter == null ? 0 : adapter.getCount();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (dirty) {
            dirty = false;
            fill();
        }
        int width = right - left - getPaddingLeft() - getPaddingRight();
        int height = bottom - top - getPaddingTop() - getPaddingBottom();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            ViewGroup.LayoutParams lp = child.getLayoutParams();
            child.measure(getChildMeasureSpec(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), 0, lp.width),
                    getChildMeasureSpec(MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY), 0, lp.height));
            int l = getPaddingLeft() + (width - child.getMeasuredWidth()) / 2;
            int t = getPaddingTop() + (height - child.getMeasuredHeight()) / 2;
            child.layout(l, t, l + child.getMeasuredWidth(), t + child.getMeasuredHeight());
        }
        if (comingBack && topView != null) {
            comingBack = false;
            topView.setTranslationX(-getWidth());
            animate(topView, 0f, 0f, null);
        }
        post(this::reportTop);
    }

    /** Rebuilds the children: the top card last (drawn on top), the next one under it. */
    private void fill() {
        for (int i = 0; i < getChildCount(); i++) scrap.add(getChildAt(i));
        removeAllViewsInLayout();
        topView = null;
        int count = count();
        if (topIndex > count) topIndex = count;
        boolean reuse = adapter != null && adapter.getViewTypeCount() == 1;
        for (int i = Math.min(topIndex + SHOWN_CARDS, count) - 1; i >= topIndex; i--) {
            View convert = reuse && !scrap.isEmpty() ? scrap.remove(scrap.size() - 1) : null;
            View child = adapter.getView(i, convert, this);
            child.setTranslationX(0);
            child.setRotation(0);
            ViewGroup.LayoutParams lp = child.getLayoutParams();
            if (lp == null) lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            addViewInLayout(child, -1, lp, true);
            topView = child;
        }
        scrap.clear();
    }

    private void reportTop() {
        if (flingListener != null && topView != null && !isAnimationRunning() && !dirty && reportedTop != topIndex) {
            reportedTop = topIndex;
            flingListener.onTopCardViewFinish();
        }
    }

    private void exit(boolean toLeft, boolean isSelect) {
        if (isAnimationRunning() || topView == null || topIndex >= count()) return;
        final View view = topView;
        final Object item = adapter.getItem(topIndex);
        if (flingListener != null) flingListener.onPreCardExit();
        float distance = getWidth() + view.getWidth();
        animate(view, toLeft ? -distance : distance, toLeft ? -15f : 15f, () -> {
            topIndex++;
            dirty = true;
            requestLayout();
            if (flingListener != null) {
                if (toLeft) flingListener.onLeftCardExit(view, item, isSelect);
                else flingListener.onRightCardExit(view, item, isSelect);
                int remaining = count() - topIndex;
                if (remaining <= 0) flingListener.onAdapterEmpty();
                else flingListener.onAdapterAboutToEmpty(remaining);
            }
        });
    }

    private void animate(View view, float translationX, float rotation, Runnable end) {
        animator = ObjectAnimator.ofPropertyValuesHolder(view,
                PropertyValuesHolder.ofFloat(View.TRANSLATION_X, translationX),
                PropertyValuesHolder.ofFloat(View.ROTATION, rotation));
        animator.setDuration(DURATION);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                animator = null;
                if (end != null) end.run();
                reportTop();
            }
        });
        animator.start();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                if (!dragging && topView != null && !isAnimationRunning()
                        && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(ev.getY() - downY)) {
                    startDrag(ev);
                }
                break;
        }
        return dragging;
    }

    private void startDrag(MotionEvent ev) {
        dragging = true;
        downX = ev.getX();
        getParent().requestDisallowInterceptTouchEvent(true);
        if (flingListener != null) flingListener.onStartDragCard();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (topView == null || isAnimationRunning()) return false;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                if (!dragging && Math.abs(dx) > touchSlop) startDrag(ev);
                if (dragging) {
                    dx = ev.getX() - downX;
                    topView.setTranslationX(dx);
                    topView.setRotation(15f * dx / Math.max(1, getWidth()));
                    if (flingListener != null) {
                        flingListener.onScroll(topView, Math.max(-1f, Math.min(1f, dx / Math.max(1, getWidth() / 2f))));
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    if (flingListener != null) flingListener.onEndDragCard();
                    float moved = topView.getTranslationX();
                    boolean far = Math.abs(moved) > getWidth() / 4f && ev.getActionMasked() == MotionEvent.ACTION_UP;
                    if (far && moved < 0 && (flingListener == null || flingListener.canLeftCardExit())) {
                        exit(true, false);
                    } else if (far && moved > 0 && (flingListener == null || flingListener.canRightCardExit())) {
                        exit(false, false);
                    } else {
                        animate(topView, 0f, 0f, null);
                    }
                }
                return true;
        }
        return false;
    }
}
