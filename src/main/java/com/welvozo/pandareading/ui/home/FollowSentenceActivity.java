/*
 * Runs a page-by-page read-along and speech-scoring session: it fetches the records for an id,
 * shows one ReadBookWordDataBean per page in a horizontal snapping list, plays each page's audio,
 * and can record the reader for a star score. Control loops through callbacks: playback end calls
 * toNext, which may post a delayed Type_Record message; a scored recording shows a result popup,
 * then pingCeOver posts NEXT_PAGE; the handler advances currentIndex and plays the next page.
 * After the last page, pageOver opens FollowOverActivity with the average stars. The flags
 * isPlaying, isRecording, ifRecordOverAutoNext and ifPlayRecord, with currentIndex, decide each
 * step.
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
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.example.kedaxunfie.IseManager;
import com.example.kedaxunfie.listener.IseListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.iflytek.cloud.SpeechError;
import com.lzy.okgo.model.HttpParams;
import com.welvozo.pandareading.BaseActivity;
import com.welvozo.pandareading.R;
import com.welvozo.pandareading.UserInfo;
import com.welvozo.pandareading.adapter.FollowRvAdapter;
import com.welvozo.pandareading.api.Api;
import com.welvozo.pandareading.base.BaseListener;
import com.welvozo.pandareading.bean.AudioBean;
import com.welvozo.pandareading.bean.KeDaXunFeiBean;
import com.welvozo.pandareading.bean.ReadBookBean;
import com.welvozo.pandareading.bean.ReadBookWordDataBean;
import com.welvozo.pandareading.databinding.ActivityReadFollowBinding;
import com.welvozo.pandareading.http.HpCallback;
import com.welvozo.pandareading.http.HpGo;
import com.welvozo.pandareading.utils.AppUtils;
import com.welvozo.pandareading.utils.AudioMediaManager;
import com.welvozo.pandareading.utils.DateUtil;
import com.welvozo.pandareading.utils.DensityUtil;
import com.welvozo.pandareading.utils.EventMessage;
import com.welvozo.pandareading.utils.MediaUtil;
import com.welvozo.pandareading.utils.MyLogUtils;
import com.welvozo.pandareading.utils.ToastUtil;
import com.welvozo.pandareading.view.CommonPopupWindow;
import com.welvozo.pandareading.view.SongTextView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class FollowSentenceActivity extends BaseActivity implements SeekBar.OnSeekBarChangeListener, AudioMediaManager.MediaManagerLyListener, OnItemChildClickListener {
    private ActivityReadFollowBinding binding;
    private FollowSentenceActivity mContext = null;
    private ArrayList<ReadBookWordDataBean> mData = new ArrayList<>();
    private FollowRvAdapter mAdapter;
    /**
     * Set true by pingCeOver once a scored recording has finished, and cleared when a new page
     * starts or a recording begins; while true, toNext schedules the next page and the recorded
     * file may be played back.
     */
    public boolean ifRecordOverAutoNext = false;
    /**
     * True while the user's own recording is playing; the playback callbacks then leave the item
     * playing flags alone, and toNext resets the icon.
     */
    public boolean ifPlayRecord = false;
    /**
     * True from the moment evaluation starts until it is stopped, cancelled or fails; pingCeOver
     * only advances automatically if it is still set.
     */
    public boolean isRecording = false;
    /**
     * Filled from the launching intent's extras in onCreate; pageType picks the request URL and
     * the evaluation language, and the rest are forwarded unchanged to FollowOverActivity.
     */
    private String getId = "", getTitle = "", getBookCover = "", pageType = "", shape = "";

    //rv监听事件
    private RecyclerView.OnScrollListener mOnScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            //1.滑动改变当前位置，2.状态发生变化不一致，3.状态停下的时候 滑动
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                // With PagerSnapHelper attached, the last completely visible item is the page that
                // has just settled; the result is -1 if no item is fully visible, which the range
                // check below rejects.
                int visibleItemPosition = ((LinearLayoutManager) binding.mRecyclerView.getLayoutManager()).findLastCompletelyVisibleItemPosition();
                MyLogUtils.debug("TAG", "---------visibleItemPosition " + visibleItemPosition + "----currentIndex: " + currentIndex);
                // Only a real page change that lands inside the data resets state; settling back
                // on the same page does nothing.
                if (currentIndex != visibleItemPosition && visibleItemPosition >= 0 && visibleItemPosition < mAdapter.getData().size()) {
                    //取消倒计时
                    mHandler.removeCallbacksAndMessages(null);
                    //取消录音
                    if (isRecording) {
                        isRecording = false;
                        // Cancelling instead of stopping means no score arrives through the
                        // evaluation listener for the page being left.
                        IseManager.getInstance().ise_cancel();
                    }
                    for (int i = 0; i < mAdapter.getData().size(); i++) {
                        mAdapter.getData().get(i).setRecording(false);
                        // currentIndex still holds the page being left here, so only that item is
                        // flagged for an adapter refresh.
                        mAdapter.getData().get(i).setChangeAdapter(currentIndex == i);
                    }
                    /*重置录音为false*/
                    ifRecordOverAutoNext = false;
                    if (ifPlayRecord) {
                        ifPlayRecord = false;
                        ImageView ivPlayRecording = (ImageView) mAdapter.getViewByPosition(currentIndex, R.id.ivPlayRecording);
                        if (ivPlayRecording != null) {
                            ivPlayRecording.setImageResource(R.mipmap.ic_follow2);
                        }
                    }
                    // The new page becomes current before playback starts, because
                    // startChangeTextColor reads currentIndex.
                    currentIndex = visibleItemPosition;
                    startChangeTextColor();
                    // For example, on the second of five pages this shows "2/5", then a new line
                    // and "共 5页".
                    binding.tvPage.setText(currentIndex + 1 + "/" + mData.size() + "\n" + "共 " + mData.size() + "页");
                    // Star totals accumulate from item to item. An item not yet scored (0) shows
                    // the total so far, so the counter doesn't fall back to 0 while the user moves
                    // forward.
                    if (currentIndex > 0 && mData.get(currentIndex).getStar() == 0) {
                        binding.tvStar.setText(totalStarsBefore(currentIndex) + "");
                    } else {
                        binding.tvStar.setText(mData.get(currentIndex).getStar() + "");
                    }
                }
            }
        }

        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
        }
    };
    private SeekBar sbNormal;
    private RadioButton rbOpen, rbOpenRecord;
    private TextView tvSpeed;
    private Handler mHandler;
    /**
     * Delay in milliseconds used both before auto-recording and before moving to the next page.
     */
    private final int time = 1500;
    private boolean showEnglish = true;
    /**
     * Stays -1 until data loads; every use checks the range or runs after loading sets it to 0.
     */
    private int currentIndex = -1;
    private CommonPopupWindow windowAuto, windowPingCe;
    private CommonPopupWindow.LayoutGravity layoutGravity;
    /**
     * Reports start and end of playback to this activity, which uses the end to drive toNext.
     */
    private AudioMediaManager mAudioMediaManager;

    //测评结果
    private LinearLayout llOver;
    private ImageView ivOver1, ivOver2, ivOver3;
    private Animation mAnimationPingCeOver;
    /**
     * Set as soon as playback is requested and cleared when it stops or when a "hide" event
     * arrives; while true, taps on play, record and play-recording are refused.
     */
    private boolean isPlaying = false;

    public FollowSentenceActivity() {
        // Created in the constructor, so the handler is bound to the looper of the thread that
        // builds the activity, and is ready before any click or callback can post to it.
        mHandler = new AutoChangeHandler(this);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityReadFollowBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        //设置一直亮着的屏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        mContext = this;

        //返回
        binding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pending auto-advance or auto-record messages are dropped first so they cannot
                // fire on a finishing activity.
                mHandler.removeCallbacksAndMessages(null);
                finish();
            }
        });
        getId = getIntent().getStringExtra("id");
        getTitle = getIntent().getStringExtra("getTitle");
        getBookCover = getIntent().getStringExtra("getBookCover");
        pageType = getIntent().getStringExtra("pageType");
        shape = getIntent().getStringExtra("shape");

        binding.ivZoomBig.setVisibility(View.GONE);

        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        mAnimationPingCeOver = AnimationUtils.loadAnimation(mContext, R.anim.anim_small);

        initMediaManagerLy();

        setRecycleView();

        //获取网络数据
        httpGetData();

//        初始化视图弹窗
        binding.ivMore.setOnClickListener(v -> {
            if (!ToastUtil.isClickAllowed()) {
                return;
            }
            // The same layoutGravity object is shared by both popups, so each caller sets the
            // horizontal gravity it needs just before showing.
            layoutGravity.setHoriGravity(4);
            windowAuto.showBashOfAnchor(binding.ivMore, layoutGravity, 0, 0);
        });

//        初始化评测
        IseManager.init(mContext);
        // The listener is added right after init, so results of any evaluation started later reach
        // this activity.
        IseManager.getInstance().addListener(new IseListener() {
            @Override
            public void onSuccess(String result) {
                MediaUtil.getInstance().changeMusic(mContext, "record_end");
                ToastUtil.ShowShortToast("录音结束");

                // The engine's total score is turned into a star count; setAnimPingCeOver only
                // draws images for counts 0 to 3.
                float getTotalScore = IseManager.getInstance().iseTotalScore();
                int star = DateUtil.getStar(getTotalScore);
                /*总得分*/
                int totalStar = star;
                // Each item stores a running total: its own star plus the total stored on the last
                // scored item before it. For example, stars 2, 3, 1 on items 0 to 2 are stored as
                // 2, 5, 6. Recording an item again replaces its total and shifts the totals stored
                // after it by the difference.
                int oldStar = mData.get(currentIndex).getStar() > 0 ? mData.get(currentIndex).getStar() - totalStarsBefore(currentIndex) : 0;
                // Example of a re-recording: stored totals 2, 5, 6 and item 1 scored again with 1
                // star. oldStar is 5 - 2 = 3, the new total is 1 + 2 = 3, and item 2 becomes 6 + 1
                // - 3 = 4.
                totalStar += totalStarsBefore(currentIndex);
                mData.get(currentIndex).setStar(totalStar);
                for (int i = currentIndex + 1; i < mData.size(); i++) {
                    // Items with 0 have never been scored and keep 0, so the lookup in
                    // totalStarsBefore continues to skip them.
                    if (mData.get(i).getStar() > 0) {
                        mData.get(i).setStar(mData.get(i).getStar() + star - oldStar);
                    }
                }
                binding.tvStar.setText("" + totalStar);

                MyLogUtils.debug("------录音 star: " + star + " ---getTotalScore: " + getTotalScore);

                // A result can arrive after the user has left; showing a popup on a destroyed
                // activity is avoided.
                if (!isDestroyed()) {
                    setAnimPingCeOver(star);
                    layoutGravity.setHoriGravity(256);
                    windowPingCe.showBashOfAnchor(binding.imgBgGao, layoutGravity, 0, 0);
                }
            }

            @Override
            public void onFailed(Throwable exception) {

            }

            @Override
            public void onError(SpeechError error) {
                super.onError(error);
                MyLogUtils.debug("------onError---录音失败 : " + error);
                isRecording = false;

                MediaUtil.getInstance().changeMusic(mContext, "record_error");

                // This one engine error code gets its own message from resources; every other code
                // gets the generic retry message.
                if (error.getErrorCode() == 68682) {
                    ToastUtil.ShowShortToast(getString(R.string.cp_error));
                } else {
                    ToastUtil.ShowShortToast("录音失败，请重新录音");
                }
                // Every item's recording flag is cleared so the page returns to its idle look, and
                // the current page is refreshed.
                for (int i = 0; i < mAdapter.getData().size(); i++) {
                    mAdapter.getData().get(i).setRecording(false);
                    mAdapter.getData().get(i).setChangeAdapter(currentIndex == i);
                }
                mAdapter.notifyDataSetChanged();
            }
        });

        // The settings popup holds the speed bar and two switches: rbOpen allows moving to the
        // next page automatically, and rbOpenRecord allows recording automatically after playback.
        windowAuto = new CommonPopupWindow(mContext, R.layout.popup_follow_read, DensityUtil.dp2px(244), DensityUtil.dp2px(165)) {
            @Override
            protected void initView() {
                View view = getContentView();
                sbNormal = view.findViewById(R.id.sbNormal);
                tvSpeed = view.findViewById(R.id.tvSpeed);
                rbOpen = view.findViewById(R.id.rbOpen);
                rbOpenRecord = view.findViewById(R.id.rbOpenRecord);
                rbOpen.setChecked(true);
                rbOpen.setOnCheckedChangeListener((compoundButton, b) -> {
                    // Turning either switch on calls toNext, which schedules whatever step the
                    // current flags allow; turning one off drops every pending message, including
                    // ones the other switch posted.
                    if (b) {
                        toNext();
                    } else {
                        mHandler.removeCallbacksAndMessages(null);
                    }
                });
                rbOpenRecord.setOnCheckedChangeListener((compoundButton, b) -> {
                    if (b) {
                        toNext();
                    } else {
                        mHandler.removeCallbacksAndMessages(null);
                    }
                });
            }

            @Override
            protected void initEvent() {

            }
        };

        layoutGravity = new CommonPopupWindow.LayoutGravity(4);

        // sbNormal is only assigned inside windowAuto's initView, so this line has to follow that
        // popup's creation.
        sbNormal.setOnSeekBarChangeListener(this);

        // Full-screen popup that hosts the star result; its views are kept in fields for
        // setAnimPingCeOver.
        windowPingCe = new CommonPopupWindow(mContext, R.layout.popup_pingce, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT) {
            @Override
            protected void initView() {
                View view = getContentView();

                llOver = view.findViewById(R.id.llOver);
                ivOver1 = view.findViewById(R.id.ivOver1);
                ivOver2 = view.findViewById(R.id.ivOver2);
                ivOver3 = view.findViewById(R.id.ivOver3);
            }

            @Override
            protected void initEvent() {

            }
        };
    }

    /**
     * Shows the star result: filled images for earned stars and empty ones for the rest, plus a
     * sound chosen by star count, using English sound keys for "bookEnglish" and the "ch_" keys
     * otherwise. The row then grows from half size while sliding up, and one second after the
     * animation ends the popup is closed and pingCeOver continues the session.
     */
    private void setAnimPingCeOver(int star) {
        llOver.setVisibility(View.VISIBLE);

        if (TextUtils.equals("bookEnglish", pageType)) {
            if (star == 0) {
                MediaUtil.getInstance().changeMusic(mContext, "please_say_louder");
                ivOver1.setImageResource(R.mipmap.ic_score_2);
                ivOver2.setImageResource(R.mipmap.ic_score_2);
                ivOver3.setImageResource(R.mipmap.ic_score_2);
            } else if (star == 1) {
                MediaUtil.getInstance().changeMusic(mContext, "notbad");
                ivOver1.setImageResource(R.mipmap.ic_score_1);
                ivOver2.setImageResource(R.mipmap.ic_score_2);
                ivOver3.setImageResource(R.mipmap.ic_score_2);
            } else if (star == 2) {
                MediaUtil.getInstance().changeMusic(mContext, "great");
                ivOver1.setImageResource(R.mipmap.ic_score_1);
                ivOver2.setImageResource(R.mipmap.ic_score_1);
                ivOver3.setImageResource(R.mipmap.ic_score_2);
            } else if (star == 3) {
                MediaUtil.getInstance().changeMusic(mContext, "perfect");
                ivOver1.setImageResource(R.mipmap.ic_score_1);
                ivOver2.setImageResource(R.mipmap.ic_score_1);
                ivOver3.setImageResource(R.mipmap.ic_score_1);
            }
        } else {
            if (star == 0) {
                MediaUtil.getInstance().changeMusic(mContext, "ch_please_say_louder");
                ivOver1.setImageResource(R.mipmap.ic_score_2);
                ivOver2.setImageResource(R.mipmap.ic_score_2);
                ivOver3.setImageResource(R.mipmap.ic_score_2);
            } else if (star == 1) {
                MediaUtil.getInstance().changeMusic(mContext, "ch_notbad");
                ivOver1.setImageResource(R.mipmap.ic_score_1);
                ivOver2.setImageResource(R.mipmap.ic_score_2);
                ivOver3.setImageResource(R.mipmap.ic_score_2);
            } else if (star == 2) {
                MediaUtil.getInstance().changeMusic(mContext, "ch_great");
                ivOver1.setImageResource(R.mipmap.ic_score_1);
                ivOver2.setImageResource(R.mipmap.ic_score_1);
                ivOver3.setImageResource(R.mipmap.ic_score_2);
            } else if (star == 3) {
                MediaUtil.getInstance().changeMusic(mContext, "ch_perfect");
                ivOver1.setImageResource(R.mipmap.ic_score_1);
                ivOver2.setImageResource(R.mipmap.ic_score_1);
                ivOver3.setImageResource(R.mipmap.ic_score_1);
            }
        }

        Animation scaleAnimation = new ScaleAnimation(0.5f,
                1.0f,
                0.5f,
                1.0f,
                Animation.RELATIVE_TO_SELF,
                0.5f,
                Animation.RELATIVE_TO_SELF,
                0.5f);

        scaleAnimation.setDuration(500);
        scaleAnimation.setFillAfter(true);

        // Start offset equals the screen height minus the row's height, so the row slides up from
        // the bottom edge to its laid-out place.
        float screenHeigh = (float) this.getResources().getDisplayMetrics().heightPixels - llOver.getHeight();
        Animation translateAnimation = new TranslateAnimation(0f, 0f, screenHeigh, 0f);
        translateAnimation.setDuration(500);

        // Passing false lets each child animation keep its own timing settings; both run 500 ms
        // together.
        AnimationSet totalSet = new AnimationSet(false);
        totalSet.addAnimation(scaleAnimation);
        totalSet.setFillAfter(true);
        totalSet.addAnimation(translateAnimation);
        llOver.startAnimation(totalSet);
        totalSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                MyLogUtils.debug("--------onAnimationEnd");
                //延迟关闭测评结果弹窗
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Images are cleared so the next result does not briefly show the previous
                        // stars.
                        ivOver1.setImageResource(0);
                        ivOver2.setImageResource(0);
                        ivOver3.setImageResource(0);
                        llOver.setVisibility(View.GONE);
                        windowPingCe.closeWindow();

                        pingCeOver();
                    }
                }, 1000);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Called after the result popup closes. Item recording flags are cleared in every case, but
     * the next page is only queued if recording was not cancelled meanwhile, for example by
     * scrolling to another page, which clears isRecording.
     */
    private void pingCeOver() {
        for (int i = 0; i < mAdapter.getData().size(); i++) {
            mAdapter.getData().get(i).setRecording(false);
            mAdapter.getData().get(i).setChangeAdapter(currentIndex == i);
        }
        mAdapter.notifyDataSetChanged();
        if (!isRecording) {
            return;
        }
        isRecording = false;
        // Marks a finished scored recording so that toNext and the play-recording button treat the
        // page as done.
        ifRecordOverAutoNext = true;
        if (mHandler != null) {
            MyLogUtils.debug("----- 自动下一条数据 ");
            mHandler.sendEmptyMessageDelayed(AutoChangeHandler.NEXT_PAGE, time);
        }
    }

    private void setRecycleView() {
        /*1.初始化rv*/
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        // Horizontal paging: one page per screen, snapped into place, with the scroll listener
        // reacting once a snap settles.
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        binding.mRecyclerView.setLayoutManager(linearLayoutManager);
        binding.mRecyclerView.setHasFixedSize(true);
        /* rv 自动滚动 */
        new PagerSnapHelper().attachToRecyclerView(binding.mRecyclerView);
        /*2.初始化适配器*/
        mAdapter = new FollowRvAdapter(R.layout.item_follow_read_chinese);
        binding.mRecyclerView.setAdapter(mAdapter);
        /*3.开启监听事件*/
        binding.mRecyclerView.addOnScrollListener(mOnScrollListener);
        mAdapter.setOnItemChildClickListener(this);
    }

    //获取数据
    private void httpGetData() {
        HttpParams params = new HttpParams();
        params.put("id", getId);
        String url;
        // Song content ("erge" anywhere in pageType) uses its own URL and sends only the id; every
        // other type also sends the member id.
        if (pageType.contains("erge")) {
            url = Api.Url_Read_ErGe;
        } else {
            url = Api.Url_Read_Book_Paragraph;
            params.put("memberid", UserInfo.Companion.getUser().getId());
        }
        HpGo.newInstance().httpGet(this, true, url, params, new HpCallback() {
            @Override
            public void onSuccess(String body) {
                MyLogUtils.debug("------读段落--body: " + body);
                try {
                    JSONObject jsonObject = new JSONObject(body);
                    // The value is read but unused; a missing "total" still throws JSONException
                    // and skips the whole load.
                    jsonObject.getInt("total");
                    String getRecords = jsonObject.getJSONArray("records").toString();

                    Gson gson = new Gson();
                    List<ReadBookBean> readBookBeans = gson.fromJson(getRecords, new TypeToken<List<ReadBookBean>>() {
                    }.getType());
                    if (readBookBeans.size() > 0) {
                        for (int i = 0; i < readBookBeans.size(); i++) {
                            ReadBookBean bookBean = readBookBeans.get(i);
                            String audioTransfer = bookBean.getAudioTransfer();
                            // audioTransfer holds a JSON list of timed segments; a null or empty
                            // value parses to null, which the checks below handle.
                            List<KeDaXunFeiBean> keDaXunFeiBeans = gson.fromJson(readBookBeans.get(i).getAudioTransfer(), new TypeToken<List<KeDaXunFeiBean>>() {
                            }.getType());

                            List<SongTextView.TextContentData> geciAudio = new ArrayList<>();

                            // With timing data, highlighting spans from the first segment's start
                            // to the last segment's end. Without timing data, or with none parsed,
                            // fixed start and end values are used.
                            if (!TextUtils.isEmpty(audioTransfer) && keDaXunFeiBeans != null && !keDaXunFeiBeans.isEmpty()) {
                                // Example: segments with bg "100" and ed "900", then bg "950" and
                                // ed "2400", give one highlight entry from "100" to "2400"
                                // covering the whole sentence.
                                geciAudio.add(new SongTextView.TextContentData(keDaXunFeiBeans.get(0).getBg(), keDaXunFeiBeans.get(keDaXunFeiBeans.size() - 1).getEd(), bookBean.getName(), "0", 35));
                            } else {
                                geciAudio.add(new SongTextView.TextContentData("520", "5220", bookBean.getName(), "0", 35));
                            }

                            String word = bookBean.getName() + "";

                            ReadBookWordDataBean bean = new ReadBookWordDataBean();
                            bean.setImage(readBookBeans.get(i).getImage());
                            bean.setName(word);
                            bean.setChinese(readBookBeans.get(i).getChinese());
                            bean.setAudioPath(readBookBeans.get(i).getAudio());
                            bean.setGeCiAudio(geciAudio);
                            bean.setStar(0);
                            // The last segment's end time is later passed to the evaluation engine
                            // as the expected length; with no segments it is an empty string.
                            bean.setAudioTime(keDaXunFeiBeans != null && !keDaXunFeiBeans.isEmpty() ? keDaXunFeiBeans.get(keDaXunFeiBeans.size() - 1).getEd() : "");
                            // Type "1" later selects Chinese evaluation and anything else English,
                            // so the two book page types override the server value.
                            if (TextUtils.equals("bookEnglish", pageType)) {
                                bean.setType("2");
                            } else if (TextUtils.equals("bookChinese", pageType)) {
                                bean.setType("1");
                            } else {
                                bean.setType(readBookBeans.get(i).getType());
                            }
                            bean.setPlaying(false);
                            bean.setRecording(false);
                            bean.setChangeAdapter(false);
                            mData.add(bean);
                        }
                    } else {
                        // With no records the activity shows a toast and closes after 300 ms;
                        // returning here keeps currentIndex at -1 and leaves the adapter empty.
                        mData.clear();
                        ToastUtil.ShowShortToast("暂无数据");
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                finish();
                            }
                        }, 300);
                        return;
                    }

                    mAdapter.setNewInstance(mData);

                    // Loading sets the first page as current and starts its audio, which starts
                    // the playback-driven loop.
                    currentIndex = 0;
                    binding.tvPage.setText(currentIndex + 1 + "/" + mData.size() + "\n" + "共 " + mData.size() + "页");
                    binding.tvStar.setText(mData.get(currentIndex).getStar() + "");
                    startChangeTextColor();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(int code, String msg, String body) {
                ToastUtil.ShowShortToast(msg);
            }

            @Override
            public void onError(int code, String msg) {
                ToastUtil.ShowShortToast(msg);
            }
        });
    }

    @Override
    public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
        // Handles the three per-page buttons; each refuses to act while audio is playing, so one
        // action cannot interrupt another.
        int viewId = view.getId();
        /*播放音频*/
        if (viewId == R.id.ivPlay) {
            if (isPlaying) {
                return;
            }
            // Playing is refused while recording is in progress, unless a scored recording has
            // already finished on this page.
            if (!ifRecordOverAutoNext && (isRecording || ifRecordOverAutoNext)) {
                return;
            }
            mHandler.removeCallbacksAndMessages(null);
            // Tapping play on a page makes that page current before its audio starts.
            currentIndex = position;
            startChangeTextColor();
        }
        /*录音测评*/
        else if (viewId == R.id.ivRecording) {
            if (isPlaying) {
                return;
            }
            // A first tap starts evaluation against the current page; a second tap while recording
            // stops it, and the score then arrives through the listener's onSuccess or onError.
            if (!isRecording) {
                //取消倒计时
                mHandler.removeCallbacksAndMessages(null);
                MyLogUtils.debug("-----2---点击 开始语言测评");

                ((SongTextView) ((ConstraintLayout) view.getParent()).findViewById(R.id.tvIse)).setVisibility(View.GONE);
                // The plain text view replaces the highlighting view during recording and is
                // handed to the engine as the text to read.
                TextView tvCxt = ((ConstraintLayout) view.getParent()).findViewById(R.id.tvContext);
                tvCxt.setVisibility(View.VISIBLE);
                iseStart(tvCxt);
            } else {
                IseManager.getInstance().ise_stop();
                ImageView ivPlayRecording = (ImageView) mAdapter.getViewByPosition(currentIndex, R.id.ivPlayRecording);
                if (ivPlayRecording != null) {
                    ivPlayRecording.setImageResource(R.mipmap.ic_follow2);
                }
            }
        }
        /*播放录音内容*/
        else if (viewId == R.id.ivPlayRecording) {
            if (isRecording) {
                ToastUtil.ShowShortToast("录音中...");
                return;
            }
            if (isPlaying) {
                ToastUtil.ShowShortToast("正在播放录音，请稍后");
                return;
            }
            // The recording file exists only after a finished evaluation, so playback is offered
            // only then; the file is ise.wav in the app's external "msc" folder.
            if (ifRecordOverAutoNext) {
                mHandler.removeCallbacksAndMessages(null);
                ifPlayRecord = true;
                ((ImageView) view).setImageResource(R.mipmap.ic_follow21);
                String path = mContext.getExternalFilesDir("msc").getAbsolutePath() + "/ise.wav";
                MyLogUtils.debug("-----2---点击 开始播放录音： " + path);
                mAudioMediaManager.playAudio(path);
            } else {
                ToastUtil.ShowShortToast("暂未录音");
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Cleanup unregisters events, drops pending messages and releases both the evaluation
        // engine and the audio manager; mHandler is set to null, which is why pingCeOver checks
        // it.
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }

        IseManager.getInstance().release();
        mAudioMediaManager.release();
    }

    @Subscribe(threadMode = ThreadMode.MAIN/*在ui线程执行*/)
    public void onReceiveMsg(EventMessage event) {//onEventMainThread收到消息后处理
        MyLogUtils.debug("TAG", "------------EventBus--接收消息: " + event.toString());
        // "hide" stops playback and clears every playing flag; "show" resumes through toNext,
        // which picks the next step from the current flags.
        if (event.getMessage().equals("hide")) {
            mHandler.removeCallbacksAndMessages(null);
            mAudioMediaManager.setMediaStop();
            for (int i = 0; i < mAdapter.getData().size(); i++) {
                mAdapter.getData().get(i).setPlaying(false);
                mAdapter.getData().get(i).setChangeAdapter(currentIndex == i);
            }
            mAdapter.notifyDataSetChanged();
            isPlaying = false;
        } else if (event.getMessage().equals("show")) {
            toNext();
        }
    }

    /*seekBar调速播放*/
    float value;

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        MyLogUtils.debug("------ seekid:" + seekBar.getId() + ", progess" + progress);
        // The bar moves in half steps: progress 2 gives 1.0x and progress 3 gives 1.5x; the same
        // speed goes to the highlighting view and to the player.
        value = 0.5F * progress;
        tvSpeed.setText(value + "x");
        SongTextView songTextView = (SongTextView) mAdapter.getViewByPosition(currentIndex, R.id.tvIse);
        if (songTextView != null) {
            songTextView.setPlaySpeed(value);
        }
        mAudioMediaManager.setPlaySpeed(value);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    /*语音监听*/
    private void initMediaManagerLy() {
        //录音、播放声音以及播放进度等监听
        mAudioMediaManager = new AudioMediaManager();
        mAudioMediaManager.setMediaManagerLyListener(this);
        //初始化录音相关属性
        mAudioMediaManager.initRecord();
        // Playback begins at normal speed until the seek bar is moved.
        value = 1;
        /*设置音频播放速度*/
        mAudioMediaManager.setPlaySpeed(value);
    }

    /*开始播放*/
    @Override
    public void onAudioStartPlay() {
        // Playback of the user's own recording leaves the item flags alone; only page audio marks
        // the current item as playing and syncs its highlight speed.
        if (!ifPlayRecord) {
            for (int i = 0; i < mAdapter.getData().size(); i++) {
                mAdapter.getData().get(i).setPlaying(currentIndex == i);
                mAdapter.getData().get(i).setChangeAdapter(currentIndex == i);
            }
            SongTextView songTextView = (SongTextView) mAdapter.getViewByPosition(currentIndex, R.id.tvIse);
            if (songTextView != null) {
                songTextView.setPlaySpeed(value);
            }
            mAdapter.notifyDataSetChanged();
        }
        isPlaying = true;
        MyLogUtils.debug("-----11--音频开始播放 " + currentIndex + " ---ifRecordOverAutoNext: " + ifRecordOverAutoNext);
    }

    /*暂停播放*/
    @Override
    public void onAudioPausePlay() {
    }

    /*播放完毕*/
    @Override
    public void onAudioStopPlay(boolean isPause) {
        // isPlaying is cleared before toNext, so inside toNext the first branch can only be
        // reached through ifRecordOverAutoNext.
        if (!ifPlayRecord) {
            for (int i = 0; i < mAdapter.getData().size(); i++) {
                mAdapter.getData().get(i).setPlaying(false);
                mAdapter.getData().get(i).setChangeAdapter(currentIndex == i);
            }
            mAdapter.notifyDataSetChanged();
        }
        isPlaying = false;
        MyLogUtils.debug("-----11--音频播放完 " + currentIndex + " ---ifRecordOverAutoNext: " + ifRecordOverAutoNext);
        toNext();
    }

    /**
     * Chooses the next step after playback or a switch change. After a scored recording on a page
     * before the last, the next page is queued. On the last page, pageOver ends the session. With
     * no finished recording and auto-record on, recording is queued. Otherwise nothing happens and
     * the user continues by hand.
     */
    private void toNext() {
        if (ifRecordOverAutoNext || isPlaying) {
            /*播放 录音结果 结束后执行 播放下一条数据*/
            if (currentIndex < mData.size() - 1 && currentIndex >= 0 && !isPlaying) {
                if (ifRecordOverAutoNext) {
                    int score = currentIndex;
                    if (ifPlayRecord) {
                        ifPlayRecord = false;
                        ((ImageView) mAdapter.getViewByPosition(score, R.id.ivPlayRecording)).setImageResource(R.mipmap.ic_follow2);
                    }
                    MyLogUtils.debug("-----02-----开始倒计时 自动播放下一条");
                    // If the rbOpen switch is off when this fires, the handler ignores it and the
                    // session stays on this page.
                    mHandler.sendEmptyMessageDelayed(AutoChangeHandler.NEXT_PAGE, time);
                    return;
                }
            } else {
                /*当前最后一项结束后 不执行下一条 */
                if (!isPlaying && currentIndex >= mData.size() - 1) {
                    ToastUtil.ShowShortToast("下一页");
                    MyLogUtils.debug("-----03--音频播放完 ");
                    pageOver();
                }
            }
        } else {
            /*用户单击播放*/
            MyLogUtils.debug("-----01--音频播放完 ");
            // rbOpenRecord is created inside windowAuto's initView, so this call relies on that
            // popup having been built in onCreate.
            if (rbOpenRecord.isChecked()) {
                mHandler.sendEmptyMessageDelayed(AutoChangeHandler.Type_Record, time);
            } else {
                MyLogUtils.debug("-----01--用户手动操作 ");
            }
        }
    }

    /*播放开始，文字同步色变*/
    private void startChangeTextColor() {
        // Starts the current page's audio and sets isPlaying at once, before the player's start
        // callback, so taps in between are already blocked.
        if (currentIndex >= 0 && currentIndex < mAdapter.getData().size()) {
            mAudioMediaManager.playAudio(mAdapter.getData().get(currentIndex).getAudioPath());
            isPlaying = true;
            SongTextView songTextView = ((SongTextView) mAdapter.getViewByPosition(currentIndex, R.id.tvIse));
            // 录音时隐藏的歌词控件在播放时恢复显示
            if (songTextView != null && songTextView.getVisibility() == View.GONE) {
                // Undoes the view swap made when recording starts, so highlighting is visible
                // again on replay.
                songTextView.setVisibility(View.VISIBLE);
                ((TextView) mAdapter.getViewByPosition(currentIndex, R.id.tvContext)).setVisibility(View.GONE);
            }
        }
    }

    /*播放开始 动效*/
    private void startPlayAudioAnimation(ImageView imageView, int drawableId) {
        // The drawable must implement Animatable, or the cast throws ClassCastException.
        imageView.setImageResource(drawableId);
        Drawable drawable = imageView.getDrawable();
        ((Animatable) drawable).start();
    }

    /*播放结束 帧动画*/
    private void stopPlayAudioAnimation(ImageView imageView, int drawableId) {
        // Same precondition as the start variant: the resource must give an Animatable drawable.
        imageView.setImageResource(drawableId);
        Drawable drawable = imageView.getDrawable();
        ((Animatable) drawable).stop();
    }

    //处理ise
    private void iseStart(final TextView tvCxt) {
        // Cleared before asking for permission, so a stale finished-recording state cannot trigger
        // auto-advance while this recording is set up.
        ifRecordOverAutoNext = false;
        AppUtils.requestPermission(mContext, new BaseListener.SimpleListener<Boolean>() {
            @Override
            public void onSuccess(Boolean agree) {
                super.onSuccess(agree);
                if (agree) {
                    isRecording = true;
                    MediaUtil.getInstance().changeMusic(mContext, "record_begin");
                    ToastUtil.ShowShortToast("开始录音");
                    MyLogUtils.debug("------请朗读以上内容 currentIndex: " + currentIndex + "\n ----mAdapter.getData().get(currentIndex).getAudioTime()");
                    for (int i = 0; i < mAdapter.getData().size(); i++) {
                        mAdapter.getData().get(i).setRecording(currentIndex == i);
                        mAdapter.getData().get(i).setChangeAdapter(currentIndex == i);
                    }
                    mAdapter.notifyDataSetChanged();

                    // Language follows the item type set during loading: "1" is Chinese, every
                    // other value is English.
                    if (TextUtils.equals("1", mAdapter.getData().get(currentIndex).getType())) {
                        IseManager.getInstance().setLanguage("zh_cn");
                    } else {
                        IseManager.getInstance().setLanguage("en_us");
                    }
                    MyLogUtils.debug("------tvCxt: " + tvCxt.getText());
                    // A false return means the engine did not start; state is rolled back so the
                    // page shows idle again and no result is expected.
                    if (!IseManager.getInstance().ise_start(tvCxt, mAdapter.getData().get(currentIndex).getAudioTime())) {
                        isRecording = false;
                        MediaUtil.getInstance().changeMusic(mContext, "record_error");
                        MyLogUtils.debug("------录音失败: " + mAdapter.getData().get(currentIndex).getAudioTime());
                        for (int i = 0; i < mAdapter.getData().size(); i++) {
                            mAdapter.getData().get(i).setRecording(false);
                            mAdapter.getData().get(i).setChangeAdapter(currentIndex == i);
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
     * The running star total stored on the last scored item before end; items never scored store
     * 0 and are passed over.
     */
    private int totalStarsBefore(int end) {
        // Example: stored values 2, 0, 5. With end 3 the loop returns 5 at once; with end 2 it
        // skips the 0 and returns 2; with end 0 the loop does not run and 0 is returned.
        for (int i = end - 1; i >= 0; i--) {
            if (mData.get(i).getStar() > 0) return mData.get(i).getStar();
        }
        return 0;
    }

    //看完
    private void pageOver() {
        int size = 0;
        int score = 0;
        // Stars are cumulative, so the last scored item's stored value is the session total.
        int starRecord = totalStarsBefore(mData.size());
        score += starRecord;
        MyLogUtils.debug("-------score: " + score);
        /*获得总录音数*/
        size = mData.size();
        MyLogUtils.debug("-------mData: " + size);
        // Example: totals 2, 5, 6 on three pages give 6 / 3 = 2.0, which rounds to a score of 2; a
        // session with nothing scored sends 0.
        float scoreEnd = (float) score / size;
        MyLogUtils.debug("-------scoreEnd: " + Math.round(scoreEnd));

        //暂停自动播放下一页
        mHandler.removeCallbacksAndMessages(null);
        startActivity(new Intent(mContext, FollowOverActivity.class)
                .putExtra("id", getId)
                .putExtra("getTitle", getTitle)
                .putExtra("getBookCover", getBookCover)
                .putExtra("score", Math.round(scoreEnd))
                .putExtra("shape", shape)
                .putExtra("pageType", pageType));
        // This page is closed so that going back from the result page does not return to a
        // finished session.
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Pending messages are dropped before finishing so no queued step runs while the
            // activity is closing.
            mHandler.removeCallbacksAndMessages(null);

            finish();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    
    @Override
    public void onRecordStart() {

    }

    @Override
    public void onRecordFinish(AudioBean audioBean) {

    }

    /**
     * Runs the delayed steps posted with the time delay: NEXT_PAGE moves to the following page and
     * Type_Record starts evaluation on the current page.
     */
    class AutoChangeHandler extends Handler {
        public static final int NEXT_PAGE = 1; /*播放下一页的事件id*/
        public static final int Type_Record = 2; /*开始录音测评的事件id*/
        /**
         * Only a weak reference is held, so a pending message does not by itself keep a closed
         * activity alive.
         */
        private WeakReference<FollowSentenceActivity> mActivity;

        public AutoChangeHandler(FollowSentenceActivity activity) {
            mActivity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Any message clears queued NEXT_PAGE messages, so at most one page advance happens
            // per wake-up even if several were posted.
            removeMessages(NEXT_PAGE);
            if (mActivity.get() == null) {
                return;
            }
            if (msg.what == NEXT_PAGE) {
                MyLogUtils.debug("-----1---倒计时---3秒后下一个单词 --- currentIndex: " + currentIndex);
                // The rbOpen switch is checked when the message fires, so switching it off after
                // posting still stops the advance.
                if (!rbOpen.isChecked()) {
                    return;
                }
                currentIndex++;
                if (currentIndex >= 0 && currentIndex < mData.size()) {
                    //取消录音
                    ifRecordOverAutoNext = false;
                    binding.mRecyclerView.scrollToPosition(currentIndex);
                    showEnglish = true;
                    // Pages without an audio path are shown but not played, so no playback end
                    // arrives to continue the loop from them.
                    if (!TextUtils.isEmpty(mData.get(currentIndex).getAudioPath())) {
                        startChangeTextColor();
                    }
                    binding.tvPage.setText(currentIndex + 1 + "/" + mData.size() + "\n" + "共" + mData.size() + "页");
                    if (currentIndex > 0 && mData.get(currentIndex).getStar() == 0) {
                        binding.tvStar.setText(totalStarsBefore(currentIndex) + "");
                    } else {
                        binding.tvStar.setText(mData.get(currentIndex).getStar() + "");
                    }
                } else if (currentIndex == mData.size()) {
                    //取消录音
                    ifRecordOverAutoNext = false;
                    binding.mRecyclerView.scrollToPosition(currentIndex);
                    showEnglish = true;
                    MyLogUtils.debug("------下一页 --- currentIndex: " + currentIndex);
                    pageOver();
                }
            } else if (msg.what == Type_Record) {
                MyLogUtils.debug("-----2---倒计时---3秒后 开始录音并语言测评");
                ((SongTextView) mAdapter.getViewByPosition(currentIndex, R.id.tvIse)).setVisibility(View.GONE);
                TextView tvCxt = (TextView) mAdapter.getViewByPosition(currentIndex, R.id.tvContext);
                tvCxt.setVisibility(View.VISIBLE);
                ImageView ivRecording = (ImageView) mAdapter.getViewByPosition(currentIndex, R.id.ivRecording);
                iseStart(tvCxt);
            }
        }
    }
}
