/*
 * Runs a follow-reading session over the paragraphs of one book or song: it downloads the
 * paragraphs, plays each one's reference audio with timed highlighting, then records and scores
 * the child reading the same text. Control loops through the media listener, toNext and
 * AutoChangeHandler. A finished playback schedules a recording after a delay, and a finished
 * evaluation stores a star count and schedules the next item. After the last item, pageOver
 * averages the stars and opens FollowOverActivity. The flags isPlaying, isRecording,
 * ifRecordOverAutoNext and ifPlayRecord are shared by clicks and callbacks and decide which step
 * may run, while currentIndex selects the item in mData.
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
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.example.kedaxunfie.IseManager;
import com.example.kedaxunfie.listener.IseListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.model.HttpParams;
import com.welvozo.pandareading.BaseActivity;
import com.welvozo.pandareading.R;
import com.welvozo.pandareading.UserInfo;
import com.welvozo.pandareading.api.Api;
import com.welvozo.pandareading.base.BaseListener;
import com.welvozo.pandareading.bean.AudioBean;
import com.welvozo.pandareading.bean.KeDaXunFeiBean;
import com.welvozo.pandareading.bean.ReadBookBean;
import com.welvozo.pandareading.bean.ReadBookWordDataBean;
import com.welvozo.pandareading.databinding.ActivityWordPart2Binding;
import com.welvozo.pandareading.http.HpCallback;
import com.welvozo.pandareading.http.HpGo;
import com.welvozo.pandareading.utils.AppUtils;
import com.welvozo.pandareading.utils.AudioMediaManager;
import com.welvozo.pandareading.utils.DateUtil;
import com.welvozo.pandareading.utils.EventMessage;
import com.welvozo.pandareading.utils.MyLogUtils;
import com.welvozo.pandareading.utils.ToastUtil;
import com.welvozo.pandareading.view.SongTextView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

// 模仿跟读第二页面
public class Word2Activity extends BaseActivity implements AudioMediaManager.MediaManagerLyListener {
    //  模仿跟读第二页面
    private Word2Activity mContext = null;
    private ActivityWordPart2Binding binding;
    /**
     * One entry per paragraph that had a usable transcription, in server order; filled by
     * httpGetData and indexed by currentIndex.
     */
    private ArrayList<ReadBookWordDataBean> mData = new ArrayList<>();
    /**
     * Set once the current item's evaluation succeeds, and cleared when a recording starts or the
     * handler moves on. While false, a finished playback schedules a recording; while true, it
     * schedules the next item and the user's recording may be replayed.
     */
    public boolean ifRecordOverAutoNext = false;
    /**
     * True while the user's own recording, not the reference audio, is playing; the media
     * callbacks then leave the play button's animation alone.
     */
    public boolean ifPlayRecord = false;
    /**
     * True from a granted recording start until the evaluation succeeds or fails; play and replay
     * clicks are refused meanwhile.
     */
    public boolean isRecording = false;
    private Animation mAnimation;
    private String getId = "";
    private String getTitle = "";
    private String getBookCover = "";
    /**
     * Chooses the endpoint and each item's language type; httpGetData dereferences it, so the
     * starting intent must carry this extra.
     */
    private String pageType = "";
    private boolean showEnglish = true;
    /**
     * Stays -1 until data arrives, is set to 0 when the list is built, and afterwards advances
     * only through NEXT_PAGE messages.
     */
    private int currentIndex = -1;
    private AudioMediaManager mAudioMediaManager;
    /**
     * Delay in milliseconds before an automatic recording or move to the next item.
     */
    private final int time = 3100;
    /**
     * Carries the delayed NEXT_PAGE and Type_Record steps; onDestroy sets it to null.
     */
    private Handler mHandler = new AutoChangeHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityWordPart2Binding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // 保持屏幕常亮
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        mContext = this;
        binding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Pending automatic steps are dropped so none runs after the back click.
                mHandler.removeCallbacksAndMessages(null);
                finish();
            }
        });
        // These four extras are forwarded unchanged to FollowOverActivity in pageOver.
        getId = getIntent().getStringExtra("id");
        getTitle = getIntent().getStringExtra("getTitle");
        getBookCover = getIntent().getStringExtra("getBookCover");
        pageType = getIntent().getStringExtra("pageType");


        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // The media manager is created before loading, because a successful load starts playback
        // through it.
        initMediaManagerLy();

        httpGetData();

        binding.ivPlay.setOnClickListener(v -> {
            // The condition reduces to: not playing, and either the item is already evaluated or
            // no recording is running. Replaying drops any queued step, so the sequence resumes
            // when the replay ends, through toNext.
            if (!isPlaying && (ifRecordOverAutoNext || (!isRecording && !ifRecordOverAutoNext))) {//isRecording 正在录音
                mHandler.removeCallbacksAndMessages(null);
                startChangeTextColor();
            }
        });

        // LoadAnimation加载
        mAnimation = AnimationUtils.loadAnimation(mContext, R.anim.anim_small);
        binding.ivRecording.setOnClickListener(v -> {
            if (!isPlaying) {
                if (!isRecording) {
                    mHandler.removeCallbacksAndMessages(null);
                    MyLogUtils.debug("-----2---点击 开始语言测评");
                    ((SongTextView) ((ConstraintLayout) v.getParent()).findViewById(R.id.tvIse)).setVisibility(View.GONE);
                    TextView tvContext = ((ConstraintLayout) v.getParent()).findViewById(R.id.tvContext);
                    tvContext.setVisibility(View.VISIBLE);
                    iseStart((ImageView) v, tvContext);
                } else {
                    // A click while recording stops the running evaluation instead of starting
                    // another.
                    IseManager.getInstance().ise_stop();
                }

            }
        });
        binding.ivPlayRecording.setOnClickListener(v -> {
            // Replay is allowed only after the current item was evaluated and while nothing else
            // plays or records; otherwise a toast gives the reason.
            if (!isRecording && !isPlaying && ifRecordOverAutoNext) {
                mHandler.removeCallbacksAndMessages(null);
                ifPlayRecord = true;
                // 播放录音
                ((ImageView) v).setImageResource(R.mipmap.ic_follow21);
                // 获取路径
                String absolutePath = mContext.getExternalFilesDir("msc").getAbsolutePath() + "/" + "ise.wav";
                MyLogUtils.debug("-----2---点击 开始播放录音： " + absolutePath);
                // 开始播放
                mAudioMediaManager.playAudio(absolutePath);
            } else {
                if (isRecording) {
                    ToastUtil.ShowShortToast("录音中...");
                } else if (!isPlaying) {
                    if (!ifRecordOverAutoNext) {
                        ToastUtil.ShowShortToast("暂未录音");
                    } else {
                        ToastUtil.ShowShortToast("请稍后再点击播放录音");
                    }
                }
            }

        });


        // The evaluator is initialised before its listener is attached; the listener stays for the
        // activity's whole life.
        IseManager.init(mContext);
        IseManager.getInstance().addListener(new IseListener() {

            @Override
            public void onSuccess(String xml) {
                ToastUtil.ShowShortToast("录音结束");
                MyLogUtils.debug("------录音结束" + " result: " + xml);
                // The total score becomes a star count through DateUtil.getStar and is stored on
                // the current item, where pageOver later sums it.
                float totalScore = IseManager.getInstance().iseTotalScore();
                int star = DateUtil.getStar(totalScore);
                mData.get(currentIndex).setStar(star);
                binding.tvStar.setText(star + "");
                MyLogUtils.debug("------录音 getTotalScore: " + totalScore);
                binding.ivRecording.startAnimation(mAnimation);
                // The star is kept even when no recording is marked as running, but only a running
                // one goes on to schedule the next item.
                if (!isRecording) return;
                isRecording = false;
                ifRecordOverAutoNext = true;
                if (mHandler != null) {
                    MyLogUtils.debug("----- 自动下一条数据 ");
                    mHandler.sendEmptyMessageDelayed(AutoChangeHandler.NEXT_PAGE, time);
                }

            }

            @Override
            public void onFailed(Throwable e) {
                // ifRecordOverAutoNext stays false, so nothing advances on its own; replaying the
                // item makes toNext schedule a new recording.
                isRecording = false;
                ToastUtil.ShowShortToast("录音失败");
                MyLogUtils.debug("------录音失败");
                binding.ivRecording.clearAnimation();
            }
        });
    }

    // 接口调用
    private void httpGetData() {
        HttpParams httpParams = new HttpParams();
        httpParams.put("id", getId);
        String url;
        // Song pages use their own endpoint without the member id; every other page type sends the
        // current user's id.
        if (pageType.contains("erge")) {
            url = Api.Url_Read_ErGe;
        } else {
            url = Api.Url_Read_Book_Paragraph;
            httpParams.put("memberid", UserInfo.Companion.getUser().getId());
        }
        HpGo.newInstance().httpGet(this, true, url, httpParams, new HpCallback() {
            @Override
            public void onSuccess(String body) {
                MyLogUtils.debug("------读段落--body: " + body);
                try {
                    JSONObject jsonObject = new JSONObject(body);
                    // A missing field throws JSONException, which is only printed, so nothing is
                    // shown or played.
                    int total = jsonObject.getInt("total");
                    String records = jsonObject.getJSONArray("records").toString();
                    List<ReadBookBean> parentDataList = new Gson().fromJson(records,
                            new TypeToken<List<ReadBookBean>>() {
                            }.getType());
                    // An empty list shows a toast and closes the screen after 300 ms.
                    if (parentDataList.size() <= 0) {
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

                    for (int i = 0; i < parentDataList.size(); i++) {
                        // 三级嵌套
                        if (parentDataList.get(i).getDuanluolist() == null || parentDataList.get(i).getDuanluolist().size() == 0 || TextUtils.isEmpty(parentDataList.get(i).getDuanluolist().get(0).getAudioTransfer())) {
                            ToastUtil.ShowShortToast("语音转写失败");
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    finish();
                                }
                            }, 300);
                            return;
                        }
                        for (ReadBookBean.DuanluoBean child : parentDataList.get(i).getDuanluolist()) {
                            ReadBookWordDataBean englishBean = new ReadBookWordDataBean();
                            // The transcription is a JSON array of timed segments; only the first
                            // segment's bg and the last segment's ed are used.
                            List<KeDaXunFeiBean> keDaXunFeiBeanList = new Gson().fromJson(child.getAudioTransfer(), new TypeToken<List<KeDaXunFeiBean>>() {
                            }.getType());
                            List<SongTextView.TextContentData> textContentDataList = new ArrayList<>();
                            // A paragraph whose transcription parses to nothing is skipped with a
                            // toast, and the loop goes on.
                            if (keDaXunFeiBeanList == null || keDaXunFeiBeanList.size() == 0) {
                                ToastUtil.ShowShortToast("语音转写失败");
                            } else {
                                // One highlight span per item, running from the first segment's bg
                                // to the last segment's ed, labelled with the paragraph's name.
                                textContentDataList.add(new SongTextView.TextContentData(keDaXunFeiBeanList.get(0).getBg(), keDaXunFeiBeanList.get(keDaXunFeiBeanList.size() - 1).getEd(), child.getName(), "0", 18));
                                String name = "";
                                name += child.getName();

                                ReadBookWordDataBean bean = new ReadBookWordDataBean();
                                bean.setImage(parentDataList.get(i).getImage());
                                bean.setName(name);
                                bean.setChinese(child.getChinese());
                                bean.setAudioPath(child.getAudio());
                                bean.setGeCiAudio(textContentDataList);
                                bean.setStar(0);
                                // The last segment's end time becomes the recording limit later
                                // passed to ise_start.
                                bean.setAudioTime(keDaXunFeiBeanList.get(keDaXunFeiBeanList.size() - 1).getEd());
                                // Book pages force the language type, 2 for English and 1 for
                                // Chinese; other pages take the parent's type. Type 1 later
                                // selects Chinese evaluation.
                                if (TextUtils.equals("bookEnglish", pageType)) {
                                    bean.setType("2");
                                } else if (TextUtils.equals("bookChinese", pageType)) {
                                    bean.setType("1");
                                } else {
                                    bean.setType(parentDataList.get(i).getType());
                                }
                                bean.setPlaying(false);
                                bean.setChangeAdapter(false);
                                mData.add(bean);

                            }

                        }
                    }
                    // Playback of the first item starts as soon as the list is built, unless no
                    // paragraph had a transcription.
                    currentIndex = 0;
                    if (!mData.isEmpty()) {
                        binding.tvStar.setText(mData.get(currentIndex).getStar() + "");
                        startChangeTextColor();
                    }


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
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Clearing the queue and dropping the handler keep delayed steps from running on a
        // destroyed activity; the evaluation callback checks for null.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        IseManager.getInstance().release();
        mAudioMediaManager.release();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveMsg(EventMessage eventMessage) {
        MyLogUtils.debug("TAG", "------------EventBus--接收消息: " + eventMessage.toString());
        // A hide message stops playback and clears isPlaying so the play button accepts clicks
        // again; show does nothing.
        if (eventMessage.getMessage().equals("hide")) {
            mAudioMediaManager.setMediaStop();
            startPlayAudioAnimation(binding.ivPlay, R.drawable.animation_follow_read);
            isPlaying = false;
        } else if (eventMessage.getMessage().equals("show")) {

        }
    }

    /**
     * Playback speed, passed to the highlight view as well so its timing follows the audio.
     */
    float value;//播放直接的速度

    private void initMediaManagerLy() {
        mAudioMediaManager = new AudioMediaManager();
        mAudioMediaManager.setMediaManagerLyListener(this);
        mAudioMediaManager.initRecord();
        value = 1.0f;
        mAudioMediaManager.setPlaySpeed(value);
    }

    /**
     * Set at the start of any playback, reference or recording, and cleared when playback stops or
     * a hide message arrives.
     */
    private boolean isPlaying = false;

    @Override
    public void onAudioStartPlay() {
        // Only reference audio animates the play button and sets the highlight speed.
        if (!ifPlayRecord) {
            startPlayAudioAnimation(binding.ivPlay, R.drawable.animation_follow_read);
            binding.tvIse.setPlaySpeed(value);
        }
        isPlaying = true;
        MyLogUtils.debug("-----11--音频开始播放 " + currentIndex + " ---ifRecordOverAutoNext: " + ifRecordOverAutoNext);
    }

    @Override
    public void onAudioStopPlay(boolean b) {

        if (!ifPlayRecord) {
            stopPlayAudioAnimation(binding.ivPlay, R.drawable.animation_follow_read);
        }
        isPlaying = false;
        MyLogUtils.debug("-----11--音频播放完 " + currentIndex + " ---ifRecordOverAutoNext: " + ifRecordOverAutoNext);
        // Each playback end, whether of the item or of the user's recording, decides the next step
        // in toNext.
        toNext();

    }

    private void toNext() {
        // Not yet evaluated: start recording after the delay.
        if (!ifRecordOverAutoNext && !isPlaying) {
            MyLogUtils.debug("-----01--音频播放完 ");
            mHandler.sendEmptyMessageDelayed(AutoChangeHandler.Type_Record, time);//3秒后开始录音
        } else if (currentIndex < (mData.size() - 1) && (currentIndex >= 0) && !isPlaying && ifRecordOverAutoNext) {

            if (ifPlayRecord) {
                ifPlayRecord = false;
                binding.ivPlayRecording.setImageResource(R.mipmap.ic_follow2);
            }
            MyLogUtils.debug("-----02-----开始倒计时 自动播放下一条");
            mHandler.sendEmptyMessageDelayed(AutoChangeHandler.NEXT_PAGE, time);
        } else if (!isPlaying && currentIndex >= (mData.size() - 1)) {
            ToastUtil.ShowShortToast("下一页");
            MyLogUtils.debug("-----03--音频播放完 ");
            pageOver();
        }
    }

    @Override
    public void onRecordStart() {

    }

    @Override
    public void onRecordFinish(AudioBean audioBean) {

    }

    @Override
    public void onAudioPausePlay() {

    }

    private void nextStep() {


    }

    private void startChangeTextColor() {
        // Out-of-range indexes do nothing. isPlaying is set before the start callback, so clicks
        // made while the audio loads are refused.
        if (currentIndex >= 0 && currentIndex < mData.size()) {
            mAudioMediaManager.playAudio(mData.get(currentIndex).getAudioPath());
            isPlaying = true;
            // The item's text is what the child reads and what the evaluation scores.
            binding.tvContext.setText(mData.get(currentIndex).getName());
            binding.tvIse.setNewText(mData.get(currentIndex).getGeCiAudio());

            // The timed highlighting replaces the plain text while the reference plays.
            binding.tvIse.setVisibility(View.VISIBLE);
            binding.tvContext.setVisibility(View.GONE);
        }
    }

    private void startPlayAudioAnimation(ImageView imageView, int bg) {
        imageView.setImageResource(bg);
        // The cast requires each resource passed here to be an animatable drawable.
        Animatable drawable = (Animatable) imageView.getDrawable();
        drawable.start();
    }

    private void stopPlayAudioAnimation(ImageView imageView, int bg) {
        imageView.setImageResource(bg);
        Animatable drawable = (Animatable) imageView.getDrawable();
        drawable.stop();
    }

    /**
     * As an inner class it reads and changes the activity's fields directly; the weak reference
     * only decides whether a message is handled.
     */
    class AutoChangeHandler extends Handler {
        public static final int NEXT_PAGE = 1;
        public static final int Type_Record = 2;
        private WeakReference<Word2Activity> mActivity;

        public AutoChangeHandler(Word2Activity activity) {
            mActivity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Drops any other queued NEXT_PAGE, so one handled message advances at most one item.
            removeMessages(NEXT_PAGE);
            if (mActivity.get() == null) {
                return;
            }
            if (msg.what == NEXT_PAGE) {
                MyLogUtils.debug("-----1---倒计时---3秒后下一个单词");
                // With 3 items, index 2 becomes 3 and falls into the else branch, which ends the
                // session.
                currentIndex = currentIndex + 1;
                if (currentIndex >= 0 && currentIndex < mData.size()) {//还在当前页面的单词里
                    ifRecordOverAutoNext = false;
                    nextStep();
                    showEnglish = true;
                    // An item without audio is not played, so nothing schedules its recording; the
                    // record button starts it instead.
                    if (!TextUtils.isEmpty(mData.get(currentIndex).getAudioPath())) {
                        startChangeTextColor();
                    }
                    binding.tvStar.setText(mData.get(currentIndex).getStar() + "");
                } else {
                    ifRecordOverAutoNext = false;
                    nextStep();
                    showEnglish = true;
                    MyLogUtils.debug("------下一页");
                    pageOver();
                }

            } else if (msg.what == Type_Record) {
                MyLogUtils.debug("-----2---倒计时---3秒后 开始录音并语言测评");
                // The plain text replaces the highlighting while the child reads.
                binding.tvIse.setVisibility(View.GONE);
                binding.tvContext.setVisibility(View.VISIBLE);
                iseStart(binding.ivRecording, binding.tvContext);
            }
        }
    }

    // 录音评测
    private void iseStart(ImageView ivRecord, TextView tvCxt) {
        // 点击录音时，不允许点击播放录音
        ifRecordOverAutoNext = false;
        // Recording starts only once RECORD_AUDIO is granted; on refusal nothing starts and
        // ifRecordOverAutoNext stays false.
        AppUtils.requestPermission(mContext, new BaseListener.SimpleListener<Boolean>() {
            @Override
            public void onSuccess(Boolean aBoolean) {
                super.onSuccess(aBoolean);
                if (aBoolean) {
                    isRecording = true;
                    ToastUtil.ShowShortToast("开始录音");
                    MyLogUtils.debug("------请朗读以上内容 currentIndex: " + currentIndex);
                    binding.ivRecording.startAnimation(mAnimation);

                    // Type 1 items are evaluated as Chinese, all others as US English.
                    IseManager.getInstance().setLanguage(TextUtils.equals("1", mData.get(currentIndex).getType()) ? "zh_cn" : "en_us");
                    // The allowed recording time is the item's audio end time. On a false return
                    // isRecording is cleared and the animation undone, so play and replay work again.
                    if (!IseManager.getInstance().ise_start(tvCxt, mData.get(currentIndex).getAudioTime())) {
                        MyLogUtils.debug("------录音失败");
                        isRecording = false;
                        binding.ivRecording.clearAnimation();
                    } else {
                        MyLogUtils.debug("------录音成功--录音中");
                    }
                }
            }
        }, new String[]{Manifest.permission.RECORD_AUDIO,});
    }


    private void pageOver() {
        int score = 0;
        for (ReadBookWordDataBean bean : mData) {
            score += bean.getStar();
        }
        MyLogUtils.debug("-------score: " + score);
        MyLogUtils.debug("-------mData: " + mData.size());
        // Average stars per item, rounded: stars 3, 2 and 0 give 5 / 3 = 1.67, sent as 2. An empty
        // list gives 0 / 0 = NaN, which Math.round turns into 0.
        float scoreEnd = (float) score / mData.size();
        MyLogUtils.debug("-------scoreEnd: " + Math.round(scoreEnd));
        // Queued steps are dropped before leaving so none runs on the finished screen.
        mHandler.removeCallbacksAndMessages(null);
        startActivity(new Intent(mContext, FollowOverActivity.class)
                .putExtra("id", getId)
                .putExtra("getTitle", getTitle)
                .putExtra("getBookCover", getBookCover)
                .putExtra("score", Math.round(scoreEnd))
                .putExtra("pageType", pageType));
        finish();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back clears queued steps and closes the screen; returning false reports the key as
            // not consumed.
            mHandler.removeCallbacksAndMessages(null);
            finish();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
