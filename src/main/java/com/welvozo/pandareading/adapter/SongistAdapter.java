/*
 * Binds one SongListBean to a cell inside SongTwoBookAdapter's two-column grid. The cell shows the
 * entry's name, a cover loaded through GlidePictureTool and a permission badge. The badge is
 * hidden when there is no permission code and otherwise styled by code. Item clicks reach the
 * listener that SongTwoBookAdapter installs on this adapter.
 */
package com.welvozo.pandareading.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.welvozo.pandareading.R;
import com.welvozo.pandareading.bean.SongListBean;
import com.welvozo.pandareading.utils.GlidePictureTool;
import com.welvozo.pandareading.view.AutoLinkStyleTextView;

public class SongistAdapter extends BaseQuickAdapter<SongListBean, BaseViewHolder> {
    public SongistAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, SongListBean bookChildListBean) {
        int position = viewHolder.getLayoutPosition();

        viewHolder.setText(R.id.tvName, bookChildListBean.getName());
        ImageView imgPicture = viewHolder.getView(R.id.imgPicture);
        GlidePictureTool.glideImageAdapter(getContext(), bookChildListBean.getImages(), imgPicture);


        AutoLinkStyleTextView tvFlag = viewHolder.getView(R.id.tvTip);


        // An empty or null permission hides the badge. Codes "0", "1" and "2" select the green,
        // black and red backgrounds, each with its own label text.
        if (TextUtils.isEmpty(bookChildListBean.getPermission())) {
            tvFlag.setVisibility(View.GONE);
        } else {
            tvFlag.setVisibility(View.VISIBLE);
            if (TextUtils.equals("0", bookChildListBean.getPermission())) {
                tvFlag.setBackground(getContext().getResources().getDrawable(R.drawable.shape_alpha_green_three90));
                tvFlag.setText("免费");
            } else if (TextUtils.equals("1", bookChildListBean.getPermission())) {
                tvFlag.setBackground(getContext().getResources().getDrawable(R.drawable.shape_alpha_black_three90));
                tvFlag.setText("限免");
            } else if (TextUtils.equals("2", bookChildListBean.getPermission())) {
                tvFlag.setBackground(getContext().getResources().getDrawable(R.drawable.shape_alpha_red_three90));
                tvFlag.setText("VIP");
            }
        }



    }

}
