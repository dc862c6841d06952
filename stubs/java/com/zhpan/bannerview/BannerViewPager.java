// Stand-in for BannerViewPager (com.zhpan.bannerview.BannerViewPager, early 3.x form) on
// ViewPager2, written from the app's calls.
package com.zhpan.bannerview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.viewpager2.widget.ViewPager2;

import java.util.ArrayList;
import java.util.List;

/**
 * A ViewPager2 banner: pages come from a BaseBannerAdapter, a dot indicator sits in a child
 * RelativeLayout (id R.id.bvp_layout_indicator, bottom centre by default), pages can loop and
 * advance by themselves every interval ms (paused while touched or detached). Page callbacks
 * get data positions, not adapter positions. Configure with the setters, then call create(data).
 */
public class BannerViewPager<T> extends RelativeLayout {

    private final ViewPager2 viewPager;
    private final RelativeLayout indicatorLayout;
    private final IndicatorView indicatorView;
    private final List<ViewPager2.OnPageChangeCallback> callbacks = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable playTask = new Runnable() {
        @Override
        public void run() {
            scrollToNext();
        }
    };

    private BaseBannerAdapter<T, ?> adapter;
    private List<T> data = new ArrayList<>();
    private boolean autoPlay = true;
    private boolean canLoop = true;
    private int interval = 3000;
    private int scrollDuration = 500;
    private boolean playing;
    private ValueAnimator scrollAnimator;

    public BannerViewPager(Context context) {
        this(context, null);
    }

    public BannerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager2(context);
        addView(viewPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        indicatorLayout = new RelativeLayout(context);
        indicatorLayout.setId(com.welvozo.pandareading.R.id.bvp_layout_indicator);
        LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.addRule(ALIGN_PARENT_BOTTOM);
        lp.addRule(CENTER_HORIZONTAL);
        lp.bottomMargin = dp(10);
        addView(indicatorLayout, lp);
        indicatorView = new IndicatorView(context);
        indicatorLayout.addView(indicatorView);
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                int real = adapter == null ? 0 : adapter.getRealPosition(position);
                indicatorView.setPosition(real, positionOffset);
                for (ViewPager2.OnPageChangeCallback c : callbacks) c.onPageScrolled(real, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                int real = adapter == null ? 0 : adapter.getRealPosition(position);
                for (ViewPager2.OnPageChangeCallback c : callbacks) c.onPageSelected(real);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                for (ViewPager2.OnPageChangeCallback c : callbacks) c.onPageScrollStateChanged(state);
            }
        });
    }

    private int dp(float value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    public BannerViewPager<T> setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
        return this;
    }

    public BannerViewPager<T> setCanLoop(boolean canLoop) {
        this.canLoop = canLoop;
        return this;
    }

    /** Milliseconds between automatic page changes. */
    public BannerViewPager<T> setInterval(int interval) {
        this.interval = interval;
        return this;
    }

    /** Milliseconds an automatic page change takes. */
    public BannerViewPager<T> setScrollDuration(int scrollDuration) {
        this.scrollDuration = scrollDuration;
        return this;
    }

    public BannerViewPager<T> setIndicatorMargin(int left, int top, int right, int bottom) {
        MarginLayoutParams lp = (MarginLayoutParams) indicatorLayout.getLayoutParams();
        lp.setMargins(left, top, right, bottom);
        indicatorLayout.setLayoutParams(lp);
        return this;
    }

    /** 0: the selection jumps between sliders; otherwise it slides with the page. */
    public BannerViewPager<T> setIndicatorSlideMode(int slideMode) {
        // Any nonzero value gives the sliding selection in this stub, whereas the library reads
        // the value as one of several distinct slide modes.
        indicatorView.slideMode = slideMode;
        return this;
    }

    /** 0: circles (sized by the radii); otherwise rounded bars (sized by the widths). */
    public BannerViewPager<T> setIndicatorStyle(int style) {
        // Any nonzero value draws the same rounded bar in this stub, whereas the library gives its
        // dash and rounded-rectangle styles different shapes.
        indicatorView.style = style;
        indicatorView.requestLayout();
        return this;
    }

    public BannerViewPager<T> setIndicatorSliderRadius(int normalRadius, int checkedRadius) {
        indicatorView.normalRadius = normalRadius;
        indicatorView.checkedRadius = checkedRadius;
        indicatorView.requestLayout();
        return this;
    }

    public BannerViewPager<T> setIndicatorSliderWidth(int normalWidth, int checkedWidth) {
        indicatorView.normalWidth = normalWidth;
        indicatorView.checkedWidth = checkedWidth;
        indicatorView.requestLayout();
        return this;
    }

    public BannerViewPager<T> setIndicatorSliderGap(int gap) {
        indicatorView.gap = gap;
        indicatorView.requestLayout();
        return this;
    }

    public BannerViewPager<T> setIndicatorSliderColor(int normalColor, int checkedColor) {
        indicatorView.normalColor = normalColor;
        indicatorView.checkedColor = checkedColor;
        indicatorView.invalidate();
        return this;
    }

    public BannerViewPager<T> setAdapter(BaseBannerAdapter<T, ?> adapter) {
        this.adapter = adapter;
        return this;
    }

    /** The callback gets data positions. */
    public BannerViewPager<T> registerOnPageChangeCallback(ViewPager2.OnPageChangeCallback callback) {
        callbacks.add(callback);
        return this;
    }

    /** Shows the pages of data (setAdapter first) and starts auto-play if it is on. */
    public void create(List<T> data) {
        if (adapter == null) throw new NullPointerException("You must set adapter for BannerViewPager");
        this.data = data == null ? new ArrayList<>() : new ArrayList<>(data);
        int size = this.data.size();
        adapter.setData(this.data, canLoop);
        viewPager.setAdapter(adapter);
        indicatorView.count = size;
        indicatorView.setPosition(0, 0f);
        indicatorView.requestLayout();
        indicatorLayout.setVisibility(size > 1 ? VISIBLE : GONE);
        if (canLoop && size > 1) {
            int middle = adapter.getItemCount() / 2;
            viewPager.setCurrentItem(middle - middle % size, false);
        }
        startLoop();
    }

    public List<T> getData() {
        return data;
    }

    private void startLoop() {
        stopLoop();
        if (autoPlay && adapter != null && data.size() > 1) {
            playing = true;
            handler.postDelayed(playTask, interval);
        }
    }

    private void stopLoop() {
        playing = false;
        handler.removeCallbacks(playTask);
    }

    private void scrollToNext() {
        int next = viewPager.getCurrentItem() + 1;
        if (next >= adapter.getItemCount()) {
            // The end of a non-looping banner: auto-play stops there.
            playing = false;
            return;
        }
        int width = viewPager.getWidth();
        if (scrollDuration <= 0 || width == 0 || !viewPager.beginFakeDrag()) {
            viewPager.setCurrentItem(next, true);
        } else {
            // A fake drag of one page width, spread over scrollDuration.
            scrollAnimator = ValueAnimator.ofInt(0, width);
            scrollAnimator.setDuration(scrollDuration);
            final int[] dragged = {0};
            scrollAnimator.addUpdateListener(a -> {
                int value = (int) a.getAnimatedValue();
                if (viewPager.isFakeDragging()) viewPager.fakeDragBy(-(value - dragged[0]));
                dragged[0] = value;
            });
            scrollAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    if (viewPager.isFakeDragging()) viewPager.endFakeDrag();
                }
            });
            scrollAnimator.start();
        }
        if (playing) handler.postDelayed(playTask, interval);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            stopLoop();
            if (scrollAnimator != null) scrollAnimator.end();
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            startLoop();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startLoop();
    }

    @Override
    protected void onDetachedFromWindow() {
        stopLoop();
        if (scrollAnimator != null) scrollAnimator.end();
        super.onDetachedFromWindow();
    }

    /** Row of sliders; the checked one takes the checked colour and size. */
    private final class IndicatorView extends View {
        final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        final RectF rect = new RectF();
        int count;
        int current;
        float offset;
        int style;
        int slideMode;
        int normalRadius = dp(4), checkedRadius = dp(4);
        int normalWidth = dp(8), checkedWidth = dp(8);
        int gap = dp(8);
        int normalColor = 0x80FFFFFF, checkedColor = 0xFFFFFFFF;

        IndicatorView(Context context) {
            super(context);
        }

        void setPosition(int current, float offset) {
            this.current = current;
            this.offset = slideMode == 0 ? 0f : offset;
            invalidate();
        }

        /** How far slider i is checked: 1 for the current one, shared with the next while sliding. */
        private float weight(int i) {
            if (i == current) return 1f - offset;
            if (count > 0 && i == (current + 1) % count) return offset;
            return 0f;
        }

        private float size(int i) {
            float w = weight(i);
            return style == 0
                    ? 2 * (normalRadius + (checkedRadius - normalRadius) * w)
                    : normalWidth + (checkedWidth - normalWidth) * w;
        }

        private int height() {
            return style == 0 ? 2 * Math.max(normalRadius, checkedRadius) : Math.min(normalWidth, checkedWidth);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // The checked share always sums to one slider, so the row width does not change.
            int width = 0;
            if (count > 0) {
                width = style == 0
                        ? count * 2 * normalRadius + 2 * (checkedRadius - normalRadius)
                        : count * normalWidth + (checkedWidth - normalWidth);
                width += (count - 1) * gap + 1;
            }
            setMeasuredDimension(width, height());
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float height = height();
            float x = 0;
            for (int i = 0; i < count; i++) {
                float size = size(i);
                paint.setColor(weight(i) >= 0.5f ? checkedColor : normalColor);
                if (style == 0) {
                    canvas.drawCircle(x + size / 2, height / 2, size / 2, paint);
                } else {
                    rect.set(x, 0, x + size, height);
                    canvas.drawRoundRect(rect, height / 2, height / 2, paint);
                }
                x += size + gap;
            }
        }
    }
}
