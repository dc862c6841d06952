/*
 * Reads the song's details from the intent and parses audioTransfer into timed lyric lines. It
 * shows those lines in a highlighting SongTextView and joins them into one text for a plain
 * TextView, then starts playback at once. A play tap toggles audio, and a record tap stops audio
 * and asks for the microphone permission. After that, the evaluation engine scores the joined text
 * against the recording, for as long as the last line's end time. isPlaying is set only from the
 * audio callbacks and isRecording from the record and evaluation paths. Success forwards every
 * extra plus a star score to FollowOverActivity and finishes; failure restores the lyric view.
 */
package com.welvozo.pandareading.ui.home;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.kedaxunfie.IseManager;
import com.example.kedaxunfie.listener.IseListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.welvozo.pandareading.BaseActivity;
import com.welvozo.pandareading.R;
import com.welvozo.pandareading.base.BaseListener;
import com.welvozo.pandareading.bean.AudioBean;
import com.welvozo.pandareading.bean.KeDaXunFeiBean;
import com.welvozo.pandareading.utils.AppUtils;
import com.welvozo.pandareading.utils.AudioMediaManager;
import com.welvozo.pandareading.utils.DateUtil;
import com.welvozo.pandareading.utils.MediaUtil;
import com.welvozo.pandareading.utils.MyLogUtils;
import com.welvozo.pandareading.utils.ToastUtil;
import com.welvozo.pandareading.view.SongTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 整首默读: shows the whole song's lyrics, plays the song with the lyric highlight, then records
 * the child reading the song text, scores it and opens FollowOverActivity.
 */
public class ErGeFollowActivity extends BaseActivity implements AudioMediaManager.MediaManagerLyListener {
    private ErGeFollowActivity mContext = null;
    private AudioMediaManager mAudioMediaManager;
    private SongTextView tvIse;
    private TextView tvContext;
    private ImageView ivPlay;
    private ImageView ivRecording;

    /**
     * Each of these is overwritten in onCreate by getStringExtra, which returns null for a missing
     * extra, so the "" default does not survive. They are forwarded unchanged to
     * FollowOverActivity.
     */
    private String getId = "";
    private String audioTransfer = "";
    private String getAudio = "";
    private String getTitle = "";
    private String getBookCover = "";
    private String shape = "";
    private String type = "";
    private String getChinese = "";
    private String pageType = "";
    /**
     * End time of the last lyric line, passed to ise_start as the recording length.
     */
    private String audioTime = "0";

    /**
     * Updated only by onAudioStartPlay and onAudioStopPlay, so it follows what the player reports
     * rather than the taps.
     */
    private boolean isPlaying = false;
    /**
     * Set true only after the permission is granted. Cleared on success, on failure and when
     * ise_start refuses; it blocks play taps and turns a second record tap into a stop.
     */
    private boolean isRecording = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_er_ge_follow);
        // Keeps the display on during playback and recording.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        mContext = this;

        getId = getIntent().getStringExtra("id");
        audioTransfer = getIntent().getStringExtra("audioTransfer");
        getAudio = getIntent().getStringExtra("getAudio");
        getTitle = getIntent().getStringExtra("getTitle");
        getBookCover = getIntent().getStringExtra("getBookCover");
        shape = getIntent().getStringExtra("shape");
        type = getIntent().getStringExtra("type");
        getChinese = getIntent().getStringExtra("getChinese");
        pageType = getIntent().getStringExtra("pageType");

        findViewById(R.id.ivBack).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.tvTopTitle)).setText(getTitle);
        tvIse = findViewById(R.id.tvIse);
        tvContext = findViewById(R.id.tvContext);
        ivPlay = findViewById(R.id.ivPlay);
        ivRecording = findViewById(R.id.ivRecording);

        // The first colour is the normal line colour and the second the highlighted line.
        tvIse.setTextColor(R.color.black_333, R.color.green_26C36F);
        tvIse.setTextSize(16);

        // One lyric line per transcribed segment; the text read aloud and scored is the lyrics.
        List<KeDaXunFeiBean> keDaXunFeiBeans = TextUtils.isEmpty(audioTransfer) ? null
                : new Gson().fromJson(audioTransfer, new TypeToken<List<KeDaXunFeiBean>>() {
        }.getType());
        // A missing, empty or empty-array transcription ends the screen here, before the player or
        // the engine is created.
        if (keDaXunFeiBeans == null || keDaXunFeiBeans.size() == 0) {
            ToastUtil.ShowShortToast("语音转写失败");
            finish();
            return;
        }
        List<SongTextView.TextContentData> mText = new ArrayList<>();
        StringBuilder lyrics = new StringBuilder();
        for (KeDaXunFeiBean bean : keDaXunFeiBeans) {
            mText.add(new SongTextView.TextContentData(bean.getBg(), bean.getEd(), bean.getOnebest(), bean.getSpeaker(), 18));
            // Joins the lines with newlines and no trailing one. For example, segments "a" and "b"
            // give "a\nb", and that is the text the engine scores.
            lyrics.append(lyrics.length() > 0 ? "\n" : "").append(bean.getOnebest());
        }
        // Taken from the last segment only. For example, segments ending at "1500" and "3200" give
        // "3200".
        audioTime = keDaXunFeiBeans.get(keDaXunFeiBeans.size() - 1).getEd();
        tvIse.setNewText(mText);
        tvContext.setText(lyrics.toString());

        // Created only after the transcription check passes, which onDestroy relies on.
        mAudioMediaManager = new AudioMediaManager();
        mAudioMediaManager.setMediaManagerLyListener(this);
        mAudioMediaManager.initRecord();
        mAudioMediaManager.setPlaySpeed(1.0f);

        // init must run before getInstance is used below.
        IseManager.init(mContext);
        IseManager.getInstance().addListener(new IseListener() {
            @Override
            public void onSuccess(String result) {
                // Ignores a result that arrives when no recording is active, so a stray callback
                // cannot open the result screen.
                if (!isRecording) return;
                isRecording = false;
                MediaUtil.getInstance().changeMusic(mContext, "record_end");
                // Converts the engine's total score into a star count through DateUtil.getStar.
                int score = DateUtil.getStar(IseManager.getInstance().iseTotalScore());
                MyLogUtils.debug("------整首默读 score: " + score);
                startActivity(new Intent(mContext, FollowOverActivity.class)
                        .putExtra("id", getId)
                        .putExtra("audioTransfer", audioTransfer)
                        .putExtra("getAudio", getAudio)
                        .putExtra("getTitle", getTitle)
                        .putExtra("getBookCover", getBookCover)
                        .putExtra("shape", shape)
                        .putExtra("type", type)
                        .putExtra("getChinese", getChinese)
                        .putExtra("pageType", pageType)
                        .putExtra("score", score));
                // Closes this screen so Back from the result does not return to it.
                finish();
            }

            @Override
            public void onFailed(Throwable error) {
                isRecording = false;
                ToastUtil.ShowShortToast("录音失败，请重新录音");
                MediaUtil.getInstance().changeMusic(mContext, "record_error");
                // Switches back to the highlighted lyrics and the idle record icon so the child
                // can try again.
                showLyrics();
            }
        });

        // Play is refused while recording. Otherwise it toggles by isPlaying, which only changes
        // once the player calls back.
        ivPlay.setOnClickListener(v -> {
            if (isRecording) {
                ToastUtil.ShowShortToast("录音中...");
                return;
            }
            if (isPlaying) {
                mAudioMediaManager.stopAudioPlay();
            } else {
                mAudioMediaManager.playAudio(getAudio);
            }
        });

        ivRecording.setOnClickListener(v -> {
            if (isRecording) {
                // A second tap ends the recording; the score still arrives in onSuccess.
                IseManager.getInstance().ise_stop();
                return;
            }
            // Stops playback first, so the song is not running during the recording. The stop
            // callback also resets the highlight.
            mAudioMediaManager.stopAudioPlay();
            iseStart();
        });

        // Playback starts as soon as the screen opens.
        mAudioMediaManager.playAudio(getAudio);
    }

    private void iseStart() {
        AppUtils.requestPermission(mContext, new BaseListener.SimpleListener<Boolean>() {
            @Override
            public void onSuccess(Boolean response) {
                super.onSuccess(response);
                // A denied permission leaves the state unchanged, so isRecording stays false.
                if (!response) return;
                isRecording = true;
                MediaUtil.getInstance().changeMusic(mContext, "record_begin");
                ToastUtil.ShowShortToast("开始录音");
                // Hides the highlighting view and shows the plain joined text that the engine
                // scores.
                tvIse.setVisibility(View.GONE);
                tvContext.setVisibility(View.VISIBLE);
                ivRecording.setImageResource(R.mipmap.ic_follow21);
                // Type "1" is evaluated as Chinese, everything else as English.
                IseManager.getInstance().setLanguage(TextUtils.equals("1", type) ? "zh_cn" : "en_us");
                // ise_start returning false means no recording began, so the state is rolled back
                // just as in onFailed.
                if (!IseManager.getInstance().ise_start(tvContext, audioTime)) {
                    isRecording = false;
                    MediaUtil.getInstance().changeMusic(mContext, "record_error");
                    showLyrics();
                }
            }
        }, new String[]{Manifest.permission.RECORD_AUDIO});
    }

    private void showLyrics() {
        tvIse.setVisibility(View.VISIBLE);
        tvContext.setVisibility(View.GONE);
        ivRecording.setImageResource(R.mipmap.ic_follow2);
    }

    @Override
    public void onAudioStartPlay() {
        isPlaying = true;
        ivPlay.setImageResource(R.mipmap.ic_music_pause);
        // Resetting before starting makes the highlight restart from the first line on every play.
        tvIse.reset();
        tvIse.start();
    }

    @Override
    public void onAudioStopPlay(boolean isManualStop) {
        isPlaying = false;
        ivPlay.setImageResource(R.mipmap.ic_music_play);
        // Clears the highlight whether the stop was manual or the track ended.
        tvIse.reset();
    }

    /**
     * Pause, record start and record finish are left empty; recording here goes through the
     * evaluation engine, not this manager.
     */
    @Override
    public void onAudioPausePlay() {
    }

    @Override
    public void onRecordStart() {
    }

    @Override
    public void onRecordFinish(AudioBean audioBean) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null only when onCreate closed early on an empty transcription. In that case the engine
        // was never initialised, so skipping its release as well is consistent.
        if (mAudioMediaManager != null) {
            IseManager.getInstance().release();
            mAudioMediaManager.release();
        }
    }
}
