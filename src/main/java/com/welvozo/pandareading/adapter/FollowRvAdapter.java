/*
 * Binds follow-read beans in a BaseQuickAdapter list, showing each bean's picture and lyric text
 * and animating the play and record buttons from the bean's playing and recording flags. Taps on
 * the play, record and play-recording buttons are registered as child clicks in the constructor.
 * The owner therefore handles them through the library's child-click listener rather than through
 * callbacks on this class. What a row shows is decided only by its bean, so to change it the
 * caller updates the flags and notifies the adapter so convert runs again.
 */
package com.welvozo.pandareading.adapter;

import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.welvozo.pandareading.R;
import com.welvozo.pandareading.bean.ReadBookWordDataBean;
import com.welvozo.pandareading.utils.GlidePictureTool;
import com.welvozo.pandareading.view.SongTextView;

public class FollowRvAdapter extends BaseQuickAdapter<ReadBookWordDataBean, BaseViewHolder> {
	public FollowRvAdapter(int layoutResId) {
		super(layoutResId);
		addChildClickViewIds(R.id.ivPlay, R.id.ivRecording, R.id.ivPlayRecording);
	}

	@Override
	protected void convert(BaseViewHolder helper, ReadBookWordDataBean item) {
		TextView tvContext = helper.getView(R.id.tvContext);
		tvContext.setMovementMethod(ScrollingMovementMethod.getInstance());
		SongTextView tvIse = helper.getView(R.id.tvIse);
		
		// Only beans whose changeAdapter flag is false get their text rebound here; the name view
		// is hidden and the styled lyric view is shown in its place.
		if (!item.isChangeAdapter()) {
			tvContext.setText(item.getName());
			tvContext.setVisibility(View.GONE);
			
			tvIse.setTextColor(R.color.black_333,R.color.green_26C36F);
			tvIse.setTextSize(16);

			tvIse.setNewText(item.getGeCiAudio());
			tvIse.setVisibility(View.VISIBLE);
		}

		if (item.isPlaying()) {
			tvIse.start();
		}

		GlidePictureTool.glideImageFitAdapter(getContext(), item.getImage(), helper.getView(R.id.imgPicture));

		ImageView ivPlay = helper.getView(R.id.ivPlay);
		// The play button's drawable is set again on every bind, then started or stopped, so a
		// recycled row never keeps another bean's running animation.
		if (item.isPlaying()) {
			startPlayAudioAnimation(ivPlay, R.drawable.animation_follow_read);
		} else {
			stopPlayAudioAnimation(ivPlay, R.drawable.animation_follow_read);
		}
		ImageView ivRecording = helper.getView(R.id.ivRecording);
		// The record button pulses with anim_small only while the bean is recording;
		// clearAnimation stops it on rows that are not.
		Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.anim_small);
		if (item.isRecording()) {
			ivRecording.startAnimation(animation);
		} else {
			ivRecording.clearAnimation();
		}
	}

	/**
	 * Both helpers cast the drawable to Animatable, so the resource passed in must be an animated
	 * drawable or the cast throws ClassCastException.
	 */
	private void startPlayAudioAnimation(ImageView mPlayAudio, int imgId) {
		mPlayAudio.setImageResource(imgId);
		Drawable drawable = mPlayAudio.getDrawable();
		((Animatable) drawable).start();
	}

	private void stopPlayAudioAnimation(ImageView mPlayAudio, int imgId) {
		mPlayAudio.setImageResource(imgId);
		Drawable drawable = mPlayAudio.getDrawable();
		((Animatable) drawable).stop();
	}
}
