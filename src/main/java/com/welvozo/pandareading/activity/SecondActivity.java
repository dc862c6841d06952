/*
 * Records voice clips, lists them, plays a clip or a bundled asset, and fades in the toolbar
 * background as the page scrolls. The record button asks for storage and microphone permissions
 * and toggles recording through AudioMediaManager. The manager's callbacks feed back here: a
 * finished recording is appended to the list, and play start and stop mark the playing row and run
 * or halt the animation. currentAudioPlayPosition links a tapped row to the start callback that
 * highlights it.
 */
package com.welvozo.pandareading.activity;

import android.Manifest;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Animatable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.welvozo.pandareading.BaseActivity;
import com.welvozo.pandareading.R;
import com.welvozo.pandareading.adapter.AudioAdapter;
import com.welvozo.pandareading.bean.AudioBean;
import com.welvozo.pandareading.databinding.ActivitySecondBinding;
import com.welvozo.pandareading.utils.AudioMediaManager;
import com.welvozo.pandareading.utils.MyLogUtils;
import com.welvozo.pandareading.view.ChangeAlphaScrollView;
import com.tbruyelle.rxpermissions3.Permission;
import com.tbruyelle.rxpermissions3.RxPermissions;

import io.reactivex.rxjava3.functions.Consumer;

public class SecondActivity extends BaseActivity implements ChangeAlphaScrollView.OnScrollChangedListener, AudioMediaManager.MediaManagerLyListener, OnItemChildClickListener {

    private AudioAdapter mAudioAdapter;
    private AudioMediaManager mAudioMediaManager;//录音
    private SecondActivity mContext = null;
    /**
     * -1 means no list row is playing, as when the bundled asset plays.
     */
    private int currentAudioPlayPosition = -1;//当前播放的录音位置

    private ActivitySecondBinding binding;
    /**
     * Toolbar and header heights from initMeasure; their difference is the scroll range of the
     * fade.
     */
    private float minHeight;
    private float headerHeight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySecondBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        mContext = this;

        binding.myScrollView.setOnScrollChangedListener(this);
        // Heights are measured here, before layout, so the scroll callback has them from the first
        // scroll.
        initMeasure();

        binding.record.setOnClickListener(view -> {
            recordClick();
        });

        initMediaManagerLy();

        mAudioAdapter = new AudioAdapter(R.layout.item_audio);
        binding.rvAudio.setAdapter(mAudioAdapter);
        mAudioAdapter.setOnItemChildClickListener(this);

        binding.btnPlay.setOnClickListener(view -> {
            // Cleared so onAudioStartPlay highlights no row while the asset plays.
            currentAudioPlayPosition = -1;
            mAudioMediaManager.playAudioAssets(mContext, "lgc0-001 standup.mp3");
        });
    }

    private void initMediaManagerLy() {
        mAudioMediaManager = new AudioMediaManager();
        // The listener is set before any recording or playback so that each callback reaches this
        // screen.
        mAudioMediaManager.setMediaManagerLyListener(this);
        mAudioMediaManager.initRecord();
        mAudioMediaManager.setPlaySpeed(1f);
    }

    private void recordClick() {
        RxPermissions rxPermissions = new RxPermissions(mContext);
        //一次申请多个权限
        rxPermissions.requestEachCombined(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.RECORD_AUDIO).subscribe(new Consumer<Permission>() {
            // requestEachCombined emits one combined result, so granted is true only when all
            // three permissions are granted; a refusal leaves the button unchanged.
            @Override
            public void accept(Permission permission) throws Throwable {

                MyLogUtils.debug("----0-- 开始录音" + permission.granted);
                MyLogUtils.debug("----1-- 开始录音" + permission.shouldShowRequestPermissionRationale);
                if (permission.granted) {
                    MyLogUtils.debug("----2-- 开始录音" + permission.granted);
                    // The button's selected state doubles as the recording flag: unselected starts
                    // a recording, selected stops it.
                    if (!binding.record.isSelected()) {
                        MyLogUtils.debug("----开始录音");
                        mAudioMediaManager.initRecord();
                        mAudioMediaManager.startRecordAudio();
                        binding.record.setSelected(true);
                        binding.record.setText("结束录音");
                        binding.recordIcon.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(mContext, R.color.red_DB1B3A)));
                    } else {
                        binding.record.setText("开始录音");
                        binding.recordIcon.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(mContext, R.color.color_main_color)));
                        mAudioMediaManager.stopRecordAudio();
                        binding.record.setSelected(false);
                    }
                }
            }
        });
    }

    @Override
    public void onScrollChanged(ScrollView scrollView, int x, int y, int oldx, int oldy) {
        //标题栏随滚动逐渐显示背景色
        float scrollY = scrollView.getScrollY();
        // Example: a 600 px header and a 150 px toolbar give a 450 px range. scrollY 0 gives alpha
        // 0, scrollY 225 gives (450-225)/450 = 0.5 and so alpha 127, and scrollY 450 or more gives
        // 255 because a negative areaAlpha is clamped to 0.
        float scale = headerHeight - minHeight;
        float areaAlpha = (scale - scrollY) / scale;
        float max = Math.max(areaAlpha, 0f);
        float alphaToal = 1f - max;
        binding.toolBarHome.setBackgroundColor(Color.argb((int) (alphaToal * 255f), 68, 169, 74));
    }

    private void initMeasure() {
        // UNSPECIFIED specs let the views report their natural heights before the layout pass has
        // run.
        int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        binding.img1.measure(w, h);
        headerHeight = binding.img1.getMeasuredHeight();
        binding.toolBarHome.measure(w, h);
        minHeight = binding.toolBarHome.getMeasuredHeight();
    }

    @Override
    public void onRecordStart() {

    }

    @Override
    public void onRecordFinish(AudioBean bean) {
        MyLogUtils.debug("-----1-onRecordFinish ");
        // Recordings without a URL are not added to the list.
        if (bean != null && !TextUtils.isEmpty(bean.getUrl())) {
            MyLogUtils.debug("-----2-onRecordFinish " + mAudioAdapter.getData().size());
            // The list change and refresh are posted to the UI thread, where RecyclerView adapter
            // changes belong.
            runOnUiThread(() -> {
                mAudioAdapter.getData().add(bean);
                mAudioAdapter.notifyDataSetChanged();
            });
            MyLogUtils.debug("-----3-onRecordFinish " + mAudioAdapter.getData().size());
        }
    }

    @Override
    public void onAudioStartPlay() {
        // Only the row at currentAudioPlayPosition is marked playing; with -1 none is.
        for (int i = 0; i < mAudioAdapter.getData().size(); i++) {
            mAudioAdapter.getData().get(i).setPlaying(currentAudioPlayPosition == i);
        }
        mAudioAdapter.notifyDataSetChanged();
        MyLogUtils.debug("-----play");
        binding.imgAnim.setImageResource(R.drawable.animation_play_audio2);
        // The drawable set on the line above must implement Animatable for this cast to succeed.
        Animatable animDrawable = (Animatable) binding.imgAnim.getDrawable();
        animDrawable.start();
    }

    @Override
    public void onAudioPausePlay() {

    }

    @Override
    public void onAudioStopPlay(boolean finished) {
        // Every row is cleared whether playback finished or was stopped.
        for (int i = 0; i < mAudioAdapter.getData().size(); i++) {
            mAudioAdapter.getData().get(i).setPlaying(false);
        }
        mAudioAdapter.notifyDataSetChanged();
        binding.imgAnim.setImageResource(R.drawable.animation_play_audio2);
        Animatable animDrawable = (Animatable) binding.imgAnim.getDrawable();
        animDrawable.stop();
    }

    @Override
    public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
        MyLogUtils.debug("------onItemChildClick");
        if (view.getId() == R.id.tvBg) {
            MyLogUtils.debug("------click");
            // Stored before playback starts so onAudioStartPlay can find the tapped row.
            currentAudioPlayPosition = position;
            mAudioMediaManager.playAudio(mAudioAdapter.getData().get(position).getUrl());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the recorder and player once the screen is gone.
        mAudioMediaManager.release();
    }
}
