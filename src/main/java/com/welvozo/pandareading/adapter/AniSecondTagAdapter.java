/*
 * Binds a second-level tag to a chip that shows the tag's name and uses a selected or unselected
 * background depending on the item's checked flag.
 */
package com.welvozo.pandareading.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.welvozo.pandareading.R;
import com.welvozo.pandareading.bean.AnimationFirstBean;

public class AniSecondTagAdapter extends BaseQuickAdapter<AnimationFirstBean.AnimationSecondBean, BaseViewHolder> {

    public AniSecondTagAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, AnimationFirstBean.AnimationSecondBean item) {

        helper.setText(R.id.tv_child,item.getName());

        // Both branches set the background, so a recycled row never keeps the selection look of
        // the tag it showed before.
        if(item.isChecked()){
            helper.setBackgroundResource(R.id.root, R.drawable.shape_second_tag_select);
        }else{
            helper.setBackgroundResource(R.id.root, R.drawable.shape_second_tag);
        }
    }
}
