/*
 * Plays one word's audio three times, revealing one of three pictures after each play, then moves
 * on to WordLineActivity. onCreate reads the intent extras, registers for EventBus messages,
 * prepares the AudioMediaManager with this activity as its listener and requests the data; an
 * empty result shows a toast and closes the page. currentIndex counts plays: onAudioStartPlay
 * raises it, and onAudioStopPlay shows the matching image. After a 600 ms delay on mHandler,
 * onAudioStopPlay then either plays again or opens the next page. isStopped, set by a "hide"
 * message or by onDestroy, halts that chain, and a "show" message restarts it.
 */
package com.welvozo.pandareading.ui.home;

import android.content.Intent;
import android.graphics.drawable.Animatable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.model.HttpParams;
import com.welvozo.pandareading.BaseActivity;
import com.welvozo.pandareading.R;
import com.welvozo.pandareading.UserInfo;
import com.welvozo.pandareading.api.Api;
import com.welvozo.pandareading.bean.AudioBean;
import com.welvozo.pandareading.bean.ReadBookBean;
import com.welvozo.pandareading.bean.Word1Bean;
import com.welvozo.pandareading.databinding.ActivityWordPart1Binding;
import com.welvozo.pandareading.http.HpCallback;
import com.welvozo.pandareading.http.HpGo;
import com.welvozo.pandareading.utils.AudioMediaManager;
import com.welvozo.pandareading.utils.EventMessage;
import com.welvozo.pandareading.utils.GlidePictureTool;
import com.welvozo.pandareading.utils.MyLogUtils;
import com.welvozo.pandareading.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/***
 *单词一
 */
public class Word1Activity extends BaseActivity implements AudioMediaManager.MediaManagerLyListener {

    private ActivityWordPart1Binding binding;
    private Word1Activity mContext = null;
    private Word1Bean mData = new Word1Bean();
    private AudioMediaManager mAudioMediaManager;
    /**
     * Id, title, cover and page type come from the intent and are passed on unchanged to
     * WordLineActivity.
     */
    private String getId = "";
    private String getTitle = "";
    private String getBookCover = "";
    private String pageType = "";
    /**
     * Pause in milliseconds between the end of one play and the next step.
     */
    private final int timeNext = 600;
    /**
     * Stays -1 until data has loaded. It becomes 0 just before the first play and reaches 3 after
     * the third onAudioStartPlay.
     */
    private int currentIndex = -1;
    private boolean isPlaying = false;
    /**
     * When true, onAudioStopPlay still updates the images but schedules nothing further.
     */
    private boolean isStopped = false;
    /**
     * Holds the delayed next-step runnable, so onDestroy and the hide message can cancel it.
     */
    private final Handler mHandler = new Handler();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityWordPart1Binding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Keeps the display on while the audio runs without touch input.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        mContext = this;
        binding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        getId = getIntent().getStringExtra("id");
        getTitle = getIntent().getStringExtra("getTitle");
        getBookCover = getIntent().getStringExtra("getBookCover");
        pageType = getIntent().getStringExtra("pageType");

        binding.ivPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toPlayAudio();
            }
        });

        // The check avoids a second registration, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // The manager must exist before httpGetData, because its success handler starts playback
        // through it.
        initMediaManagerLy();
        httpGetData();

    }


    private void httpGetData() {
        HttpParams params = new HttpParams();
        params.put("id", getId);
        String getUrl = Api.Url_Read_Book_Paragraph;
        // Page types containing "erge" use a different endpoint and send no member id. All others
        // also send the current user's id.
        if (pageType.contains("erge")) {
            getUrl = Api.Url_Read_ErGe;
        } else {
            params.put("memberid", UserInfo.Companion.getUser().getId());
        }

        HpGo.newInstance().httpGet(this, true, getUrl, params, new HpCallback() {
            @Override
            public void onSuccess(String body) {
                MyLogUtils.debug("------读段落--body: " + body);
                try {
                    JSONObject jsonObject = new JSONObject(body);
                    jsonObject.getInt("total");
                    String records = jsonObject.getJSONArray("records").toString();
                    Gson gson = new Gson();
                    List<ReadBookBean> ques = gson.fromJson(records, new TypeToken<List<ReadBookBean>>() {
                    }.getType());
                    // With no records the page shows a toast and closes after 300 ms. That
                    // runnable is posted on a new Handler, so onDestroy's removal of mHandler
                    // callbacks does not cancel it.
                    if (ques.size() <= 0) {
                        ToastUtil.ShowShortToast("暂无数据");
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                finish();
                            }
                        }, 300);
                        return;
                    }
                    ArrayList<String> mList1 = new ArrayList<String>();
                    mList1.add("https://img0.baidu.com/it/u=379074082,2152561745&fm=26&fmt=auto");
                    mList1.add("https://img0.baidu.com/it/u=3041180202,2603337752&fm=26&fmt=auto");
                    mList1.add("https://img0.baidu.com/it/u=26888630,1771541634&fm=26&fmt=auto");
                    // The word, audio and images shown on screen come from the values set here.
                    // The three image loads below read indices 0 to 2, so the list must hold at
                    // least three entries.
                    mData.setWord("sit down");
                    mData.setAudio(Api.BASE_URL + "apiFiles/20211227/e9e19ed80e624c879131b364d0b3f578.mp3");
                    mData.setImages(mList1);
                    binding.tvWord.setText(mData.getWord());
                    // Setting 0 marks the data as loaded for the "show" message and starts the
                    // play count.
                    currentIndex = 0;
                    binding.tvStar.setText("");
                    GlidePictureTool.glideImage(mContext, mData.getImages().get(0), binding.img1);
                    GlidePictureTool.glideImage(mContext, mData.getImages().get(1), binding.img2);
                    GlidePictureTool.glideImage(mContext, mData.getImages().get(2), binding.img3);
                    toPlayAudio();

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailed(int code, String msg, String body) {
                ToastUtil.ShowShortToast(msg);

            }

            @Override
            public void onError(int errCode, String message) {
                ToastUtil.ShowShortToast(message);
            }
        });
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Setting isStopped and clearing mHandler keep a pending replay or navigation from running
        // after destroy. They also make any later onAudioStopPlay schedule nothing.
        isStopped = true;
        mHandler.removeCallbacksAndMessages(null);
        mAudioMediaManager.release();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveMsg(EventMessage msg) {
        MyLogUtils.debug("TAG", "------------EventBus--接收消息: " + msg.toString());
        // A "hide" message stops playback and the pending replay and clears the playing flag;
        // "show" picks the sequence up again.
        if (msg.getMessage().equals("hide")) {
            isStopped = true;
            mAudioMediaManager.setMediaStop();
            mHandler.removeCallbacksAndMessages(null);
            isPlaying = false;
        } else if (msg.getMessage().equals("show")) {
            // Resuming needs both an earlier stop and loaded data. Calling onAudioStopPlay(false)
            // shows the current image again and schedules the next play, or the navigation if
            // three plays are done.
            if (isStopped && currentIndex >= 0) {
                isStopped = false;
                onAudioStopPlay(false);
            }
        }
    }


    private void initMediaManagerLy() {
        mAudioMediaManager = new AudioMediaManager();
        mAudioMediaManager.setMediaManagerLyListener(this);
        mAudioMediaManager.initRecord();
        mAudioMediaManager.setPlaySpeed(1f);
    }



    @Override
    public void onRecordStart() {

    }

    @Override
    public void onRecordFinish(AudioBean audioMag) {

    }

    @Override
    public void onAudioStartPlay() {
        // Counts each started play; the first start takes currentIndex from 0 to 1.
        currentIndex++;
        isPlaying = true;
        startPlayAudioAnimation(binding.ivPlay, R.drawable.animation_follow_read);
    }

    @Override
    public void onAudioStopPlay(boolean onComplete) {
        isPlaying = false;
        stopPlayAudioAnimation(binding.ivPlay, R.drawable.animation_follow_read);

        // Trace: the end of play 1 shows img1, play 2 shows img2 and play 3 shows img3. Any other
        // value shows nothing new.
        if (currentIndex == 1) {
            binding.img1.setVisibility(View.VISIBLE);
        } else if (currentIndex == 2) {
            binding.img2.setVisibility(View.VISIBLE);
        } else if (currentIndex == 3) {
            binding.img3.setVisibility(View.VISIBLE);
        }
        if (isStopped) {
            return;
        }
        //播放三次后，自动跳转画线页面
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The count is checked when the delay fires, not when the runnable is posted.
                // Math.round(2.5) returns the long 3, so the score extra is stored as a long.
                if (currentIndex == 3) {
                    double i1 = 2.5;
                    startActivity(new Intent(mContext, WordLineActivity.class)
                            .putExtra("id", getId)
                            .putExtra("getTitle", getTitle)
                            .putExtra("getBookCover", getBookCover)
                            .putExtra("score", Math.round(i1))
                            .putExtra("pageType", pageType)
                    );
                    finish();
                } else {
                    // Each replay produces another onAudioStartPlay and onAudioStopPlay pair,
                    // which continues the count toward 3.
                    toPlayAudio();
                }

            }
        }, timeNext);


    }


    @Override
    public void onAudioPausePlay() {
    }


    private void toPlayAudio() {
        // Clearing isStopped lets a tap on the play button restart the chain after a "hide"
        // message.
        isStopped = false;
        mAudioMediaManager.playAudio(mData.getAudio());
        isPlaying = true;
    }


    /**
     * 开始播放音频动画
     */
    private void startPlayAudioAnimation(ImageView imageView, int resourceId) {
        imageView.setImageResource(resourceId);
        // The resource must be an Animatable drawable, or this cast throws.
        Animatable animationDrawable = (Animatable) imageView.getDrawable();
        animationDrawable.start();
    }

    /**
     * 停止播放音频动画
     */
    private void stopPlayAudioAnimation(ImageView imageView, int resourceId) {
        imageView.setImageResource(resourceId);
        // The same resource is set again before stopping, so the start and stop calls work on the
        // same kind of drawable.
        Animatable animationDrawable = (Animatable) imageView.getDrawable();
        animationDrawable.stop();
    }


}
