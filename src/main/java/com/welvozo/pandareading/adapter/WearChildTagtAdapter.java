/*
 * Shows each WearEarSecondBean as a tag chip with its name and a selected or normal background.
 * isChecked() is read on every bind, so the chip shows the bean's state as of its last bind.
 */
package com.welvozo.pandareading.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.welvozo.pandareading.R;
import com.welvozo.pandareading.bean.WearEarSecondBean;

public class WearChildTagtAdapter extends BaseQuickAdapter<WearEarSecondBean, BaseViewHolder> {
    public WearChildTagtAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, WearEarSecondBean wearEarSecondBean) {

        viewHolder.setText(R.id.tv_child, wearEarSecondBean.getName());
        //是否选择
        if (wearEarSecondBean.isChecked()) {
            // Both branches set the background, so a recycled chip never keeps the previous item's
            // selected look.
            viewHolder.setBackgroundResource(R.id.root, R.drawable.shape_second_tag_select);
        } else {
            viewHolder.setBackgroundResource(R.id.root, R.drawable.shape_second_tag);
        }
    }
}
