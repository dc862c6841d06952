/*
 * Binds BookDataBean2 items to rows with the item's title and an image loaded through
 * GlidePictureTool. For every item, tvSelect and tvAnswer get the fixed letters "B" and "C", not
 * data from the bean.
 */
package com.welvozo.pandareading.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.welvozo.pandareading.R;
import com.welvozo.pandareading.bean.BookDataBean2;
import com.welvozo.pandareading.utils.GlidePictureTool;

public class MyWrongAdapter extends BaseQuickAdapter<BookDataBean2, BaseViewHolder> {

  public MyWrongAdapter(int layoutResId) {
    super(layoutResId);
  }

  @Override
  protected void convert(BaseViewHolder helper, BookDataBean2 item) {
    int position = helper.getLayoutPosition();
    helper.setText(R.id.tvName, item.getTitle())
      .setText(R.id.tvSelect,"B")
      .setText(R.id.tvAnswer,"C")
    ;

    GlidePictureTool.glideImageAdapter(getContext(),item.getImage(), (ImageView) helper.getView(R.id.imgPicture));
  }


}
