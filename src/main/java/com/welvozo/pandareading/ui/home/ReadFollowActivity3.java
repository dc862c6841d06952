/*
 * Runs a card-by-card follow-reading session for one book. It loads the book's word cards from the
 * server, plays each card's audio, can record the learner for speech evaluation, and moves between
 * cards by swipe or by a delayed auto-advance. Control cycles through callbacks: when audio stops,
 * onAudioStopPlay calls toNext, which posts a Type_Record or NEXT_PAGE message to the handler, and
 * a finished evaluation posts NEXT_PAGE again. The handler, the swipe callbacks and the card
 * buttons all share currentIndex and the flags isPlaying, isRecording, ifRecordOverAutoNext,
 * ifPlayRecord and isRecallCard. Running past the last card calls pageOver, which opens
 * FollowOverActivity.
 */
package com.welvozo.pandareading.ui.home;

import android.Manifest;
import android.content.Intent;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.TextView;

import com.example.kedaxunfie.IseManager;
import com.example.kedaxunfie.listener.IseListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.model.HttpParams;
import com.welvozo.pandareading.BaseActivity;
import com.welvozo.pandareading.R;
import com.welvozo.pandareading.UserInfo;
import com.welvozo.pandareading.adapter.FollowReadCardAdapter;
import com.welvozo.pandareading.api.Api;
import com.welvozo.pandareading.base.BaseListener;
import com.welvozo.pandareading.bean.AudioBean;
import com.welvozo.pandareading.bean.KeDaXunFeiBean;
import com.welvozo.pandareading.bean.ReadBookWordBean;
import com.welvozo.pandareading.bean.ReadBookWordDataBean;
import com.welvozo.pandareading.databinding.ActivityReadFollow3Binding;
import com.welvozo.pandareading.http.HpCallback;
import com.welvozo.pandareading.http.HpGo;
import com.welvozo.pandareading.utils.AppUtils;
import com.welvozo.pandareading.utils.AudioMediaManager;
import com.welvozo.pandareading.utils.DensityUtil;
import com.welvozo.pandareading.utils.EventMessage;
import com.welvozo.pandareading.utils.MyLogUtils;
import com.welvozo.pandareading.utils.ToastUtil;
import com.welvozo.pandareading.view.CommonPopupWindow;
import com.welvozo.pandareading.view.SongTextView;
import com.welvozo.pandareading.view.swipe.SwipeFlingView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements every listener it needs, so the activity itself is the one callback target for the
 * seek bar, the media manager, the swipe view and the three card buttons.
 */
public class ReadFollowActivity3 extends BaseActivity implements SeekBar.OnSeekBarChangeListener,
        AudioMediaManager.MediaManagerLyListener, SwipeFlingView.OnSwipeFlingListener,
        FollowReadCardAdapter.OnPlayClickListener,FollowReadCardAdapter.OnRecordingClickListener ,FollowReadCardAdapter.OnPlayRecordingClickListener{


    private ActivityReadFollow3Binding binding;
    private ReadFollowActivity3 mContext = null;
    /**
     * The same list is handed to the adapter in setRecycleView, so every change to a card's
     * playing, recording or changeAdapter flag is followed by notifyDataSetChanged.
     */
    private ArrayList<ReadBookWordDataBean> mData = new ArrayList<>();
    /** "bookChinese" for a Chinese book, as the detail screen sends it; anything else is English. */
    private String pageType;
    private FollowReadCardAdapter mAdapter;
    private CommonPopupWindow window;//蒙层
    private CommonPopupWindow.LayoutGravity layoutGravity;//依附控件位置


    private SeekBar sbNormal;
    private TextView tvSpeed;

    private RadioButton rbOpen;
    private RadioButton rbOpenRecord;


    /**
     * Delay in milliseconds for both handler messages: the auto-advance to the next card and the
     * automatic start of a recording.
     */
    private final int time = 3100;  //3.1秒
    /**
     * Set to true only when an evaluation succeeds, and cleared when the handler advances or a new
     * card comes up. It chooses the branch in toNext and is required before the learner's
     * recording can be played back.
     */
    public boolean ifRecordOverAutoNext = false;
    /**
     * True while the learner's own recording plays, so the audio start and stop callbacks leave
     * the card flags alone and reset the playback icon instead.
     */
    public boolean ifPlayRecord = false;

    private AudioMediaManager mAudioMediaManager;

    private String getId = "";
    private String getTitle = "";
    private String getBookCover = "";

    /**
     * Current playback speed, 1.0 after initMediaManagerLy and progress * 0.5 after each seek bar
     * change.
     */
    float value;

    private boolean showEnglish = true;

    /**
     * -1 until the data arrives, then 0. It can reach mData.size(), which means the session has
     * run past the last card.
     */
    private int currentIndex = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityReadFollow3Binding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        mContext = this;

        binding.ivBack.setOnClickListener(view -> finish());

        getId = getIntent().getStringExtra("id");
        getTitle = getIntent().getStringExtra("getTitle");
        getBookCover = getIntent().getStringExtra("getBookCover");
        pageType = getIntent().getStringExtra("pageType");

        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // The media manager is built before the data request, because the success callback starts
        // playback through it.
        initMediaManagerLy();

        setRecycleView();

        httpGetData();

        binding.ivMore.setOnClickListener(v -> {
            if (!ToastUtil.isClickAllowed()) {
                // 防抖拦截
                return;
            }
            layoutGravity.setHoriGravity(4);
            window.showBashOfAnchor(binding.ivMore, layoutGravity, 0, 0);
        });


        IseManager.init(mContext);
        // The listener is kept in iseListener so that onDestroy can remove exactly this instance
        // from the shared IseManager.
        IseManager.getInstance().addListener(iseListener = new IseListener() {
            @Override
            public void onSuccess(String result) {
                ToastUtil.ShowShortToast("录音结束");
                MyLogUtils.debug("------录音结束 currentIndex: " + currentIndex);
                MyLogUtils.debug("------录音结束 result: " + result);
                isRecording = false;
                ifRecordOverAutoNext = true;

                // Clears recording on every card and marks only the current card for a refresh, so
                // the adapter redraws it in its finished state.
                for (int i = 0; i < mData.size(); i++) {
                    mData.get(i).setRecording(false);
                    mData.get(i).setChangeAdapter(currentIndex == i);
                }
                mAdapter.notifyDataSetChanged();
                // mHandler is null only after onDestroy. The message posted here is dropped in the
                // handler unless auto-advance (rbOpen) is checked.
                if (mHandler != null) {
                    MyLogUtils.debug("----- 自动下一条数据 ");
                    mHandler.sendEmptyMessageDelayed(AutoChangeHandler.NEXT_PAGE, time);
                }
            }

            @Override
            public void onFailed(Throwable e) {
                isRecording = false;
                ToastUtil.ShowShortToast("录音失败");
                MyLogUtils.debug("------录音失败");
                for (int i = 0; i < mData.size(); i++) {
                    mData.get(i).setRecording(false);
                    mData.get(i).setChangeAdapter(currentIndex == i);
                }
                mAdapter.notifyDataSetChanged();
            }
        });

        // The popup holds the speed seek bar and two switches. rbOpen turns on auto-advance after
        // an evaluation, and rbOpenRecord turns on automatic recording after the audio.
        window = new CommonPopupWindow(mContext, R.layout.popup_follow_read, DensityUtil.dp2px(244), DensityUtil.dp2px(165)) {
            @Override
            protected void initView() {
                View view = getContentView();
                sbNormal = view.findViewById(R.id.sbNormal);
                tvSpeed = view.findViewById(R.id.tvSpeed);
                rbOpen = view.findViewById(R.id.rbOpen);
                rbOpenRecord = view.findViewById(R.id.rbOpenRecord);

                // Auto-advance is on by default. Checking either switch calls toNext at once, so
                // the flow resumes without waiting for the next audio to finish.
                rbOpen.setChecked(true);

                rbOpen.setOnCheckedChangeListener((buttonView, isChecked) -> {
                    if (isChecked) {
                        toNext();
                    }
                });
                rbOpenRecord.setOnCheckedChangeListener((buttonView, isChecked) -> {
                    if (isChecked) {
                        toNext();
                    }
                });
            }

            @Override
            protected void initEvent() {


            }
        };

        layoutGravity = new CommonPopupWindow.LayoutGravity(4);
        // sbNormal is assigned only inside the popup's initView, so this call depends on the popup
        // built above.
        sbNormal.setOnSeekBarChangeListener(this);
    }

    /**
     * Binds the card adapter to the swipe view, registers this activity for swipes and button
     * taps, and turns horizontal gestures on viewCard into card moves.
     */
    private void setRecycleView() {


        mAdapter = new FollowReadCardAdapter(mContext, mData);
        binding.swipeCard.setAdapter(mAdapter);
        binding.swipeCard.setOnSwipeFlingListener(this);
        mAdapter.setOnPlayClickListener(this);
        mAdapter.setOnRecordingClickListener(this);
        mAdapter.setOnPlayRecordingClickListener(this);

        binding.viewCard.setOnTouchListener(new View.OnTouchListener() {

            private float startX;
            private float offsetX;
            private float offsetY;
            private float startY;

            //触摸事件在Down、Move、Up都会触发
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        //按下时处理事件
                        startX = event.getX();
                        startY = event.getY();
                        break;
                    case MotionEvent.ACTION_UP:
                        //抬起时处理事件
                        offsetX = event.getX() - startX;
                        offsetY = event.getY() - startY;
                        // Only a mostly horizontal gesture counts, and it must move more than 5
                        // px. For example, a touch down at x=100 and up at x=90 gives offsetX=-10,
                        // a left swipe. An up at x=103 gives 3 and does nothing.
                        if (Math.abs(offsetX) > Math.abs(offsetY)) {
                            if (offsetX < -5) {
                                //左滑
                                if(binding.swipeCard.isAnimationRunning()){
                                    return true;
                                }
                                // Marks this as a forward move, so onTopCardViewFinish advances
                                // currentIndex and plays the next card.
                                isRecallCard = false;
                                binding.swipeCard.selectLeft(false);
                                MyLogUtils.debug("------currentIndex: " + currentIndex);
                            } else if (offsetX > 5) {
                                swipeRecallCard();                                  //右滑
                            }
                        }
                        break;
                }
                // Returns true for every event, so this view consumes the whole gesture.
                return true;
            }
        });
    }

    /**
     * Requests the book's cards by book id and the logged-in member's id, then rebuilds mData from
     * the "records" array of the reply.
     */
    private void httpGetData() {
        HttpParams mParams = new HttpParams();
        mParams.put("id", getId, new boolean[0]);

        mParams.put("memberid", UserInfo.Companion.getUser().getId(), new boolean[0]);

        HpGo.newInstance().httpGet(this, false, Api.Url_Read_Book, mParams, new HpCallback() {
            @Override
            public void onSuccess(String body) {
                MyLogUtils.debug("------跟读--body: " + body);
                try {
                    JSONObject jsonObject = new JSONObject(body);
                    // The value is not kept, but a reply without "total" throws JSONException here
                    // and the rest of the parse is skipped.
                    jsonObject.getInt("total");
                    String recordsJson = jsonObject.getJSONArray("records").toString();
                    Gson gson = new Gson();
                    List<ReadBookWordBean> words =
                            gson.fromJson(recordsJson, new TypeToken<List<ReadBookWordBean>>() {
                            }.getType());
                    words.size();
                    mData.clear();
                    for (ReadBookWordBean word : words) {
                        ReadBookWordDataBean wordBean = new ReadBookWordDataBean();
                        wordBean.setImage(word.getImage());
                        wordBean.setName(word.getName());
                        wordBean.setChinese(word.getChinese());
                        wordBean.setAudioPath(word.getAudio());
                        // audioTransfer is itself a JSON array string of timed segments. Each
                        // segment's bg, ed, onebest and speaker become one TextContentData line
                        // for the card's SongTextView.
                        if (word.getAudioTransfer() != null) {
                            List<KeDaXunFeiBean> segments =
                                    gson.fromJson(word.getAudioTransfer(), new TypeToken<List<KeDaXunFeiBean>>() {
                                    }.getType());
                            List<SongTextView.TextContentData> data = new ArrayList<>();
                            for (int i = 0; i < segments.size(); i++) {
                                data.add(new SongTextView.TextContentData(segments.get(i).getBg(), segments.get(i).getEd(), segments.get(i).getOnebest(), segments.get(i).getSpeaker(), 35));
                            }
                            wordBean.setGeCiAudio(data);
                        }
                        // Every card starts idle, so no stale playing or recording state is shown
                        // after a reload.
                        wordBean.setPlaying(false);
                        wordBean.setRecording(false);
                        wordBean.setChangeAdapter(false);
                        mData.add(wordBean);
                    }
                    mAdapter.notifyDataSetChanged();
                    // Set to 0 even when no cards came back, in which case the label reads "1/0"
                    // and nothing plays.
                    currentIndex = 0;
                    binding.tvPage.setText(currentIndex + 1 + "/" + mData.size() + "（共 " + mData.size() + "页）");
                    // Playback starts only when there is a card, because startChangeTextColor
                    // reads mData at currentIndex.
                    if (!mData.isEmpty()) {
                        startChangeTextColor();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(int code, String error, String body) {
                ToastUtil.ShowShortToast(error);
            }

            @Override
            public void onError(int code, String error) {
                ToastUtil.ShowShortToast(error);
            }
        });
    }

    /**
     * Used after a handler advance past the last card and after a recall. A valid index plays that
     * card's audio if it has any and refreshes the page label, while an out-of-range index ends
     * the session.
     */
    private void playAndChangeUi() {
        showEnglish = true;

        if (currentIndex >= 0 && currentIndex < mData.size()) {
            if (!TextUtils.isEmpty(mData.get(currentIndex).getAudioPath())) {
                startChangeTextColor(); // 跟读
            }
            binding.tvPage.setText(currentIndex + 1 + "/" + mData.size() + "（共" + mData.size() + "页）");
        } else {
            MyLogUtils.debug("------下一页");
            pageOver();
        }
    }

    @Override
    public void onPlayClick(View view, int position) {
        if(isPlaying){
            return;
        }
        // Reduces to ifRecordOverAutoNext || !isRecording, so a tap is ignored only while a
        // recording is running and not yet finished.
        if(!(ifRecordOverAutoNext || (!isRecording && !ifRecordOverAutoNext))){
            return;
        }
        // Pending auto-advance or auto-record messages are cancelled, so they cannot fire over the
        // card the learner just chose.
        mHandler.removeCallbacksAndMessages(null);
        currentIndex = position;
        startChangeTextColor();
    }

    /**
     * Toggles the evaluation. While recording, the tap stops it and the result arrives through the
     * IseListener; otherwise the tap starts a new evaluation on the selected card.
     */
    @Override
    public void onRecordingClick(View view, int position) {
        if(isPlaying){
            return;
        }
        if(isRecording){
            IseManager.getInstance().ise_stop();
        } else {
            MyLogUtils.debug("-----2---点击 开始语言测评");
            mHandler.removeCallbacksAndMessages(null);
            MyLogUtils.debug("------childAt2: " + binding.swipeCard.getChildAt(currentIndex));
            MyLogUtils.debug("------childAt3: " + binding.swipeCard.getOriginSelectedView());
            // Works on the swipe view's selected card rather than on position. Its tvIse lyric
            // view is hidden and tvContext is shown, and that text is what iseStart evaluates.
            View currentView = binding.swipeCard.getSelectedView();
            MyLogUtils.debug("------childAt: " + currentView);
            SongTextView tvIse = currentView.findViewById(R.id.tvIse);
            TextView tvContext = currentView.findViewById(R.id.tvContext);
            tvIse.setVisibility(View.GONE);
            tvContext.setVisibility(View.VISIBLE);
            iseStart((ImageView) view, tvContext);

        }
    }

    @Override
    public void onPlayRecordingClick(View view, int position) {
        if(isPlaying){
            return;
        }
        // Playback of the recording is allowed only after an evaluation has succeeded and before
        // the card changes.
        if(!(ifRecordOverAutoNext )){
            return;
        }
        mHandler.removeCallbacksAndMessages(null);
        ifPlayRecord = true;
        ((ImageView) view).setImageResource(R.mipmap.ic_follow21);
        // Plays ise.wav from the app's external "msc" files folder. The ic_follow21 icon set above
        // is switched back to ic_follow2 when playback stops.
        String audioPath = mContext.getExternalFilesDir("msc").getAbsolutePath()+"/ise.wav";
        MyLogUtils.debug("-----2---点击 开始播放录音： " + audioPath);
        mAudioMediaManager.playAudio(audioPath);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // The delayed messages are removed and the handler is nulled, so no auto-advance or
        // auto-record runs after destruction, and the ise success callback skips posting.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        mAudioMediaManager.release();
        IseManager.getInstance().removeListener(iseListener);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveMsg(EventMessage message) {
        MyLogUtils.debug("TAG", "------------EventBus--接收消息: " + message.toString());
        // "hide" stops the current audio, and "show" resumes the flow through toNext.
        if (message.getMessage().equals("hide")) {
            mAudioMediaManager.setMediaStop();
        } else if (message.getMessage().equals("show")) {
            toNext();
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        MyLogUtils.debug("------ seekid:" + seekBar.getId() + ", progess" + progress);

        // Each seek bar step adds 0.5x. For example, progress 3 gives 1.5x, and progress 0 passes
        // a speed of 0.0.
        value = progress * 0.5f;
        tvSpeed.setText(value + "x");
        mAudioMediaManager.setPlaySpeed(value);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }


    private void initMediaManagerLy() {
        mAudioMediaManager = new AudioMediaManager();
        mAudioMediaManager.setMediaManagerLyListener(this);
        // The speed starts at 1.0 here, whatever the seek bar shows before the learner first moves
        // it.
        mAudioMediaManager.initRecord();
        value = 1.0f;
        mAudioMediaManager.setPlaySpeed(value);
    }

    @Override
    public void onAudioStartPlay() {
        // For card audio, only the current card is marked as playing. For playback of the
        // learner's recording, the card flags are left alone.
        if (!ifPlayRecord) {
            for (int i = 0; i < mData.size(); i++) {
                mData.get(i).setPlaying(currentIndex == i);
                mData.get(i).setChangeAdapter(currentIndex == i);
            }
            mAdapter.notifyDataSetChanged();
        }

        // While true, all three card buttons ignore taps, and toNext takes no branch that
        // schedules or ends anything.
        isPlaying = true;
        MyLogUtils.debug("-----11--音频开始播放 " + currentIndex+" ---ifRecordOverAutoNext: "+ ifRecordOverAutoNext);
    }

    @Override
    public void onAudioStopPlay(boolean isMediaStop) {
        // Card audio clears every playing flag. Recording playback instead consumes ifPlayRecord
        // and restores the play-recording icon on the selected card.
        if (!ifPlayRecord) {
            for (int i = 0; i < mData.size(); i++) {
                mData.get(i).setPlaying(false);
                mData.get(i).setChangeAdapter(currentIndex == i);
            }
            mAdapter.notifyDataSetChanged();
        } else {
            ifPlayRecord = false;
            View currentView = binding.swipeCard.getSelectedView();
            ImageView ivPlayRecording = currentView.findViewById(R.id.ivPlayRecording);
            ivPlayRecording.setImageResource(R.mipmap.ic_follow2);
        }

        // isPlaying must be false before toNext runs, because each of its later branches requires
        // that.
        isPlaying = false;
        MyLogUtils.debug("-----11--音频播放完 " + currentIndex+" ---ifRecordOverAutoNext: "+ ifRecordOverAutoNext);
        toNext();
    }

    @Override
    public void onAudioPausePlay() {

    }

    @Override
    public void onRecordFinish(AudioBean audioBean) {

    }

    @Override
    public void onRecordStart() {

    }

    /**
     * Runs the two delayed actions. NEXT_PAGE moves to the next card, and Type_Record starts an
     * evaluation on the selected card.
     */
    class AutoChangeHandler extends Handler {
        public static final int NEXT_PAGE = 1;
        public static final int Type_Record = 2;
        private WeakReference<ReadFollowActivity3> mActivity;

        public AutoChangeHandler(ReadFollowActivity3 readActivity) {
            mActivity = new WeakReference<>(readActivity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // Any other queued NEXT_PAGE is dropped, so two scheduled advances, from the ise
            // success and from toNext, cause one move.
            removeMessages(NEXT_PAGE);

            if (mActivity.get() == null) {
                return;
            }

            if (msg.what == NEXT_PAGE) {
                // With auto-advance off, the learner must swipe to move on.
                if (!rbOpen.isChecked()) {
                    return;
                }
                MyLogUtils.debug("-----1---倒计时---3秒后下一个单词");
                // Cleared so that, once the next card's audio ends, toNext takes the
                // record-or-wait branch again.
                ifRecordOverAutoNext = false;
                // The shown card flies out; onTopCardViewFinish then advances currentIndex and plays
                // the next card. Past the last card playAndChangeUi ends the page.
                if (currentIndex < mData.size() - 1) {
                    isRecallCard = false;
                    binding.swipeCard.selectLeft(false);
                } else {
                    currentIndex++;
                    playAndChangeUi();
                }
            } else if (msg.what == Type_Record) {

                MyLogUtils.debug("-----2---倒计时---3秒后 开始录音并语言测评");
                // Does the same as a manual record tap, but looks up the recording button on the
                // selected card itself.
                View currentView = binding.swipeCard.getSelectedView();
                SongTextView tvIse = currentView.findViewById(R.id.tvIse);
                TextView tvContext = currentView.findViewById(R.id.tvContext);
                ImageView ivRecording = currentView.findViewById(R.id.ivRecording);
                tvIse.setVisibility(View.GONE);
                tvContext.setVisibility(View.VISIBLE);
                iseStart(ivRecording, tvContext);

            }
        }
    }

    /**
     * Created during field initialisation, so it exists before onCreate runs. onDestroy sets it to
     * null.
     */
    private Handler mHandler = new AutoChangeHandler(this);


    private boolean isPlaying = false;
    public boolean isRecording = false;

    /**
     * Set by swipeRecallCard, so the following onTopCardViewFinish does not advance currentIndex.
     * A left swipe or a handler advance sets it back to false.
     */
    private boolean isRecallCard = false;
    private IseListener iseListener;

    /**
     * Decides what follows a finished audio or a switch change. Its branches are checked in order.
     */
    private void toNext() {

        // First branch: the card audio finished before any evaluation. With rbOpenRecord checked,
        // recording starts in 3.1 s; otherwise the app waits for a tap. This branch wins even on
        // the last card.
        if (!(ifRecordOverAutoNext || isPlaying)) {

            MyLogUtils.debug("-----01--音频播放完 ");

            if (rbOpenRecord.isChecked()) {
                mHandler.sendEmptyMessageDelayed(AutoChangeHandler.Type_Record, time);
            } else {
                MyLogUtils.debug("-----01--用户手动操作 ");
            }
        } else if (currentIndex < mData.size() - 1 && currentIndex >= 0 && rbOpen.isChecked() && !isPlaying && ifRecordOverAutoNext) {

            // Clears any leftover recording-playback state and restores its icon before the card
            // changes.
            if(ifPlayRecord){
                ifPlayRecord = false;
                View currentView = binding.swipeCard.getSelectedView();
                ImageView ivPlayRecording = currentView.findViewById(R.id.ivPlayRecording);
                ivPlayRecording.setImageResource(R.mipmap.ic_follow2);
            }
            MyLogUtils.debug("-----02-----开始倒计时 自动播放下一条");
            mHandler.sendEmptyMessageDelayed(AutoChangeHandler.NEXT_PAGE, time);
        } else if (!isPlaying && currentIndex >= mData.size() - 1) {
            ToastUtil.ShowShortToast("下一页");
            MyLogUtils.debug("-----03--音频播放完 ");
            pageOver();
        }
    }

    /**
     * Plays the current card's audio. Callers must keep currentIndex inside mData.
     */
    private void startChangeTextColor() {
        mAudioMediaManager.playAudio(mData.get(currentIndex).getAudioPath());
    }

    /**
     * 开始播放音频动画
     */
    private void startPlayAudioAnimation(ImageView imageView, int resId) {
        // resId must be a drawable that implements Animatable, such as a frame animation, or the
        // cast below throws ClassCastException.
        imageView.setImageResource(resId);

        //得到帧动画并启动
        Drawable drawable = imageView.getDrawable();
        ((Animatable) drawable).start();
    }

    /**
     * 停止播放音频动画
     */
    private void stopPlayAudioAnimation(ImageView imageView, int resId) {
        // The same Animatable precondition applies as for the start variant.
        imageView.setImageResource(resId);

        //得到帧动画并停止
        Drawable drawable = imageView.getDrawable();
        ((Animatable) drawable).stop();
    }


    /**
     * Asks for RECORD_AUDIO first. If it is denied, nothing changes and isRecording stays false.
     */
    private void iseStart(ImageView imageView, TextView tvContext) {
        AppUtils.requestPermission(mContext, new BaseListener.SimpleListener<Boolean>() {
            @Override
            public void onSuccess(Boolean data) {
                super.onSuccess(data);
                if (data) {
                    isRecording = true;
                    ToastUtil.ShowShortToast("开始录音");

                    MyLogUtils.debug("------请朗读以上内容 currentIndex: " + currentIndex);

                    // Marks only the current card as recording before the evaluation begins, so
                    // the adapter shows the recording state at once.
                    for (int i = 0; i < mData.size(); i++) {
                        mData.get(i).setRecording(currentIndex == i);
                        mData.get(i).setChangeAdapter(currentIndex == i);
                    }
                    mAdapter.notifyDataSetChanged();
                    // A Chinese book uses Chinese evaluation, every other book English.
                    IseManager.getInstance().setLanguage(TextUtils.equals("bookChinese", pageType) ? "zh_cn" : "en_us");
                    boolean isIseStart = IseManager.getInstance().ise_start(tvContext, "0");
                    // If the evaluation did not start, isRecording and the recording flags are
                    // cleared again.
                    if (!isIseStart) {
                        MyLogUtils.debug("------录音失败");
                        isRecording = false;
                        for (int i = 0; i < mData.size(); i++) {
                            mData.get(i).setRecording(false);
                            mData.get(i).setChangeAdapter(currentIndex == i);
                        }
                        mAdapter.notifyDataSetChanged();
                    } else {
                        MyLogUtils.debug("------录音成功--录音中");
                    }
                }
            }
        }, new String[]{Manifest.permission.RECORD_AUDIO});
    }

    /**
     * Hands the book id, title and cover on to the finish screen, then closes this screen, so Back
     * does not return to a used-up session.
     */
    private void pageOver() {
        startActivity(new Intent(mContext, FollowOverActivity.class)
                .putExtra("id", getId)
                .putExtra("getTitle", getTitle)
                .putExtra("getBookCover", getBookCover));
        finish();
    }


    @Override
    public void onStartDragCard() {

    }

    @Override
    public void onEndDragCard() {

    }

    @Override
    public void onScroll(View selectedView, float scrollProgressPercent) {

    }

    @Override
    public void onPreCardExit() {

    }

    @Override
    public void onTopCardViewFinish() {
        // A recall has already moved currentIndex back and replayed the card, so only the flag is
        // cleared here.
        if (isRecallCard) {
            isRecallCard = false;
        } else {
            if (mData.size() > 0) {
                // The card that flew out was at the old index. For example, 3 cards at index 1
                // become index 2, and that card plays. From index 2 the index becomes 3, nothing
                // plays, and ending is left to onAdapterEmpty or toNext.
                currentIndex++;

                // Any pending message from the previous card is cancelled, so it cannot act on the
                // new one.
                mHandler.removeCallbacksAndMessages(null);
                if (currentIndex >= 0 && currentIndex < mData.size()) {
                    // The new card starts with no finished evaluation, so toNext will offer
                    // recording after its audio.
                    ifRecordOverAutoNext = false;
                    startChangeTextColor();
                    binding.tvPage.setText(currentIndex + 1 + "/" + mData.size() + "（共 " + mData.size() + "页）");
                }
            }
        }
        MyLogUtils.debug("------1--------onTopCardViewFinish");
    }

    @Override
    public void onAdapterAboutToEmpty(int itemsInAdapter) {
    }

    @Override
    public void onAdapterEmpty() {
        MyLogUtils.debug("------1--------onAdapterEmpty");
        // Pending messages are cancelled before leaving, so none of them runs a second pageOver.
        mHandler.removeCallbacksAndMessages(null);
        pageOver();
    }

    @Override
    public void onLeftCardExit(View view, Object dataObject, boolean isSuper) {

    }

    @Override
    public void onRightCardExit(View view, Object dataObject, boolean isSuper) {

    }

    @Override
    public void onSuperLike(View view, Object dataObject, boolean isSuper) {

    }

    @Override
    public boolean canLeftCardExit() {
        // Both directions are always allowed, so the touch handler alone decides between advancing
        // and recalling.
        return true;
    }

    @Override
    public boolean canRightCardExit() {
        return true;
    }

    /**
     * 撤回卡片
     */
    private void swipeRecallCard() {
        MyLogUtils.debug("-----1--撤回 currentIndex： " + currentIndex);
        mHandler.removeCallbacksAndMessages(null);
        // Set before the comeback animation, so its onTopCardViewFinish does not count as a
        // forward move.
        isRecallCard = true;
        if (currentIndex > 0) {
            currentIndex--;
        } else {
            //已经是第一张图片
            MyLogUtils.debug("onTopCardViewFinish已经是第一张图片");
        }
        binding.swipeCard.selectComeBackCard(true);
        MyLogUtils.debug("-----2--撤回 currentIndex： " + currentIndex);
        // Replays the audio for the card that came back and updates the page label to the lowered
        // index.
        playAndChangeUi();
    }

}
