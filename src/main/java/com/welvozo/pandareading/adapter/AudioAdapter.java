/*
 * Shows each audio clip's duration and starts or stops the speaker animation on its row according
 * to the item's playing flag. Taps on tvBg go to the adapter's child-click listener.
 */
package com.welvozo.pandareading.adapter;

import android.graphics.drawable.Animatable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.welvozo.pandareading.R;
import com.welvozo.pandareading.bean.AudioBean;

public class AudioAdapter extends BaseQuickAdapter<AudioBean, BaseViewHolder> {
    public AudioAdapter(int layoutResId) {
        super(layoutResId);
        // Registering tvBg here is what lets a child click listener set on this adapter receive
        // taps on that view.
        addChildClickViewIds(R.id.tvBg);
    }

    @Override
    protected void convert(BaseViewHolder helper, AudioBean item) {
        helper.setText(R.id.tvTime, item.getAudioTime());

        if (item.isPlaying()) {
            ImageView imgAnim = helper.getView(R.id.imgAnim);
            startPlayAudioAnimation(imgAnim);
        } else {
            ImageView imgAnim = helper.getView(R.id.imgAnim);
            stopPlayAudioAnimation(imgAnim);
        }
    }

    /**
     * 开始播放语音动画
     */
    private void startPlayAudioAnimation(ImageView mIvVoice) {
        // The drawable set here has to implement Animatable, or the cast below throws
        // ClassCastException. The same holds in the stop method.
        mIvVoice.setImageResource(R.drawable.animation_play_audio_white);

        //播放语音时显示的动画
        ((Animatable) mIvVoice.getDrawable()).start();

    }

    /**
     * 停止播放语音动画
     */
    private void stopPlayAudioAnimation(ImageView mIvVoice) {

        mIvVoice.setImageResource(R.drawable.animation_play_audio_white);

        //停止播放语音时显示的动画
        ((Animatable) mIvVoice.getDrawable()).stop();
    }
}
