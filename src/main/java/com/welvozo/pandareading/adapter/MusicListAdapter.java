/*
 * Binds audio album entries to grid cells: a name, a cover image loaded through GlidePictureTool,
 * a permission badge, and a level-number view that is hidden on every bind.
 */
package com.welvozo.pandareading.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.welvozo.pandareading.R;
import com.welvozo.pandareading.bean.MusicYiListBean;
import com.welvozo.pandareading.utils.GlidePictureTool;
import com.welvozo.pandareading.view.AutoLinkStyleTextView;

/**
 * 绘本图书列表
 */
public class MusicListAdapter extends BaseQuickAdapter<MusicYiListBean.EarListBean, BaseViewHolder> {

    private boolean mHaveLevel = false;

    public MusicListAdapter(int layoutResId,boolean haveLevel) {
        super(layoutResId);
        mHaveLevel=haveLevel;

    }


    @Override
    protected void convert(BaseViewHolder helper, MusicYiListBean.EarListBean item) {
        int position = helper.getLayoutPosition();
        helper.setText(R.id.tvName, item.getName());

        GlidePictureTool.glideImageAdapter(getContext(),item.getImages(), (ImageView) helper.getView(R.id.imgPicture));
        AutoLinkStyleTextView tvTip=helper.getView(R.id.tvTip);
        // The permission sets the badge. "0" gives a green 免费 (free) tag, "1" a black 限免
        // (limited-time free) tag and "2" a red VIP tag. An empty or null value hides the badge.
        if (TextUtils.isEmpty(item.getPermission())) {
            //权限为空不显示
            tvTip.setVisibility(View.GONE);
        } else {
            // Any other non-empty value leaves the badge visible with the text and background it
            // already had.
            tvTip.setVisibility(View.VISIBLE);
            if (TextUtils.equals("0", item.getPermission())) {
                tvTip.setBackground(getContext().getResources().getDrawable(R.drawable.shape_alpha_green_three90));
                tvTip.setText("免费");
            } else if (TextUtils.equals("1", item.getPermission())) {
                tvTip.setBackground(getContext().getResources().getDrawable(R.drawable.shape_alpha_black_three90));
                tvTip.setText("限免");
            } else if (TextUtils.equals("2", item.getPermission())) {
                tvTip.setBackground(getContext().getResources().getDrawable(R.drawable.shape_alpha_red_three90));
                tvTip.setText("VIP");
            }
        }

        // tvLevelNum is hidden for every item.
        TextView tvLevelNum=helper.getView(R.id.tvLevelNum);
        tvLevelNum.setVisibility(View.GONE);
    }






}
