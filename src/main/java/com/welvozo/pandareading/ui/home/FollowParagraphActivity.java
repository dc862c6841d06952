/*
 * Runs a follow-along reading screen: it loads a list of paragraphs from one of two endpoints,
 * shows them as one-per-page horizontal rows, plays each row's audio, can record the reader for
 * speech evaluation, and shows the result as stars. Control moves through callbacks:
 * startChangeTextColor plays a row, onAudioStopPlay calls toNext, toNext schedules a Type_Record
 * or NEXT_PAGE message on AutoChangeHandler 3100 ms later, and the IseManager listener stores the
 * score and schedules the next row. The flags isPlaying, isRecording, ifRecordOverAutoNext and
 * ifPlayRecord, together with currentIndex, are shared by all these paths and decide which clicks
 * and scheduled steps take effect. Two popup switches gate the automatic steps, a swipe jumps to
 * the new row and cancels whatever was pending, and after the last row pageOver averages the stars
 * and opens FollowOverActivity.
 */
package com.welvozo.pandareading.ui.home;

import android.Manifest;
import android.content.Intent;
import android.graphics.drawable.Animatable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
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

/**
 * Listens to three sources: the popup's seek bar for playback speed, AudioMediaManager for start
 * and stop of playback, and the adapter for taps on a row's play, record and play-recording
 * buttons.
 */
public class FollowParagraphActivity extends BaseActivity implements SeekBar.OnSeekBarChangeListener, AudioMediaManager.MediaManagerLyListener, OnItemChildClickListener {

    private ActivityReadFollowBinding binding;
    private FollowParagraphActivity mContext = null;
    private ArrayList<ReadBookWordDataBean> mData = new ArrayList<>();
    private FollowRvAdapter mAdapter;
    private AudioMediaManager mAudioMediaManager;

    private Animation mAnimationPingCeOver;
    /**
     * Set true only by the evaluation listener, when a recording this screen started returns a
     * result while isRecording is still true; cleared when a recording starts or the current row
     * changes. While true, playback of the recording is allowed and toNext advances instead of
     * recording again.
     */
    public boolean ifRecordOverAutoNext = false;//是否录音结束自动下一个
    /**
     * True from a granted evaluation start until its result, its failure, a failed start or a
     * swipe away; while true, play clicks are ignored and the record button stops instead of
     * starting.
     */
    public boolean isRecording = false;//是否正在录音
    /**
     * True while the user's own recording is playing; the playback callbacks then leave the rows'
     * playing flags untouched, and toNext resets the row's playback icon before scheduling the
     * next row.
     */
    public boolean ifPlayRecord = false;//是否播放录音
    /**
     * Row the latest evaluation started on, so a result that arrives after currentIndex has moved
     * is still stored on the row that was recorded.
     */
    private int recordIndex = -1;

    /**
     * These four values and shape come from the launching intent and are passed unchanged to
     * FollowOverActivity; getStringExtra returns null for an absent extra, replacing these empty
     * defaults.
     */
    private String getId = "";
    private String getTitle = "";
    private String getBookCover = "";
    /**
     * Drives several choices: "erge" in it picks the endpoint, "bookChinese" the item layout, and
     * "bookEnglish" the result sounds; both book values also fix each row's language type.
     */
    private String pageType = "";
    private String shape = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityReadFollowBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The screen can play, wait and record for many rows with no touch, so it is kept on.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        mContext = this;

        binding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Drops pending auto steps so no scheduled message runs against the finishing
                // activity.
                mHandler.removeCallbacksAndMessages(null);
                finish();
            }
        });

        getId = getIntent().getStringExtra("id");
        getTitle = getIntent().getStringExtra("getTitle");
        getBookCover = getIntent().getStringExtra("getBookCover");
        pageType = getIntent().getStringExtra("pageType");
        shape = getIntent().getStringExtra("shape");

        // EventBus throws when the same subscriber is registered twice, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        mAnimationPingCeOver = AnimationUtils.loadAnimation(mContext, R.anim.anim_small);

        // Order matters: the media manager and the adapter must exist before httpGetData's success
        // callback fills the adapter and starts playback.
        initMediaManagerLy();

        setRecycleView();

        httpGetData();


        //更多
        binding.ivMore.setOnClickListener(v -> {
            if (!ToastUtil.isClickAllowed()) return;
            layoutGravity.setHoriGravity(4);
            window.showBashOfAnchor(binding.ivMore, layoutGravity, 0, 0);


        });


        // IseManager is initialised with this activity before the result listener is attached.
        IseManager.init(mContext);
        IseManager.getInstance().addListener(new IseListener() {

            @Override
            public void onSuccess(String result) { //录音结束

                ToastUtil.ShowShortToast("录音结束");
                MediaUtil.getInstance().changeMusic(mContext, "record_end");

                MyLogUtils.debug("------录音结束 currentIndex: " + currentIndex);
                MyLogUtils.debug("------录音结束 result: " + result);
                // The total score becomes a star count that is stored on the recorded row; pageOver
                // later averages these per-row stars.
                float getTotalScore = IseManager.getInstance().iseTotalScore();
                int star = DateUtil.getStar(getTotalScore);
                // A result of another screen's recording (recordIndex still -1) is not stored.
                if (recordIndex >= 0) mData.get(recordIndex).setStar(star);

                // The star label shows the current row only, so a result for a row the user has
                // left updates just that row's data.
                if (recordIndex == currentIndex) {
                    binding.tvStar.setText(star + "");
                }

                MyLogUtils.debug("------录音 getTotalScore: " + getTotalScore);

                // The result overlay touches views and starts animations, so it is skipped once
                // the activity is destroyed.
                if (!isDestroyed()) {
                    setAnimPingCeOver(star);
                }

                // Clears the recording mark on every row and marks only the current row as changed
                // before one full refresh.
                for (int i = 0; i < mAdapter.getData().size(); i++) {
                    mAdapter.getData().get(i).setRecording(false);
                    mAdapter.getData().get(i).setChangeAdapter(currentIndex == i);
                }
                mAdapter.notifyDataSetChanged();

                // Only a recording still flagged here leads to auto-advance; a swipe, or a failed
                // start, has already cleared the flag, so its late result is stored but nothing is
                // scheduled.
                if (!isRecording) return;
                isRecording = false;
                ifRecordOverAutoNext = true;
                if (mHandler != null) {
                    MyLogUtils.debug("----- 自动下一条数据 ");
                    // mHandler is nulled in onDestroy, so a result arriving after that schedules
                    // nothing.
                    mHandler.sendEmptyMessageDelayed(AutoChangeHandler.NEXT_PAGE, time);

                }
            }

            // A failure leaves ifRecordOverAutoNext false, so the row neither advances nor allows
            // playback of a recording.
            @Override
            public void onFailed(Throwable error) { //录音失败
                //更新单词状态
                isRecording = false;
                ToastUtil.ShowShortToast("录音失败");
                MediaUtil.getInstance().changeMusic(mContext, "record_error");

                MyLogUtils.debug("------录音失败");
                for (int i = 0; i < mAdapter.getData().size(); i++) {
                    mAdapter.getData().get(i).setRecording(false);
                    mAdapter.getData().get(i).setChangeAdapter(currentIndex == i);
                }
                mAdapter.notifyDataSetChanged();
            }
        });


        // The settings popup is 244 by 165 dp; its initView wires the speed seek bar, the speed
        // label and the two auto switches.
        window = new CommonPopupWindow(mContext, R.layout.popup_follow_read, DensityUtil.dp2px(244), DensityUtil.dp2px(165)) {
            @Override
            protected void initView() {
                View view = getContentView();
                sbNormal = view.findViewById(R.id.sbNormal);
                tvSpeed = view.findViewById(R.id.tvSpeed);
                rbOpen = view.findViewById(R.id.rbOpen);
                rbOpenRecord = view.findViewById(R.id.rbOpenRecord);
                // Auto-advance starts switched on; auto-record starts in whatever state its layout
                // gives it.
                rbOpen.setChecked(true);

                // Switching on calls toNext so the cycle resumes from the current state; switching
                // off drops every pending auto step.
                rbOpen.setOnCheckedChangeListener((buttonView, isChecked) -> {

                    if (isChecked) {
                        toNext();
                    } else {
                        mHandler.removeCallbacksAndMessages(null);
                    }

                });

                rbOpenRecord.setOnCheckedChangeListener((buttonView, isChecked) -> {

                    if (isChecked) {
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
        // Requires the popup's initView to have already run, since that is the only place sbNormal
        // is assigned.
        sbNormal.setOnSeekBarChangeListener(this);
    }

    private void setAnimPingCeOver(int star) {

        binding.llOver.setVisibility(View.VISIBLE);//需要显示，不然不能获取到它自身高度

        // Only "bookEnglish" uses the plain sound names; every other page type uses the "ch_" set.
        // Both branches map stars the same way.
        if (!TextUtils.equals("bookEnglish", pageType)) {

            // Filled images (ic_score_1) equal the star count from ivOver1 upward: 2 stars gives
            // ivOver1 and ivOver2 filled and ivOver3 empty. A value outside 0 to 3 changes no
            // image and plays no sound.
            if (star == 0) {  //0星
                MediaUtil.getInstance().changeMusic(mContext, "ch_please_say_louder");
                binding.ivOver3.setImageResource(R.mipmap.ic_score_2);
                binding.ivOver2.setImageResource(R.mipmap.ic_score_2);
                binding.ivOver1.setImageResource(R.mipmap.ic_score_2);
            } else if (star == 1) { //1星
                MediaUtil.getInstance().changeMusic(mContext, "ch_notbad");
                binding.ivOver3.setImageResource(R.mipmap.ic_score_2);
                binding.ivOver2.setImageResource(R.mipmap.ic_score_2);
                binding.ivOver1.setImageResource(R.mipmap.ic_score_1);
            } else if (star == 2) { //2星
                MediaUtil.getInstance().changeMusic(mContext, "ch_great");
                binding.ivOver3.setImageResource(R.mipmap.ic_score_2);
                binding.ivOver2.setImageResource(R.mipmap.ic_score_1);
                binding.ivOver1.setImageResource(R.mipmap.ic_score_1);
            } else if (star == 3) { //3星
                MediaUtil.getInstance().changeMusic(mContext, "ch_perfect");
                binding.ivOver3.setImageResource(R.mipmap.ic_score_1);
                binding.ivOver2.setImageResource(R.mipmap.ic_score_1);
                binding.ivOver1.setImageResource(R.mipmap.ic_score_1);
            }
        } else {
            if (star == 0) {  //0星
                MediaUtil.getInstance().changeMusic(mContext, "please_say_louder");
                binding.ivOver3.setImageResource(R.mipmap.ic_score_2);
                binding.ivOver2.setImageResource(R.mipmap.ic_score_2);
                binding.ivOver1.setImageResource(R.mipmap.ic_score_2);
            } else if (star == 1) { //1星
                MediaUtil.getInstance().changeMusic(mContext, "notbad");
                binding.ivOver3.setImageResource(R.mipmap.ic_score_2);
                binding.ivOver2.setImageResource(R.mipmap.ic_score_2);
                binding.ivOver1.setImageResource(R.mipmap.ic_score_1);
            } else if (star == 2) { //2星
                MediaUtil.getInstance().changeMusic(mContext, "great");
                binding.ivOver3.setImageResource(R.mipmap.ic_score_2);
                binding.ivOver2.setImageResource(R.mipmap.ic_score_1);
                binding.ivOver1.setImageResource(R.mipmap.ic_score_1);
            } else if (star == 3) { //3星
                MediaUtil.getInstance().changeMusic(mContext, "perfect");
                binding.ivOver3.setImageResource(R.mipmap.ic_score_1);
                binding.ivOver2.setImageResource(R.mipmap.ic_score_1);
                binding.ivOver1.setImageResource(R.mipmap.ic_score_1);
            }
        }

        // Grows the overlay from half to full size about its own centre.
        Animation animation1 = new ScaleAnimation(0.5f, 1f, 0.5f, 1f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);

        animation1.setDuration(500);//设置动画持续时间
        animation1.setFillAfter(true);//保持动画结束时的状态

        //竖直平移
        float translationYValue = (float) getResources().getDisplayMetrics().heightPixels - binding.llOver.getHeight();
        Animation translationY = new TranslateAnimation(0, 0, translationYValue, 0);
        translationY.setDuration(500);//设置动画持续时间

        // Passing false lets the scale and the slide, both 500 ms, keep their own interpolators
        // while running together.
        AnimationSet animationSet = new AnimationSet(false);
        animationSet.addAnimation(animation1);
        animationSet.setFillAfter(true);//保持动画结束时的状态
        animationSet.addAnimation(translationY);

        binding.llOver.startAnimation(animationSet);

        animationSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                MyLogUtils.debug("--------onAnimationEnd");

                // One second after the animation ends, the star images are cleared and the overlay
                // hidden; a swipe does the same at once.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        binding.ivOver1.setImageResource(0);
                        binding.ivOver2.setImageResource(0);
                        binding.ivOver3.setImageResource(0);
                        binding.llOver.setVisibility(View.GONE);
                    }
                }, 1000);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });


    }


    /**
     * Built in onCreate and shown below ivMore with gravity 4.
     */
    private CommonPopupWindow window;
    private CommonPopupWindow.LayoutGravity layoutGravity;

    private RadioButton rbOpen;
    private RadioButton rbOpenRecord;
    private TextView tvSpeed;
    private SeekBar sbNormal;
    /**
     * Playback speed multiplier shared by the seek bar, the media manager and the current row's
     * lyric view; set to 1.0 in initMediaManagerLy.
     */
    float value;


    /**
     * Rows scroll horizontally and PagerSnapHelper snaps to one row per page; the scroll listener
     * turns a finished swipe into a change of current row.
     */
    private void setRecycleView() {

        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(this);
        mLinearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        binding.mRecyclerView.setLayoutManager(mLinearLayoutManager);
        binding.mRecyclerView.setHasFixedSize(true);
        PagerSnapHelper snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(binding.mRecyclerView);
        // Only "bookChinese" uses the Chinese item layout; every other page type uses the default
        // one.
        mAdapter = new FollowRvAdapter(TextUtils.equals("bookChinese", pageType) ? R.layout.item_follow_read_chinese : R.layout.item_follow_read);
        binding.mRecyclerView.setAdapter(mAdapter);

        binding.mRecyclerView.addOnScrollListener(mOnScrollListener);

        mAdapter.setOnItemChildClickListener(this);

    }

    /**
     * Fetches the paragraphs and turns each transcribed paragraph into one row, then plays the
     * first row.
     */
    private void httpGetData() {

        HttpParams params = new HttpParams();
        params.put("id", getId);
        String url = Api.Url_Read_Book_Paragraph;
        // Values containing "erge" use the ErGe endpoint with only the id; all others use the
        // paragraph endpoint and also send the member id.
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
                    // getInt throws JSONException when "total" is missing or not a number; the
                    // catch below then leaves the list empty and nothing plays.
                    jsonObject.getInt("total");

                    String recordsJson = jsonObject.getJSONArray("records").toString();
                    List<ReadBookBean> dataBeans = new Gson().fromJson(recordsJson, new TypeToken<List<ReadBookBean>>() {
                    }.getType());

                    // No records at all closes the screen after 300 ms so the toast can be seen
                    // first.
                    if (dataBeans.size() <= 0) {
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


                    // Rows are appended record by record, each record's paragraphs in order.
                    for (int i = 0; i < dataBeans.size(); i++) {

                        // A record with no paragraphs, or whose first paragraph lacks a
                        // transcription, closes the whole screen, even if earlier records already
                        // produced rows.
                        if (dataBeans.get(i).getDuanluolist() == null || dataBeans.get(i).getDuanluolist().size() == 0 || TextUtils.isEmpty(dataBeans.get(i).getDuanluolist().get(0).getAudioTransfer())) {
                            ToastUtil.ShowShortToast("语音转写失败");
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    finish();
                                }
                            }, 300);
                            return;
                        }

                        // Each paragraph's transcription is a JSON list of timed segments.
                        for (ReadBookBean.DuanluoBean duanluoBean : dataBeans.get(i).getDuanluolist()) {

                            ReadBookWordDataBean bean = new ReadBookWordDataBean();
                            List<KeDaXunFeiBean> keDaXunFeiBeans = new Gson().fromJson(duanluoBean.getAudioTransfer(), new TypeToken<List<KeDaXunFeiBean>>() {
                            }.getType());

                            //歌词
                            List<SongTextView.TextContentData> mText = new ArrayList<>();

                            // A paragraph whose transcription parses to nothing is skipped, so the
                            // row count can be less than the paragraph count.
                            if (keDaXunFeiBeans == null || keDaXunFeiBeans.size() == 0) {
                                ToastUtil.ShowShortToast("语音转写失败");
                                continue;
                            }

                            // One lyric entry spans the whole paragraph text, from the first
                            // segment's bg to the last segment's ed.
                            mText.add(new SongTextView.TextContentData(keDaXunFeiBeans.get(0).getBg(), keDaXunFeiBeans.get(keDaXunFeiBeans.size() - 1).getEd(), duanluoBean.getName(), "0", 35));
                            String name = duanluoBean.getName() + "";
                            ReadBookWordDataBean pc = new ReadBookWordDataBean();
                            pc.setImage(dataBeans.get(i).getImage());
                            pc.setName(name);
                            pc.setChinese(duanluoBean.getChinese());
                            pc.setAudioPath(duanluoBean.getAudio());
                            pc.setGeCiAudio(mText);
                            pc.setStar(0);
                            // The row's audio time is the last segment's ed; iseStart hands it to
                            // ise_start.
                            pc.setAudioTime(keDaXunFeiBeans.get(keDaXunFeiBeans.size() - 1).getEd());

                            // Type "1" makes iseStart evaluate in zh_cn and any other value in
                            // en_us; book pages force the type, other pages take it from the
                            // record.
                            if (TextUtils.equals("bookEnglish", pageType)) {
                                pc.setType("2");
                            } else if (TextUtils.equals("bookChinese", pageType)) {
                                pc.setType("1");
                            } else {
                                pc.setType(dataBeans.get(i).getType());
                            }

                            pc.setPlaying(false);
                            pc.setRecording(false);
                            pc.setChangeAdapter(false);
                            mData.add(pc);
                        }
                    }

                    // mData is passed to the adapter, so later reads through mAdapter.getData()
                    // and mData see the same rows.
                    mAdapter.setNewInstance(mData);

                    // Starts on the first row and plays it at once, unless no paragraph had a
                    // transcription.
                    currentIndex = 0;
                    // With 5 rows this shows "1/5" with "共 5页" on the next line.
                    binding.tvPage.setText((currentIndex + 1) + "/" + mData.size() + "\n共 " + mData.size() + "页");
                    if (!mData.isEmpty()) {
                        binding.tvStar.setText(mData.get(currentIndex).getStar() + "");

                        startChangeTextColor();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            // Server and network failures only show a toast; the screen stays open with no rows.
            @Override
            public void onFailed(int code, String msg, String data) {
                ToastUtil.ShowShortToast(msg);
            }

            @Override
            public void onError(int code, String msg) {
                ToastUtil.ShowShortToast(msg);
            }

        });


    }


    /**
     * Handles the three buttons on a row; each is ignored while audio plays, and starting anything
     * cancels pending auto steps first.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View viewItem, int position) {

        switch (viewItem.getId()) {

            //播放
            case R.id.ivPlay:

                // No new playback while one is running, including playback of a recording.
                if (isPlaying) {
                    return;
                }

                // During a running evaluation play is refused; after a finished one
                // (ifRecordOverAutoNext true) it is allowed.
                if (isRecording && !ifRecordOverAutoNext) {
                    return;
                }

                // The tapped row becomes the current row and plays, without scrolling or updating
                // the page label.
                mHandler.removeCallbacksAndMessages(null);
                currentIndex = position;
                startChangeTextColor();
                break;

            //录音
            case R.id.ivRecording:

                if (isPlaying) {
                    return;
                }

                // The same button starts or stops evaluation depending on isRecording.
                if (!isRecording) {
                    mHandler.removeCallbacksAndMessages(null);
                    MyLogUtils.debug("-----2---点击 开始语言测评");
                    // Hides the row's lyric view and shows its plain text view, which is handed to
                    // the evaluation, as the auto-record step does.
                    SongTextView tvIse = ((ConstraintLayout) viewItem.getParent()).findViewById(R.id.tvIse);
                    tvIse.setVisibility(View.GONE);
                    TextView tvContext = ((ConstraintLayout) viewItem.getParent()).findViewById(R.id.tvContext);
                    tvContext.setVisibility(View.VISIBLE);
                    iseStart((ImageView) viewItem, tvContext);
                } else {

                    // Stopping does not clear isRecording; the result listener does that and then
                    // schedules the next row.
                    IseManager.getInstance().ise_stop();
                    // Resets the current row's play-recording icon.
                    ImageView imageView = (ImageView) mAdapter.getViewByPosition(currentIndex, R.id.ivPlayRecording);
                    if (imageView != null) {
                        imageView.setImageResource(R.mipmap.ic_follow2);
                    }
                }

                break;

            //播放录音
            case R.id.ivPlayRecording:
                if (isRecording || isPlaying) {
                    if (isRecording) {
                        ToastUtil.ShowShortToast("录音中...");
                    }

                    return;
                }

                // Playback needs a finished recording since the last row change or recording
                // start; otherwise the "not recorded yet" toast is shown.
                if (!ifRecordOverAutoNext) {
                    ToastUtil.ShowShortToast("暂未录音");
                    return;
                }


                mHandler.removeCallbacksAndMessages(null);
                ifPlayRecord = true;
                ImageView view = (ImageView) viewItem;
                view.setImageResource(R.mipmap.ic_follow21);
                // The recording is read from a fixed file, ise.wav, under the app's external "msc"
                // directory.
                String filePath = mContext.getExternalFilesDir("msc").getAbsolutePath() + "/ise.wav";
                MyLogUtils.debug("-----2---点击 开始播放录音： " + filePath);
                mAudioMediaManager.playAudio(filePath);

                break;
        }


    }

    /**
     * Replays the current paragraph, as its play button does (CardFollowParagraphFragment).
     */
    public void setPlayAgain() {
        // Same guard as the row's play button.
        if (isPlaying || (isRecording && !ifRecordOverAutoNext)) {
            return;
        }
        // Pending record or advance steps are dropped so they do not run after the replay.
        mHandler.removeCallbacksAndMessages(null);
        startChangeTextColor();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back cancels pending auto steps before closing, as the back icon does.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            mHandler.removeCallbacksAndMessages(null);
            finish();
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }

    }


    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }


    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        MyLogUtils.debug("------ seekid:" + seekBar.getId() + ", progess" + progress);

        // Each seek bar step adds 0.5x: progress 2 gives 1.0x, progress 3 gives 1.5x.
        value = progress * 0.5f;
        tvSpeed.setText(value + "x");

        // Only the current row's bound lyric view is updated here; onAudioStartPlay gives the
        // speed to the row that starts playing.
        SongTextView tvIse = (SongTextView) mAdapter.getViewByPosition(currentIndex, R.id.tvIse);//更新语测速度
        if (tvIse != null) {
            tvIse.setPlaySpeed(value);
        }

        mAudioMediaManager.setPlaySpeed(value);


    }

    /**
     * The media manager is created, given this activity as listener and prepared for recording,
     * with speed starting at 1.0.
     */
    private void initMediaManagerLy() {
        mAudioMediaManager = new AudioMediaManager();
        mAudioMediaManager.setMediaManagerLyListener(this);
        mAudioMediaManager.initRecord();
        value = 1.0f;
        mAudioMediaManager.setPlaySpeed(value);
    }


    /**
     * Set in startChangeTextColor and onAudioStartPlay and cleared on stop or on "hide"; while
     * true, row buttons and setPlayAgain do nothing.
     */
    private boolean isPlaying = false;//是否正在播放音频


    /**
     * For paragraph audio the current row is marked playing and changed, and gets the current
     * speed; for the user's recording the rows are left as they are.
     */
    @Override
    public void onAudioStartPlay() {
        if (!ifPlayRecord) {
            for (int i = 0; i < mAdapter.getData().size(); i++) {
                mAdapter.getData().get(i).setPlaying(currentIndex == i);
                mAdapter.getData().get(i).setChangeAdapter(currentIndex == i);
            }

            SongTextView tvIse = (SongTextView) mAdapter.getViewByPosition(currentIndex, R.id.tvIse);//更新语测速度
            if (tvIse != null) {
                tvIse.setPlaySpeed(value);
            }

            mAdapter.notifyDataSetChanged();
        }

        // Set for both kinds of playback, so clicks are blocked even while a recording is playing
        // back.
        isPlaying = true;

        MyLogUtils.debug("-----11--音频开始播放 " + currentIndex + " ---ifRecordOverAutoNext: " + ifRecordOverAutoNext);

    }

    @Override
    public void onAudioPausePlay() {

    }

    /**
     * Every stop, of paragraph audio or of a recording, clears isPlaying and then calls toNext to
     * pick the next step.
     */
    @Override
    public void onAudioStopPlay(boolean isAutoZero) {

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

    @Override
    public void onRecordStart() {

    }

    @Override
    public void onRecordFinish(AudioBean audioBean) {


    }


    /**
     * Picks the next step from the flags: after a finished recording it schedules the next row or,
     * on the last row, ends the page; after plain playback it schedules a recording if auto-record
     * is on; otherwise it waits for the user.
     */
    private void toNext() {
        if (ifRecordOverAutoNext || isPlaying) {

            // Example with 5 rows: at index 2 with a finished recording, NEXT_PAGE is scheduled in
            // 3100 ms; at index 4 the branch below runs pageOver at once.
            if (currentIndex < mData.size() - 1 && currentIndex >= 0 && !isPlaying && ifRecordOverAutoNext) {

                if (ifPlayRecord) {

                    ifPlayRecord = false;
                    ImageView imageView = (ImageView) mAdapter.getViewByPosition(currentIndex, R.id.ivPlayRecording);
                    imageView.setImageResource(R.mipmap.ic_follow2);
                }
                MyLogUtils.debug("-----02-----开始倒计时 自动播放下一条");
                mHandler.sendEmptyMessageDelayed(AutoChangeHandler.NEXT_PAGE, time);

            } else if (!isPlaying && currentIndex >= mData.size() - 1) {
                ToastUtil.ShowShortToast("下一页");
                MyLogUtils.debug("-----03--音频播放完 ");
                pageOver();
            }
        } else {

            MyLogUtils.debug("-----01--音频播放完 ");

            // Auto-record is only scheduled; the Type_Record message starts it 3100 ms later.
            if (rbOpenRecord.isChecked()) {
                //自动录音语测
                mHandler.sendEmptyMessageDelayed(AutoChangeHandler.Type_Record, time);
            } else {
                MyLogUtils.debug("-----01--用户手动操作 ");

            }
        }
    }

    /**
     * Plays the current row's audio if currentIndex is within the rows; otherwise does nothing.
     */
    private void startChangeTextColor() {

        if (currentIndex >= 0 && currentIndex < mAdapter.getData().size()) {

            String audioPath = mAdapter.getData().get(currentIndex).getAudioPath();

            mAudioMediaManager.playAudio(audioPath);
            // Set at once, before onAudioStartPlay, so taps are blocked from this moment.
            isPlaying = true;

            SongTextView tvIse = (SongTextView) mAdapter.getViewByPosition(currentIndex, R.id.tvIse);
            if (tvIse != null) {
                // A row hidden for recording gets its lyric view back and its plain text view
                // hidden.
                if (tvIse.getVisibility() == View.GONE) {
                    tvIse.setVisibility(View.VISIBLE);
                    TextView tvContext = (TextView) mAdapter.getViewByPosition(currentIndex, R.id.tvContext);
                    tvContext.setVisibility(View.GONE);
                }
            }
        }


    }

    /**
     * The image resource must be an Animatable drawable, since it is cast and started.
     */
    private void startPlayAudioAnimation(ImageView imageView, int resId) {
        imageView.setImageResource(resId);
        Animatable drawable = (Animatable) imageView.getDrawable();
        drawable.start();
    }

    private void stopPlayAudioAnimation(ImageView imageView, int resId) {
        imageView.setImageResource(resId);
        Animatable drawable = (Animatable) imageView.getDrawable();
        drawable.stop();
    }

    /**
     * Starts speech evaluation on the current row after the record-audio permission is granted; a
     * refused permission changes nothing.
     */
    private void iseStart(ImageView imageView, TextView tvContext) {
        // Cleared before the permission result, so the previous recording can no longer be played
        // back or trigger an advance.
        ifRecordOverAutoNext = false;

        AppUtils.requestPermission(mContext, new BaseListener.SimpleListener<Boolean>() {
            @Override
            public void onSuccess(Boolean response) {
                super.onSuccess(response);

                if (response) {
                    //开始录音

                    isRecording = true;
                    // Fixes which row will receive this recording's stars.
                    recordIndex = currentIndex;

                    ToastUtil.ShowShortToast("开始录音");
                    MediaUtil.getInstance().changeMusic(mContext, "record_begin");
                    MyLogUtils.debug("------请朗读以上内容 currentIndex: " + currentIndex);
                    //更新单词状态
                    for (int i = 0; i < mAdapter.getData().size(); i++) {
                        mAdapter.getData().get(i).setRecording(currentIndex == i);
                        mAdapter.getData().get(i).setChangeAdapter(currentIndex == i);
                    }
                    mAdapter.notifyDataSetChanged();

                    // Type "1" rows are evaluated as Chinese, all others as English.
                    IseManager.getInstance().setLanguage(TextUtils.equals("1", mAdapter.getData().get(currentIndex).getType()) ? "zh_cn" : "en_us");
                    // Gets the row's text view and its audio time; the result later arrives in the
                    // listener set up in onCreate.
                    boolean ise_start = IseManager.getInstance().ise_start(tvContext, mAdapter.getData().get(currentIndex).getAudioTime());
                    if (ise_start) {
                        MyLogUtils.debug("------录音成功--录音中");

                    } else {
                        //更新单词状态
                        isRecording = false;
                        // A start that fails is undone at once: flags are cleared and the error
                        // sound plays, with no auto-advance.
                        MyLogUtils.debug("------录音失败");
                        MediaUtil.getInstance().changeMusic(mContext, "record_error");
                        for (int i = 0; i < mAdapter.getData().size(); i++) {
                            mAdapter.getData().get(i).setRecording(false);
                            mAdapter.getData().get(i).setChangeAdapter(currentIndex == i);
                        }
                        mAdapter.notifyDataSetChanged();
                    }
                }
            }
        }, new String[]{Manifest.permission.RECORD_AUDIO});
    }

    /**
     * Ends the page: averages the stored stars over all rows, rounds, opens FollowOverActivity
     * with the intent values and closes this screen.
     */
    private void pageOver() {

        int score = 0;
        for (ReadBookWordDataBean bean : mData) {
            score += bean.getStar();
        }

        MyLogUtils.debug("-------score: " + score);
        MyLogUtils.debug("-------mData: " + mData.size());
        // Stars 3, 2 and 0 give 5 / 3 = 1.67, which Math.round turns into 2; rows never recorded
        // count as 0.
        float scoreEnd = (float) score / mData.size();
        MyLogUtils.debug("-------scoreEnd: " + Math.round(scoreEnd));

        // Pending steps are dropped before leaving so none runs on the finishing activity.
        mHandler.removeCallbacksAndMessages(null);
        startActivity(new Intent(mContext, FollowOverActivity.class)
                .putExtra("id", getId)
                .putExtra("getTitle", getTitle)
                .putExtra("getBookCover", getBookCover)
                .putExtra("score", Math.round(scoreEnd))
                .putExtra("shape", shape)
                .putExtra("pageType", pageType)
        );

        finish();

    }


    /**
     * Runs the delayed auto steps; being an inner class it reads and changes the activity's fields
     * directly.
     */
    class AutoChangeHandler extends Handler {
        public final static int NEXT_PAGE = 1;

        public final static int Type_Record = 2;


        /**
         * The weak reference only decides whether a message is handled at all.
         */
        private WeakReference<FollowParagraphActivity> mActivity;

        public AutoChangeHandler(@NonNull FollowParagraphActivity Activity) {

            mActivity = new WeakReference<>(Activity);
        }


        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // Drops any other queued NEXT_PAGE, for both message types, so one burst of scheduling
            // moves at most one row.
            removeMessages(NEXT_PAGE);
            if (mActivity.get() == null) {
                return;
            }

            if (msg.what == NEXT_PAGE) {

                MyLogUtils.debug("-----1---倒计时---3秒后下一个单词 --- currentIndex: " + currentIndex);

                //下一个单词
                if (rbOpen.isChecked()) {

                } else {
                    // With auto-advance off, the row stays until the user acts.
                    return;
                }

                // Example with 5 rows: index 3 becomes 4 and plays; index 4 becomes 5, equal to
                // the size, and ends the page.
                currentIndex++;
                if (currentIndex >= 0 && currentIndex < mData.size()) {

                    ifRecordOverAutoNext = false;

                    // currentIndex is updated before the scroll, so the scroll listener sees the
                    // same row and ignores it.
                    binding.mRecyclerView.scrollToPosition(currentIndex);

                    showEnglish = true;
                    // A row with no audio path is shown but not played.
                    if (!TextUtils.isEmpty(mData.get(currentIndex).getAudioPath())) {
                        startChangeTextColor();
                    }
                    binding.tvPage.setText((currentIndex + 1) + "/" + mData.size() + "\n共" + mData.size() + "页");
                    binding.tvStar.setText(mData.get(currentIndex).getStar() + "");

                } else if (currentIndex == mData.size()) { //下一页

                    ifRecordOverAutoNext = false;

                    binding.mRecyclerView.scrollToPosition(currentIndex);

                    showEnglish = true;
                    MyLogUtils.debug("------下一页 --- currentIndex: " + currentIndex);
                    pageOver();
                }

            } else if (msg.what == Type_Record) {
                MyLogUtils.debug("-----2---倒计时---3秒后 开始录音并语言测评");
                SongTextView tvIse = (SongTextView) mAdapter.getViewByPosition(currentIndex, R.id.tvIse);
                tvIse.setVisibility(View.GONE);
                TextView tvContext = (TextView) mAdapter.getViewByPosition(currentIndex, R.id.tvContext);
                tvContext.setVisibility(View.VISIBLE);
                ImageView imageView = (ImageView) mAdapter.getViewByPosition(currentIndex, R.id.ivRecording);
                iseStart(imageView, tvContext);
            }
        }


    }


    private boolean showEnglish = true;//是否翻译为英文
    private int currentIndex = -1;//当前位置
    /**
     * Delay in ms before each automatic record or advance step.
     */
    private final int time = 3100;

    /**
     * Created together with the activity on the main thread, so its messages run on the UI thread.
     */
    private Handler mHandler = new AutoChangeHandler(this);

    /**
     * Unregisters from EventBus, drops and nulls the handler, and releases the evaluator and the
     * player.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        // After this the evaluation listener finds mHandler null and schedules nothing.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }

        IseManager.getInstance().release();
        mAudioMediaManager.release();
    }

    /**
     * EventBus "hide" and "show" messages pause and resume the auto cycle.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveMsg(EventMessage msg) {
        MyLogUtils.debug("TAG", "------------EventBus--接收消息: " + msg.toString());

        // "hide" stops playback, drops pending steps, clears every row's playing mark and
        // isPlaying.
        if (msg.getMessage().equals("hide")) {

            mHandler.removeCallbacksAndMessages(null);
            mAudioMediaManager.setMediaStop();
            for (int i = 0; i < mAdapter.getData().size(); i++) {
                mAdapter.getData().get(i).setPlaying(false);
                mAdapter.getData().get(i).setChangeAdapter(currentIndex == i);
            }
            mAdapter.notifyDataSetChanged();

            isPlaying = false;

        } else if (msg.getMessage().equals("show")) {

            // "show" resumes through toNext, which schedules the next row, ends the page or
            // schedules a recording, depending on the flags.
            toNext();

        }
    }

    /**
     * Turns a finished user swipe into a change of current row, resetting recording and overlay
     * state for it.
     */
    private RecyclerView.OnScrollListener mOnScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);

        }

        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);

            // 0 is RecyclerView.SCROLL_STATE_IDLE, so the row is read only once the snap has
            // settled.
            if (newState == 0) {

                LinearLayoutManager layoutManager = (LinearLayoutManager) binding.mRecyclerView.getLayoutManager();
                // -1, RecyclerView.NO_POSITION, is returned when no row is fully visible; the
                // check below ignores it.
                int last = layoutManager.findLastCompletelyVisibleItemPosition();
                MyLogUtils.debug("TAG", "---------visibleItemPosition " + last + "----currentIndex: " + currentIndex);

                // Settling on the row that is already current changes nothing.
                if (currentIndex == last) {
                    return;
                }

                if (last < 0 || last >= mAdapter.getData().size()) {
                    return;
                }

                // A running evaluation is cancelled and isRecording cleared first, so a late
                // result stores its stars without scheduling an advance.
                mHandler.removeCallbacksAndMessages(null);
                if (isRecording) {
                    isRecording = false;
                    IseManager.getInstance().ise_cancel();
                }

                for (int i = 0; i < mAdapter.getData().size(); i++) {
                    mAdapter.getData().get(i).setRecording(false);
                    mAdapter.getData().get(i).setChangeAdapter(currentIndex == i);
                }

                // Hides the star overlay at once instead of waiting for its timed hide.
                binding.ivOver1.setImageResource(0);
                binding.ivOver2.setImageResource(0);
                binding.ivOver3.setImageResource(0);
                binding.llOver.setVisibility(View.GONE);

                // The playback icon is reset before currentIndex changes, so it is the old row's
                // icon that is reset.
                if (ifPlayRecord) {
                    ifPlayRecord = false;
                    ImageView ivPlayRecording = (ImageView) mAdapter.getViewByPosition(currentIndex, R.id.ivPlayRecording);
                    if (ivPlayRecording != null) {
                        ivPlayRecording.setImageResource(R.mipmap.ic_follow2);
                    }
                }

                // The new row starts with no finished recording, so it cannot play one back or
                // auto-advance until it is recorded.
                ifRecordOverAutoNext = false;
                currentIndex = last;
                startChangeTextColor();
                binding.tvPage.setText((currentIndex + 1) + "/" + mData.size() + "\n共 " + mData.size() + "页");
                binding.tvStar.setText(mData.get(currentIndex).getStar() + "");

            }

        }
    };


}
