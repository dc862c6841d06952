/*
 * Shows a list of timed text paragraphs as stacked TextViews and highlights them character by
 * character, like karaoke lyrics. Callers load data with setNewText, then drive playback with
 * start, pause and reset; those methods only flip the pause, playing and stop flags and post
 * messages. UpdateHandler does the timing: it paints a growing red span over the current
 * paragraph's styled text, one character per avergeTime divided by speed. It then waits the gap
 * between one paragraph's ed and the next one's bg before starting the next. The handler, the
 * adapter and the flags all share texts and currentReadPosition.
 */
package com.welvozo.pandareading.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;

import com.welvozo.pandareading.R;
import com.welvozo.pandareading.utils.MyLogUtils;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * @description 播放显示歌词的自定义view,拿到数据后setNewText到本view,再调用start播放，暂停，重置可以调用对应方法
 * 数据样式为： [{"bg":"","ed":"","onebest":"","speaker":""}]
 */
public class SongTextViewOld extends ConstraintLayout {

    private static final String TAG = "SongTextView";
    private static final int MSG_UPDATE = 1;
    private static final int MSG_UPDATE_LOOP = 2;

    //视图
    private LinearLayout parentLinearLayout;
    private NestedScrollView scrollView;
    private Adapter mAdapter;

    //数据以及数据操作
    private List<TextContentData> texts = new ArrayList<>();
    /**
     * playing is true only while a loop tick has rescheduled itself; the handler checks pause
     * after each painted character, and stop ends the chain of paragraphs.
     */
    private boolean pause, playing, stop;     //暂停和结束的控制值
    private float mTextSize = 18;
    private UpdateHandler mHandler;
    private float mSpeed = 1;                   //播放速度
    /**
     * Index into texts of the paragraph being highlighted; the handler advances it and wraps it to
     * 0 after the last one.
     */
    private int currentReadPosition = 0;       //当前阅读的进度

    public SongTextViewOld(Context context) {
        this(context, null);
    }

    public SongTextViewOld(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SongTextViewOld(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Each item gets a styled copy and avergeTime, the per-character time (ed - bg) / length with
     * integer division; bg 1000, ed 3000 and four characters give 500. bg and ed must parse as
     * integers or parseInt throws. A null onebest aborts the whole call, leaving earlier items
     * prepared but the shown list unchanged.
     */
    public void setNewText(List<TextContentData> newTexts) {
        if (newTexts == null || newTexts.isEmpty()) {
            return;
        }
        for (TextContentData item : newTexts) {
            if (item.onebest == null) {
                return;
            }
            if (item.styled == null) {
                item.styled = new SpannableStringBuilder(item.onebest);
            }
            MyLogUtils.debug(TAG, "data.ed: " + item.ed);
            MyLogUtils.debug(TAG, "data.bg: " + item.bg);
            MyLogUtils.debug(TAG, "data.onebest.length(): " + item.onebest.length());
            if (item.onebest.length() == 0) {
                item.avergeTime = 0;
            } else {
                item.avergeTime = (Integer.parseInt(item.ed) - Integer.parseInt(item.bg)) / item.onebest.length();
            }
        }
        // Playback is stopped before the list is swapped, so no pending message reads the new data
        // with an old position.
        reset();
        texts.clear();
        texts.addAll(newTexts);
        mAdapter.setData();
        scrollView.fullScroll(View.FOCUS_UP);
    }

    public void setTextSize(float textSize) {
        this.mTextSize = textSize;
        mAdapter.setData();
    }

    /**
     * A resume keeps the handler's index, so highlighting continues from the same character; a
     * fresh start sends MSG_UPDATE with the current paragraph's length.
     */
    public void start() {
        if (playing) return;
        if (mHandler == null) {
            mHandler = new UpdateHandler(this);
        }
        if (pause) {
            pause = false;
            stop = false;
            mHandler.removeMessages(MSG_UPDATE_LOOP);
            mHandler.sendEmptyMessage(MSG_UPDATE_LOOP);
        } else {
            stop = false;
            pause = false;
            scrollView.fullScroll(View.FOCUS_UP);
            if (currentReadPosition < texts.size() && texts.get(currentReadPosition).onebest != null) {
                updateText(texts.get(currentReadPosition).onebest.length());
            }
        }
    }

    /**
     * Only sets the flag; the next loop tick still paints its character and then stops
     * rescheduling.
     */
    public void pause() {
        if (stop) {
            return;
        }
        pause = true;
        playing = false;
    }

    /**
     * Dropping the handler makes the next start build a new one with begin, end and index cleared.
     */
    public void reset() {
        stop = true;
        playing = false;
        pause = false;
        currentReadPosition = 0;
        mAdapter.scrollToPosition(0);
        if (mHandler != null) {
            //停止更新操作
            mHandler.stopUpdate();
            mHandler = null;
            logError("重置handle = null");
        }
        for (TextContentData data : texts) {
            // Removes only the current spanRed object; the views are then rebuilt from plain
            // onebest.
            data.styled.removeSpan(spanRed);
        }
        mAdapter.setData();
    }

    class Adapter {
        private void setData() {
            // Rebuilds every row from onebest, so any highlight shown through styled is gone until
            // update is called for that row.
            parentLinearLayout.removeAllViews();
            for (TextContentData data : texts) {
                TextView textView = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.item_song_text, null, false);
                textView.setText(data.onebest);
                textView.setTextSize(mTextSize);
                // normalTextColorResId holds a resolved color int, not a resource id.
                textView.setTextColor(data.normalTextColorResId);
                parentLinearLayout.addView(textView);
            }
        }

        /**
         * position must match a child of parentLinearLayout, which setData keeps one-to-one with
         * texts.
         */
        public void update(int position) {
            TextView childAt = (TextView) parentLinearLayout.getChildAt(position);
            TextContentData data = texts.get(position);
            childAt.setTextColor(data.normalTextColorResId);
            childAt.setText(data.styled);
        }

        private int getCurrentViewTop(int position) {
            View childAt = parentLinearLayout.getChildAt(position);
            if (childAt == null) return -1;
            return childAt.getTop();
        }

        //运行滚动到当前的播放位置
        public void scrollToPosition(int currentReadPosition) {
            int currentViewTop = getCurrentViewTop(currentReadPosition);
            // Rows after the first stop 100 pixels below the top so the previous row stays partly
            // visible; a result of 0 or less, including -1 for a missing row, does not scroll.
            if (currentReadPosition > 0) {
                currentViewTop -= 100;
            }
            if (currentViewTop > 0) {
                scrollView.smoothScrollTo(0, currentViewTop);
            }
        }

        public int getItemCount() {
            return texts.size();
        }
    }

    /**
     * Both arguments are color resource ids; only items already in texts receive the new normal
     * color, while items from a later setNewText keep their own.
     */
    public void setTextColor(int normalTextColorResId, int highlightColorResId) {
        spanRed = new ForegroundColorSpan(ContextCompat.getColor(getContext(), highlightColorResId));
        spanNormal = new ForegroundColorSpan(ContextCompat.getColor(getContext(), normalTextColorResId));
        for (TextContentData item : texts) {
            item.normalTextColorResId = ContextCompat.getColor(getContext(), normalTextColorResId);
        }
        mAdapter.setData();
    }

    /**
     * 设置播放速度，默认x1
     *
     * @param speed 播放速度，x1倍速
     */
    public void setPlaySpeed(float speed) {
        // Speed is read on every handler message, so a change applies from the next tick; speed 2
        // halves every delay.
        if (speed <= 0) {
            throw new RuntimeException("播放速度 speed设置不能<=0,必须>0");
        }
        MyLogUtils.e("设置播放速度", "速度：" + speed);
        this.mSpeed = speed;
    }

    private void updateText(int length) {
        Message message = new Message();
        message.what = MSG_UPDATE;
        message.arg2 = length;
        mHandler.sendMessage(message);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        reset();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_song_text, this, true);
        parentLinearLayout = findViewById(R.id.parent);

        scrollView = findViewById(R.id.scrollView);
        mAdapter = new Adapter();
        // Default colors until setTextColor replaces them.
        spanRed = new ForegroundColorSpan(Color.RED);
        spanNormal = new ForegroundColorSpan(Color.BLACK);
    }

    private void logError(String text) {
        Log.e(TAG, text);
    }

    ForegroundColorSpan spanRed = null;
    ForegroundColorSpan spanNormal = null;
    boolean haveRecord = false;

    //处理每个字阅读的消息
    static class UpdateHandler extends Handler {
        boolean needUpdate = false;
        int begin = 0, end = 0, index = 0;
        /**
         * A weak reference so queued messages do not keep the view alive; handleMessage returns at
         * once when it has been cleared.
         */
        private WeakReference<SongTextViewOld> mSongTextView;

        public UpdateHandler(SongTextViewOld songTextView) {
            mSongTextView = new WeakReference<>(songTextView);
        }

        private SongTextViewOld getSV() {
            return mSongTextView.get();
        }

        @Override
        public void handleMessage(Message msg) {
            if (getSV() == null) return;
            TextContentData data = getSV().texts.get(getSV().currentReadPosition);
            float speed = mSongTextView.get().mSpeed;
            switch (msg.what) {
                case MSG_UPDATE:
                    index = 0;
                    needUpdate = true;
                    end = msg.arg2;
                    //平均时间除以倍速为0时不再逐字更新
                    if (data.avergeTime / speed == 0) {
                        index = end;
                    }
                    sendEmptyMessage(MSG_UPDATE_LOOP);
                    break;
                case MSG_UPDATE_LOOP:
                    if (!needUpdate) {
                        removeMessages(MSG_UPDATE_LOOP);
                        return;
                    }
                    index++;
                    // begin stays 0 here, so a paragraph of length 4 paints on ticks 1 to 4 and
                    // completes on tick 5.
                    boolean readCompleted = begin + index > end;
                    if (readCompleted) {
                        // Clearing all callbacks also drops any tick still queued before the next
                        // paragraph is scheduled.
                        stopUpdate();
                        //阅读完成后进入下一段
                        getSV().currentReadPosition++;
                        //开始滚屏
                        getSV().mAdapter.scrollToPosition(getSV().currentReadPosition);
                        if (getSV().currentReadPosition < getSV().texts.size() && !getSV().stop) {
                            // Waits the silence between the previous paragraph's ed and this one's
                            // bg; ed 3000 and bg 3600 at speed 2 give 300 ms.
                            int begin = Integer.parseInt(getSV().texts.get(getSV().currentReadPosition).bg);
                            int ed = Integer.parseInt(getSV().texts.get(getSV().currentReadPosition - 1).ed);
                            postDelayed(() -> {
                                getSV().updateText(getSV().texts.get(getSV().currentReadPosition).onebest.length());
                            }, (long) ((begin - ed) / speed));
                        } else {
                            // After the last paragraph playback ends and rewinds, so the next
                            // start replays from the first.
                            getSV().stop = true;
                            getSV().playing = false;
                            getSV().currentReadPosition = 0;
                            getSV().mAdapter.scrollToPosition(getSV().currentReadPosition);
                        }
                    } else {
                        int position = begin + index;
                        int bg = Integer.parseInt(getSV().texts.get(getSV().currentReadPosition).bg);
                        //处理特殊情况，播放第一个汉字前加了延时
                        if (getSV().currentReadPosition == 0 && position == 1 && bg != 0) {
                            postDelayed(() -> {
                                getSV().texts.get(getSV().currentReadPosition).styled.setSpan(getSV().spanRed, 0, position, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                getSV().mAdapter.update(getSV().currentReadPosition);
                                if (!getSV().pause && !getSV().stop) {
                                    getSV().playing = true;
                                    sendEmptyMessageDelayed(MSG_UPDATE_LOOP, (long) (getSV().texts.get(getSV().currentReadPosition).avergeTime / speed));
                                } else {
                                    getSV().playing = false;
                                }
                            }, (long) (bg / speed));
                        } else {
                            // The span always covers 0 to position, so each tick extends the
                            // highlight by one character.
                            getSV().texts.get(getSV().currentReadPosition).styled.setSpan(getSV().spanRed, 0, position, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            getSV().mAdapter.update(getSV().currentReadPosition);
                            if (!getSV().pause && !getSV().stop) {
                                getSV().playing = true;
                                sendEmptyMessageDelayed(MSG_UPDATE_LOOP, (long) (getSV().texts.get(getSV().currentReadPosition).avergeTime / speed));
                            } else {
                                getSV().playing = false;
                            }
                        }

                    }
                    break;
            }
        }

        /**
         * Called when a paragraph ends and from reset; it removes every pending message and posted
         * runnable of this handler.
         */
        public void stopUpdate() {
            needUpdate = false;
            begin = 0;
            end = 0;
            index = 0;
            removeCallbacksAndMessages(null);
        }
    }


    /**
     * bg：开始时间
     * ed: 结束时间
     * <p>
     * onebest: 段落文本
     */
    public static class TextContentData implements Serializable {
        public String bg;
        public String ed;
        public String onebest;
        public String speaker;
        public SpannableStringBuilder styled; //上面的内容增加了字体样式
        public int normalTextColorResId; //正常字体颜色
        /**
         * Milliseconds per character; 0 for empty text makes the handler finish the paragraph in
         * one tick.
         */
        public int avergeTime = 0;

        /**
         * Leaves styled null; setNewText creates it from onebest when missing.
         */
        private TextContentData() {
        }

        public TextContentData(String bg, String ed, String onebest, String speaker) {
            this.bg = bg;
            this.ed = ed;
            this.onebest = onebest;
            this.speaker = speaker;
            if (this.onebest != null) {
                MyLogUtils.debug(TAG, "onebest: " + onebest);
                this.styled = new SpannableStringBuilder(this.onebest);
                // Default normal color until setTextColor replaces it.
                this.normalTextColorResId = Color.parseColor("#333333");
                MyLogUtils.debug(TAG, "bg: " + bg);
                MyLogUtils.debug(TAG, "ed: " + ed);
                MyLogUtils.debug(TAG, "onebest.length(): " + onebest.length());
                if (onebest.length() == 0) {
                    this.avergeTime = 0;
                } else {
                    this.avergeTime = (Integer.parseInt(this.ed) - Integer.parseInt(this.bg)) / onebest.length();
                }
            }


        }
    }

}
