/*
 * Lists withdrawal records, each showing the amount with a currency sign, the time and the review
 * status. The divider is hidden on the row at position 0.
 */
package com.welvozo.pandareading.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.welvozo.pandareading.R;
import com.welvozo.pandareading.bean.CashourRecordBean;

public class CashOutAdapter extends BaseQuickAdapter<CashourRecordBean, BaseViewHolder> {

    public CashOutAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, CashourRecordBean item) {
        // The layout position is read at bind time to decide the divider. Position 0 is the only
        // row where the divider is hidden.
        int position = helper.getLayoutPosition();

        // The amount is prefixed with ￥, so a price of 50 shows as ￥50.
        helper.setText(R.id.tvMoney,"￥"+item.getPrice())
                .setText(R.id.tvTime,item.getCrtTime());

        View viewLine = helper.getView(R.id.viewLine);
        if(position == 0){
            viewLine.setVisibility(View.GONE);
        } else {
            viewLine.setVisibility(View.VISIBLE);
        }

        TextView tvType = helper.getView(R.id.tvType);
        // Status "0" (pending) and status "1" (approved) use the dark text color. Status "2"
        // (rejected) is shown in red.
        if(TextUtils.equals("0",item.getStatus())){
            tvType.setText("待审核");
            tvType.setTextColor(getContext().getResources().getColor(R.color.black_333));
        }else if(TextUtils.equals("1",item.getStatus())){
            tvType.setText("审核成功");
            tvType.setTextColor(getContext().getResources().getColor(R.color.black_333));
        }else if(TextUtils.equals("2",item.getStatus())){
            tvType.setText("审核失败");
            tvType.setTextColor(getContext().getResources().getColor(R.color.red_DB1B3A));
        }

    }
}
