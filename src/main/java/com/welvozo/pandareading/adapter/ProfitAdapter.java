/*
 * Shows earnings records as rows: the name, the price with a yuan sign in front, and the date part
 * of the creation time.
 */
package com.welvozo.pandareading.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.welvozo.pandareading.R;
import com.welvozo.pandareading.bean.ProfitListBean;

/**
 * 收益记录列表
 */
public class ProfitAdapter extends BaseQuickAdapter<ProfitListBean.RecordsBean, BaseViewHolder> {

    public ProfitAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProfitListBean.RecordsBean item) {
        int position = helper.getLayoutPosition();
        // substring(0,10) keeps the first ten characters, so "2024-01-05 10:20:30" gives
        // "2024-01-05". A createTime shorter than ten characters throws
        // StringIndexOutOfBoundsException.
        helper.setText(R.id.tvName, item.getAmeName())
        .setText(R.id.tvMoney,"￥"+item.getPrice())
                .setText(R.id.tvTime,item.getCreateTime().substring(0,10));


    }
}
