/*
 * Binds a section entry to a cell showing its name and its icon, with image loading delegated to
 * GlidePictureTool using the adapter's context.
 */
package com.welvozo.pandareading.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.welvozo.pandareading.R;
import com.welvozo.pandareading.bean.AnimationMainBean;
import com.welvozo.pandareading.utils.GlidePictureTool;

public class AnimTitleAdapter extends BaseQuickAdapter<AnimationMainBean.ChildrenBean, BaseViewHolder> {

    public AnimTitleAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, AnimationMainBean.ChildrenBean item) {
        helper.getLayoutPosition();
        helper.setText(R.id.tvName, item.getName());

        // The item's icon value is passed to GlidePictureTool as is, together with the target
        // ImageView.
        GlidePictureTool.glideImageAdapter(getContext(), item.getIcon(), helper.getView(R.id.imgPicture));
    }
}
