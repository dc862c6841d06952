package com.welvozo.pandareading.view.swipe;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;

import java.util.ArrayList;

/**
 * A stack of cards from an adapter: the card at the top position lies on top, the next ones
 * peek out below it, smaller. The adapter's data is not changed; selectLeft moves the top
 * position one card on (the top card flies out to the left) and selectComeBackCard moves it one
 * card back (the previous card flies back in). Cards are rebound on notifyDataSetChanged, each
 * position keeping its view.
 */
public class SwipeFlingView extends AdapterView<Adapter> {

    public interface OnSwipeFlingListener {
        void onStartDragCard();

        boolean canLeftCardExit();

        boolean canRightCardExit();

        void onPreCardExit();

        void onLeftCardExit(View view, Object dataObject, boolean isSuper);

        void onRightCardExit(View view, Object dataObject, boolean isSuper);

        void onSuperLike(View view, Object dataObject, boolean isSuper);

        void onTopCardViewFinish();

        void onAdapterAboutToEmpty(int itemsInAdapter);

        void onAdapterEmpty();

        void onScroll(View selectedView, float scrollProgressPercent);

        void onEndDragCard();
    }

    private static final int MAX_VISIBLE = 3;
    private static final int ABOUT_TO_EMPTY = 2;
    private static final long DURATION = 300;

    private Adapter adapter;
    private OnSwipeFlingListener listener;
    private int topPosition;
    private boolean animationRunning;
    /** Adapter position → the card view showing it. */
    private final SparseArray<View> cards = new SparseArray<>();
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            requestLayout();
        }

        @Override
        public void onInvalidated() {
            requestLayout();
        }
    };

    public SwipeFlingView(Context context) {
        super(context);
    }

    public SwipeFlingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public Adapter getAdapter() {
        return adapter;
    }

    @Override
    public void setAdapter(Adapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        topPosition = 0;
        cards.clear();
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        requestLayout();
    }

    public void setOnSwipeFlingListener(OnSwipeFlingListener listener) {
        this.listener = listener;
    }

    public boolean isAnimationRunning() {
        return animationRunning;
    }

    /** The top card. */
    @Override
    public View getSelectedView() {
        return cards.get(topPosition);
    }

    /** The top card's view as the adapter made it (the same view as getSelectedView). */
    public View getOriginSelectedView() {
        return getSelectedView();
    }

    /** Makes position the top card. */
    @Override
    public void setSelection(int position) {
        topPosition = position;
        requestLayout();
    }

    /** The top card leaves to the left; isSuper is passed on to onLeftCardExit. */
    public void selectLeft(boolean isSuper) {
        View top = getSelectedView();
        if (animationRunning || top == null || (listener != null && !listener.canLeftCardExit())) {
            return;
        }
        animationRunning = true;
        if (listener != null) {
            listener.onPreCardExit();
        }
        int position = topPosition;
        top.animate().translationX(-getWidth() - top.getWidth()).rotation(-15).setDuration(DURATION)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        top.animate().setListener(null);
                        animationRunning = false;
                        topPosition = position + 1;
                        cards.remove(position);
                        fillCards();
                        if (listener == null) {
                            return;
                        }
                        listener.onLeftCardExit(top, adapter.getItem(position), isSuper);
                        listener.onTopCardViewFinish();
                        int left = adapter.getCount() - topPosition;
                        if (left <= 0) {
                            listener.onAdapterEmpty();
                        } else if (left <= ABOUT_TO_EMPTY) {
                            listener.onAdapterAboutToEmpty(left);
                        }
                    }
                });
    }

    /** Brings back the card that left last, flying in from the left when animate is true. */
    public void selectComeBackCard(boolean animate) {
        if (animationRunning || topPosition <= 0 || adapter == null) {
            return;
        }
        topPosition--;
        fillCards();
        View top = getSelectedView();
        if (!animate) {
            if (listener != null) {
                listener.onTopCardViewFinish();
            }
            return;
        }
        animationRunning = true;
        top.setTranslationX(-getWidth() - top.getWidth());
        top.setRotation(-15);
        top.animate().translationX(0).rotation(0).setDuration(DURATION)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        top.animate().setListener(null);
                        animationRunning = false;
                        if (listener != null) {
                            listener.onTopCardViewFinish();
                        }
                    }
                });
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        fillCards();
    }

    /**
     * Rebinds the cards from the top position on, reusing each position's view (or a view that
     * dropped out of the stack), and lays them out with the top card added last.
     */
    private void fillCards() {
        int count = adapter == null ? 0 : adapter.getCount();
        int end = Math.min(count, topPosition + MAX_VISIBLE);
        ArrayList<View> scrap = new ArrayList<>();
        SparseArray<View> old = cards.clone();
        cards.clear();
        for (int i = 0; i < old.size(); i++) {
            if (old.keyAt(i) < topPosition || old.keyAt(i) >= end) {
                scrap.add(old.valueAt(i));
            }
        }
        removeAllViewsInLayout();
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        float step = 8 * getResources().getDisplayMetrics().density;
        for (int position = end - 1; position >= topPosition; position--) {
            View convert = old.get(position);
            if (convert == null && !scrap.isEmpty()) {
                convert = scrap.remove(scrap.size() - 1);
            }
            View card = adapter.getView(position, convert, this);
            if (card != convert || !animationRunning) {
                card.setTranslationX(0);
                card.setRotation(0);
            }
            int depth = position - topPosition;
            card.setScaleX(1 - 0.05f * depth);
            card.setScaleY(1 - 0.05f * depth);
            card.setTranslationY(step * depth);
            LayoutParams lp = card.getLayoutParams();
            if (lp == null) {
                lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            }
            addViewInLayout(card, -1, lp, true);
            card.measure(getChildMeasureSpec(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), 0, lp.width),
                    getChildMeasureSpec(MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY), 0, lp.height));
            int cardLeft = getPaddingLeft() + (width - card.getMeasuredWidth()) / 2;
            card.layout(cardLeft, getPaddingTop(), cardLeft + card.getMeasuredWidth(),
                    getPaddingTop() + card.getMeasuredHeight());
            cards.put(position, card);
        }
        invalidate();
    }
}
