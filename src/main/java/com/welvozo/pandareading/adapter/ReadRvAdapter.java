/*
 * Drives the reading pages. Each row shows a page image, a Chinese translation, a SongTextView fed
 * with the item's lyric-style audio text, and a play button whose animation follows the item's
 * playing flag. Content is bound only when the item's changeAdapter flag is false; when it is
 * true, only the SongTextView start and the play-button animation are updated.
 */
package com.welvozo.pandareading.adapter;

import android.graphics.drawable.Animatable;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.welvozo.pandareading.R;
import com.welvozo.pandareading.bean.ReadBookWordDataBean;
import com.welvozo.pandareading.utils.GlidePictureTool;
import com.welvozo.pandareading.utils.MyLogUtils;
import com.welvozo.pandareading.view.SongTextView;

public class ReadRvAdapter extends BaseQuickAdapter<ReadBookWordDataBean, BaseViewHolder> {

  private String bookId = "";

  /**
   * Stores the book id and registers ivPlay and ivChange so their taps reach the child-click
   * listener.
   */
  public ReadRvAdapter(int layoutResId, String bookID0) {
    super(layoutResId);
    bookId = bookID0;
    //添加子控件的点击事件
    addChildClickViewIds(R.id.ivPlay,R.id.ivChange);
  }

  @Override
  protected void convert(BaseViewHolder helper, ReadBookWordDataBean item) {
    TextView tvContext = helper.getView(R.id.tvContext);
    TextView tvChinese = helper.getView(R.id.tvChinese);
    ImageView ivChange = helper.getView(R.id.ivChange);
    // Lets tvContext scroll its own text when the text is longer than the view.
    tvContext.setMovementMethod(ScrollingMovementMethod.getInstance());

    MyLogUtils.debug("------getName: "+item.getName());

    SongTextView tvIse=helper.getView(R.id.tvIse);

    if (!item.isChangeAdapter()) {
      GlidePictureTool.glideImageFitAdapter(getContext(),item.getImage(), (ImageView) helper.getView(R.id.imgPicture));

      tvChinese.setText(item.getChinese());

      // English mode hides the Chinese translation line.
      if (item.isEnglish()) {
        tvChinese.setVisibility(View.GONE);
      } else {
        tvChinese.setVisibility(View.VISIBLE);
      }

      // The translate toggle ivChange appears only when a Chinese translation exists.
      if (TextUtils.isEmpty(item.getChinese())) {
        ivChange.setVisibility(View.GONE);
      } else {
        ivChange.setVisibility(View.VISIBLE);
      }

      tvContext.setText(item.getName());
      tvContext.setVisibility(View.GONE);
      tvIse.setTextColor(R.color.black_333,R.color.green_26C36F);
      tvIse.setTextSize(16);
      tvIse.setNewText(item.getGeCiAudio());
      tvIse.setVisibility(View.VISIBLE);
    }


    // Starts the SongTextView whenever the item is marked playing, even when the content block
    // above was skipped.
    if (item.isPlaying()) {
      tvIse.start();
    }

    //播放按钮
    ImageView ivPlay = helper.getView(R.id.ivPlay);
    if (item.isPlaying()) {
      startPlayAudioAnimation(ivPlay,R.drawable.animation_play_audio2);
    } else {
      stopPlayAudioAnimation(ivPlay,R.drawable.animation_play_audio2);
    }

  }

  /**
   * Sets the given drawable id on the ImageView and casts it to Animatable before starting it. The
   * stop helper below does the same before stopping.
   */
  private void startPlayAudioAnimation(View view,int id) {
    ImageView img = (ImageView) view;
    img.setImageResource(id);
    Animatable animatable = (Animatable) img.getDrawable();
    animatable.start();
  }

  private void stopPlayAudioAnimation(View view,int id) {
    ImageView img = (ImageView) view;
    img.setImageResource(id);
    Animatable animatable = (Animatable) img.getDrawable();
    animatable.stop();
  }

}
