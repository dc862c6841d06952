/*
 * Shows timed sentences in a scrolling column and highlights them character by character to follow
 * speech timing. Callers load data with setNewText, then drive playback with start, pause and
 * reset, and may change speed, size and colours. A weakly linked Handler runs a self-rescheduling
 * loop: each tick stretches one highlight span over one more character, redraws that sentence's
 * TextView and schedules the next tick after the per-character time divided by speed. After a
 * sentence it waits out the gap to the next one's start, or rewinds after the last. The view and
 * handler share currentReadPosition and the playing, pause and stop flags.
 */
package com.welvozo.pandareading.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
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
import com.welvozo.pandareading.utils.DensityUtil;
import com.welvozo.pandareading.utils.MyLogUtils;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 语音跟读文字自动高亮显示
 */
public class SongTextView extends ConstraintLayout {

    private static final String TAG = "SongTextView";
    /**
     * Runs on the Looper of the thread that called start(); the WeakReference lets a queued
     * message outlive the view without keeping it alive.
     */
    static class UpdateHandler extends Handler {
        /**
         * needUpdate gates the loop; begin is the first highlighted offset and stays 0 in this
         * code, end is the sentence length sent with MSG_UPDATE, and index counts characters
         * highlighted so far.
         */
        boolean needUpdate = false;
        int begin = 0;
        int end = 0;
        int index = 0;

        private WeakReference<SongTextView> mSongTextView;

        public UpdateHandler(SongTextView songTextView) {
            mSongTextView = new WeakReference<>(songTextView);
        }

        private SongTextView getSV() {
            return mSongTextView.get();
        }

        @Override
        public void handleMessage(Message msg) {
            TextContentData nowData = null;

            // Messages arriving after the view has been collected are dropped here.
            if (getSV() == null) return;

            // Read before the switch, so this is the sentence current when the message is handled.
            nowData = getSV().texts.get(getSV().currentReadPosition);
            float speed = mSongTextView.get().mSpeed;
            switch (msg.what) {
                case MSG_UPDATE:
                    index = 0;
                    needUpdate = true;
                    end = msg.arg2;
                    sendEmptyMessage(MSG_UPDATE_LOOP);
                    break;
                case MSG_UPDATE_LOOP:
                    MyLogUtils.debug(TAG, "updateText--index: " + index);
                    // Scrolling is checked with the count from before this tick's increment.
                    getSV().mAdapter.scrollTextView(index, nowData.numInHang);
                    if (needUpdate) {
                        index++;
                        // The sentence is done once the count passes its length: for a 4-character
                        // sentence, ticks highlight 1, 2, 3 and 4 characters and the fifth tick
                        // moves on.
                        if (begin + index > end) {
                            // This clears every pending message and callback, so it must run
                            // before the next sentence is posted below, or that post would be
                            // dropped too.
                            stopUpdate();

                            //跳转下一句
                            getSV().currentReadPosition++;
                            getSV().mAdapter.scrollToPosition(getSV().currentReadPosition);
                            //开始播放结束时，自动恢复标志和播放进度
                            if (getSV().currentReadPosition >= getSV().texts.size() || getSV().stop) {
                                getSV().stop = true;
                                getSV().playing = false;
                                getSV().currentReadPosition = 0;
                                getSV().mAdapter.scrollToPosition(getSV().currentReadPosition);
                            } else {
                                //开始播放下一句
                                int begin_next = Integer.parseInt(getSV().texts.get(getSV().currentReadPosition).bg);
                                int end_this = Integer.parseInt(getSV().texts.get(getSV().currentReadPosition - 1).ed);
                                // The pause between sentences is the next start time minus this
                                // one's end, scaled by speed: bg 3500 after ed 3000 at speed 2
                                // waits 250 ms.
                                long delay = (long) ((begin_next - end_this) / speed);
                                postDelayed(() -> getSV().updateText(getSV().texts.get(getSV().currentReadPosition).onebest.length()), delay);
                            }
                        } else {
                            int startTime = Integer.parseInt(getSV().texts.get(getSV().currentReadPosition).bg);
                            // Only the very first character of the first sentence waits bg
                            // milliseconds, scaled by speed, before highlighting, so that it lines
                            // up with the audio start.
                            if (getSV().currentReadPosition == 0 && begin + index == 1 && startTime != 0) {
                                // The end offset is fixed now; the delayed callback takes over
                                // this tick's highlighting and the scheduling of the next tick.
                                final int endPos = begin + index;
                                postDelayed(() -> {
                                    getSV().texts.get(getSV().currentReadPosition).styled.setSpan(getSV().spanRed, begin, endPos
                                            , Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                                    getSV().mAdapter.update(getSV().currentReadPosition);
                                    if (getSV().pause || getSV().stop) {
                                        getSV().playing = false;
                                    } else {
                                        getSV().playing = true;
                                        sendEmptyMessageDelayed(MSG_UPDATE_LOOP, (long) (getSV().texts.get(getSV().currentReadPosition).avergeTime / speed));
                                    }
                                }, (long) (startTime / speed));
                            } else {
                                // Setting the same span object again moves it, so a single
                                // highlight grows from begin to begin + index instead of spans
                                // stacking up.
                                nowData.styled.setSpan(getSV().spanRed, begin, begin + index
                                        , Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                                getSV().mAdapter.update(getSV().currentReadPosition);
                                //是否暂停标志
                                if (getSV().pause || getSV().stop) {
                                    getSV().playing = false;
                                } else {
                                    getSV().playing = true;
                                    sendEmptyMessageDelayed(MSG_UPDATE_LOOP, (long) (getSV().texts.get(getSV().currentReadPosition).avergeTime / speed));
                                }
                            }
                        }
                    } else {
                        removeMessages(MSG_UPDATE_LOOP);
                    }
            }
        }

        /**
         * Resets the counters and removes every queued message and posted Runnable, including a
         * delayed next-sentence start.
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
     * Created lazily by start() and discarded by reset(), so each run after a reset begins with
     * fresh counters.
     */
    private UpdateHandler mHandler;

    public SongTextView(Context context) {
        this(context, null);
    }

    public SongTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SongTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void lg(String s) {
        Log.e(TAG, s);
    }

    /******************* 视图类 ****************************/
    private LinearLayout parentLinearLayout;
    private Adapter mAdapter;
    private NestedScrollView scrollView;
    /******************* 数据类 ****************************/
    private List<TextContentData> texts = new ArrayList<>();
    /**
     * MSG_UPDATE starts a sentence with its length in arg2; MSG_UPDATE_LOOP is one highlight tick.
     */
    private static final int MSG_UPDATE = 1;
    private static final int MSG_UPDATE_LOOP = 2;

    /**
     * 字体大小
     */
    private float mTextSize = 18f;
    /**
     * 播放速度
     */
    private float mSpeed = 1f;

    /******************* 标志类 ****************************/
    /**
     * 当前准备的句子
     */
    private int currentReadPosition = 0;
    /**
     * 已经播放结束
     */
    private boolean stop;
    /**
     * 暂停播放
     */
    private boolean pause;
    /**
     * 正在播放
     */
    private boolean playing;
    /**
     * Holds the length of the last non-empty sentence seen by setNewText; it only appears in
     * updateText's log line.
     */
    private static int totalNum;

    /**
     * 设置TextView要显示的文本内容
     *
     * @param list 数据
     */
    public void setNewText(List<TextContentData> list) {
        // A null or empty list leaves the current text untouched.
        if (list == null || list.isEmpty()) return;
        for (TextContentData e : list) {
            // A sentence without text aborts the whole load before texts is replaced, though
            // earlier entries have already been given styled text and avergeTime.
            if (e.onebest == null) {
                return;
            }

            // styled is transient, so entries restored from serialization arrive without it and
            // get it rebuilt here.
            if (e.styled == null) {
                e.styled = new SpannableStringBuilder(e.onebest);
            }

            MyLogUtils.debug(TAG, "data.ed: " + e.ed);
            MyLogUtils.debug(TAG, "data.bg: " + e.bg);
            MyLogUtils.debug(TAG, "data.onebest.length(): " + e.onebest.length());

            if (e.onebest.length() == 0) {
                e.avergeTime = 0;
            } else {
                // Per-character time in ms uses integer division: bg 1000, ed 3000 and 3
                // characters give 666; non-numeric times throw NumberFormatException.
                e.avergeTime = (Integer.parseInt(e.ed) - Integer.parseInt(e.bg)) / e.onebest.length();
                totalNum = e.onebest.length();
            }
        }

        // Only the entries are copied; the caller's list object itself is not kept.
        texts.clear();
        texts.addAll(list);
        mAdapter.setData();
        scrollView.fullScroll(View.FOCUS_UP);    //清空后回到顶端
    }

    /**
     * 更新字体大小
     *
     * @param size 大小
     */
    public void setTextSize(float size) {
        mTextSize = size;
        mAdapter.setData();
    }

    /**
     * 开始播放 或 重新播放
     */
    public void start() {
        // A second start() while the loop runs does nothing; pause() clears playing so start() can
        // resume.
        if (playing) return;

        if (mHandler == null) {
            mHandler = new UpdateHandler(this);
        }

        // Resuming re-enters the loop where it stopped; removeMessages drops a tick still queued
        // from before the pause so two loops do not run.
        if (pause) {
            pause = false;
            stop = false;
            mHandler.removeMessages(MSG_UPDATE_LOOP);
            mHandler.sendEmptyMessage(MSG_UPDATE_LOOP);
        } else {
            stop = false;
            pause = false;
            scrollView.fullScroll(View.FOCUS_UP);
            if (currentReadPosition < texts.size()) {
                if (texts.get(currentReadPosition).onebest != null)
                    updateText(texts.get(currentReadPosition).onebest.length());
            }
        }
    }

    /**
     * 暂停播放
     */
    public void pause() {
        // Pausing after playback has stopped changes nothing; otherwise the loop sees the flag on
        // its next tick.
        if (stop) return;
        //停止播放
        pause = true;
        playing = false;
    }

    /**
     * 重置控件：适用于：重新初始化控件；重新赋值刷新
     */
    public void reset() {
        // Leaves the view stopped at the first sentence with no highlight; mHandler is null
        // afterwards, so start() builds a new one.
        stop = true;
        pause = false;
        playing = false;
        currentReadPosition = 0;
        mAdapter.scrollToPosition(0);
        if (mHandler != null) {
            mHandler.stopUpdate();
            mHandler = null;
            lg("重置handle = null");
        }

        //根据文本重置颜色
        for (TextContentData e : texts) {
            // Only the current highlight span object is removed, which is the one the loop has
            // been setting.
            e.styled.removeSpan(spanRed);
        }
        mAdapter.setData();    //刷新加载
    }

    private void init() {    //初始化视图
        LayoutInflater.from(getContext()).inflate(R.layout.view_song_text, this, true);
        parentLinearLayout = findViewById(R.id.parent);
        scrollView = findViewById(R.id.scrollView);
        mAdapter = new Adapter();
        spanRed = new ForegroundColorSpan(Color.RED);
        spanNormal = new ForegroundColorSpan(Color.BLACK);
    }

    public void setTextColor(int normalTextColorResId, int highlightTextColorResId) {
        // Each sentence's highlighted range moves from the old span onto the new one, so a
        // highlight in progress keeps its extent in the new colour and the loop continues with the
        // new span.
        ForegroundColorSpan oldSpan = spanRed;
        spanRed = new ForegroundColorSpan(ContextCompat.getColor(getContext(), highlightTextColorResId));
        spanNormal = new ForegroundColorSpan(ContextCompat.getColor(getContext(), normalTextColorResId));
        // 文本颜色以颜色值保存，供 TextView.setTextColor 直接使用
        int normalColor = ContextCompat.getColor(getContext(), normalTextColorResId);
        for (TextContentData e : texts) {
            e.normalTextColorResId = normalColor;
            int spanStart = e.styled.getSpanStart(oldSpan);
            if (spanStart >= 0) {
                e.styled.setSpan(spanRed, spanStart, e.styled.getSpanEnd(oldSpan), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                e.styled.removeSpan(oldSpan);
            }
        }
        mAdapter.setData();
    }

    /**
     * 设置播放速度
     *
     * @param speed 速度
     */
    public void setPlaySpeed(float speed) {
        // Speed divides every delay, so it must be positive: speed 2 halves the wait between
        // characters and between sentences.
        if (speed <= 0) throw new RuntimeException("播放速度 speed设置不能<=0,必须>0");
        MyLogUtils.e("设置播放速度", "速度：" + speed);
        mSpeed = speed;
    }

    /**
     * 高亮文本内容
     *
     * @param num 结束位置
     */
    private void updateText(int num) {
        MyLogUtils.debug(TAG, "updateText--endPos: " + num + "  ---totalNum: " + totalNum);
        // Queues the start of the current sentence; num is its length and becomes the loop's end.
        Message message = new Message();
        message.what = MSG_UPDATE;
        message.arg2 = num;
        mHandler.sendMessage(message);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stopping here removes pending handler work, so nothing keeps updating a detached view.
        reset();
    }

    /**
     * This one span object is attached to every sentence's styled text; setTextColor replaces it
     * and reset removes it.
     */
    ForegroundColorSpan spanRed = null;
    ForegroundColorSpan spanNormal = null;
    boolean haveRecord = false;

    class Adapter {
        /**
         * Assumed line height for auto-scroll; hangZiNum is characters per line, kept from the
         * last positive numInHang.
         */
        private int hangGao = 25;//每行高度,dp
        private int hangZiNum = 35;

        private void setData() {
            // Rebuilds one child per sentence in list order; update and scrollToPosition rely on
            // child index equalling sentence index.
            parentLinearLayout.removeAllViews();
            //根据文本确定颜色
            for (TextContentData e : texts) {
                String str = e.onebest;
                TextView textView = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.item_song_text, null, false);
                // Plain text is shown, so any highlight stays hidden until update() sets that
                // sentence's styled text again.
                textView.setText(str);
                textView.setTextSize(mTextSize);
                textView.setTextColor(e.normalTextColorResId);
                parentLinearLayout.addView(textView);
            }
        }

        public void update(int position) {
            TextView textView = (TextView) parentLinearLayout.getChildAt(position);
            TextContentData data = texts.get(position);
            //根据文本确定颜色
            textView.setTextColor(data.normalTextColorResId);
            textView.setText(data.styled);
        }

        private int getCurrentViewTop(int position) {
            View view = parentLinearLayout.getChildAt(position);
            if (view == null) return -1;
            return view.getTop();
        }

        public void scrollToPosition(int position) {
            int scroll_to_position = getCurrentViewTop(position);
            // Later sentences end up 100 px below the top edge; a target of 0 or less, including
            // -1 for a missing child, causes no scroll.
            if (position > 0) {
                scroll_to_position = scroll_to_position - 100;
            }
            if (scroll_to_position > 0)
                scrollView.smoothScrollTo(0, scroll_to_position);
        }

        /**
         * 滚屏
         */
        public void scrollTextView(int num, int numInHang) {
            // A zero or negative numInHang keeps the previous characters-per-line value, which
            // starts at 35.
            if (numInHang > 0) {
                hangZiNum = numInHang;
            }

            // Scrolls once per completed line after the first: with 35 per line, num 70 scrolls by
            // one line height and num 105 by two, while 35 or 40 does nothing; the offset is
            // measured from the top of the scroll content.
            if (num > hangZiNum && (num % hangZiNum == 0) && num / hangZiNum > 1) {
                int scroll_to_position = DensityUtil.dp2px(hangGao) * (num / hangZiNum - 1);
                if (scroll_to_position > 0)
                    scrollView.smoothScrollTo(0, scroll_to_position);
                MyLogUtils.debug(TAG, "updateText--num: " + num / hangZiNum + "---offset: " + scroll_to_position);
            }
        }

        public int getItemCount() {
            return texts.size();
        }
    }

    /**
     * 语音听写数据
     */
    public static class TextContentData implements Serializable {
        /**
         * bg and ed are numeric strings, parsed with Integer.parseInt and used as millisecond
         * delays.
         */
        public String bg;//开始时间
        public String ed;//结束时间
        public String onebest;//当前一句话的文本内容
        public String speaker;//说话人
        public transient SpannableStringBuilder styled;
        /**
         * Every character of a sentence gets this same highlight time in ms, (ed - bg) / length,
         * or 0 for empty text.
         */
        public int avergeTime = 0;//单个字平均时间：规定每个字等时长
        public int numInHang;//每行的数量
        /**
         * Holds a colour value, not a resource id; the constructor sets a default when text is
         * given.
         */
        public int normalTextColorResId;

        private TextContentData() {
        }

        public TextContentData(String bg, String ed, String onebest,
                               String speaker, int numInHang) {
            this.bg = bg;
            this.ed = ed;
            this.onebest = onebest;
            this.speaker = speaker;
            this.numInHang = numInHang;
            // With null text the entry has no styled text and a zero avergeTime, and setNewText
            // later rejects the whole list.
            if (onebest != null) {
                MyLogUtils.debug(TAG, "onebest: " + onebest);
                styled = new SpannableStringBuilder(onebest);
                normalTextColorResId = Color.parseColor("#333333");
                MyLogUtils.debug(TAG, "bg: " + bg);
                MyLogUtils.debug(TAG, "ed: " + ed);
                MyLogUtils.debug(TAG, "onebest.length(): " + onebest.length());
                if (onebest.length() == 0) {
                    avergeTime = 0;
                } else {
                    avergeTime = (Integer.parseInt(ed) - Integer.parseInt(bg)) / onebest.length();
                }
            }
        }
    }
}
