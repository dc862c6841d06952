/*
 * Renders each SongBean.ChildrenBean as a named icon tile for the horizontal strip in
 * SongAdapter's type 1 rows. Item clicks reach the listener that SongAdapter installs on this
 * adapter.
 */
package com.welvozo.pandareading.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.welvozo.pandareading.R;
import com.welvozo.pandareading.bean.SongBean;
import com.welvozo.pandareading.utils.GlidePictureTool;

public class SongTitleAdapter extends BaseQuickAdapter<SongBean.ChildrenBean, BaseViewHolder> {

    public SongTitleAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, SongBean.ChildrenBean bean) {
        int position = viewHolder.getLayoutPosition();

        viewHolder.setText(R.id.tvName, bean.getName());
        ImageView imgPicture = viewHolder.getView(R.id.imgPicture);

        // Items with this one fixed name get a bundled mipmap icon. All other names, including a
        // null name, which TextUtils.equals treats as unequal, load getIcon() through
        // GlidePictureTool.
        if (TextUtils.equals("收藏", bean.getName())) {
            imgPicture.setImageResource(R.mipmap.ic_shoucang_song);
        } else {
            GlidePictureTool.glideImageAdapter(getContext(), bean.getIcon(), viewHolder.getView(R.id.imgPicture));
        }
    }
}
