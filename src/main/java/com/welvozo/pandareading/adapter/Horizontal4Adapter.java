/*
 * Fills each cell of a four-across row from an EnglishDataBean.ChildrenBean: its name, its
 * difficulty text and a cover image loaded through GlidePictureTool.
 */
package com.welvozo.pandareading.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.welvozo.pandareading.R;
import com.welvozo.pandareading.bean.EnglishDataBean;
import com.welvozo.pandareading.utils.GlidePictureTool;

/**
 * 横向4个条目
 */
public class Horizontal4Adapter extends BaseQuickAdapter<EnglishDataBean.ChildrenBean, BaseViewHolder> {

    public Horizontal4Adapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, EnglishDataBean.ChildrenBean item) {
        int position = helper.getLayoutPosition();
        helper.setText(R.id.tvName, item.getName())
                .setText(R.id.tvLevel, item.getDifficulty());


        GlidePictureTool.glideImageAdapter(getContext(), item.getImage(), (ImageView) helper.getView(R.id.imgPicture));
        // tvTip is set to GONE on every bind, so no cell of this adapter ever shows the tip,
        // whatever the item holds.
        TextView tvTip=helper.getView(R.id.tvTip);
        tvTip.setVisibility(View.GONE);

    }
}
