/*
 * Renders the audio track list: each row shows a title, an animated playing indicator and a
 * permission marker. Play state is read from MusicController's static isPlaying and
 * getCurrentPlayIndex and is not stored in the adapter, so rows only change when the list is
 * rebound.
 */
package com.welvozo.pandareading.adapter;

import android.graphics.drawable.Animatable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.welvolia.sc_musicplayer.controller.MusicController;
import com.welvozo.pandareading.R;
import com.welvozo.pandareading.bean.SongListBean2;

/**
 *  音频列表
 */
public class MusicAdapter extends BaseQuickAdapter<SongListBean2, BaseViewHolder> {

    /**
     * Registers tvBg so the library routes taps on it to the adapter's child-click listener.
     */
    public MusicAdapter(int layoutResId) {
        super(layoutResId);
        //添加子控件的点击事件
        addChildClickViewIds(R.id.tvBg);
    }

    @Override
    protected void convert(BaseViewHolder helper, SongListBean2 item) {
        helper.setText(R.id.tvTitle, item.getTitle());

        TextView tvTitle = helper.getView(R.id.tvTitle);

        // While anything is playing, the animation runs on every row's imgAnim. The index check
        // below decides which row actually shows it.
        if (MusicController.isPlaying()) {
            startPlayAudioAnimation(helper.getView(R.id.imgAnim));
        } else {
            stopPlayAudioAnimation(helper.getView(R.id.imgAnim));
        }

        ImageView imgAnim = helper.getView(R.id.imgAnim);
        // A row is highlighted in green only when its layout position equals the controller's
        // current index and the item's playIsShow flag is set. For example, index 3 matches only
        // the fourth row.
        if (MusicController.getCurrentPlayIndex() == helper.getLayoutPosition() && item.isPlayIsShow()) {//当前播放的item
            imgAnim.setVisibility(View.VISIBLE);
            tvTitle.setTextColor(getContext().getResources().getColor( R.color.green_26C36F));
        } else {
            imgAnim.setVisibility(View.GONE);
            tvTitle.setTextColor(getContext().getResources().getColor( R.color.black_666));
        }

        //权限
        TextView tvPermission = helper.getView(R.id.tvPermission);
        // Only permission "2" shows tvPermission. Any other value, null included, hides it.
        if (TextUtils.equals("2", item.getPermission())) {
            tvPermission.setVisibility(View.VISIBLE);
        } else {
            tvPermission.setVisibility(View.GONE);
        }
    }

    /**
     * Sets the animation_play_music drawable again and casts it to Animatable before starting it.
     * The stop helper below does the same before stopping.
     */
    private void startPlayAudioAnimation(View view) {
        ImageView img = (ImageView) view;
        img.setImageResource(R.drawable.animation_play_music);
        Animatable animatable = (Animatable) img.getDrawable();

        animatable.start();
    }

    private void stopPlayAudioAnimation(View view) {
        ImageView img = (ImageView) view;
        img.setImageResource(R.drawable.animation_play_music);
        Animatable animatable = (Animatable) img.getDrawable();
        animatable.stop();
    }


}
