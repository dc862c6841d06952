/*
 * Binds one SongListBean to a cell. The cell gets the entry's name and a cover loaded through
 * GlidePictureTool. It also shows a level label only when the constructor enables levels and the
 * entry has one, and a permission badge chosen from the permission code. The rating bar in the
 * layout is configured but kept hidden by this adapter.
 */
package com.welvozo.pandareading.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.welvozo.pandareading.R;
import com.welvozo.pandareading.bean.SongListBean;
import com.welvozo.pandareading.utils.GlidePictureTool;
import com.welvozo.pandareading.view.AutoLinkStyleTextView;

public class SongSortAdapter extends BaseQuickAdapter<SongListBean, BaseViewHolder> {
    /**
     * Set once in the constructor. When false, the level label is hidden for every item whatever
     * its level value.
     */
    private boolean mHaveLevel = false;

    public SongSortAdapter(int layoutResId, boolean mHaveLevel) {
        super(layoutResId);
        this.mHaveLevel = mHaveLevel;
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, SongListBean bean) {
        viewHolder.setText(R.id.tvName, bean.getName());

        // The bar is set to three of three stars and made read-only, then hidden, so it never
        // appears in cells bound here.
        RatingBar ratingBar = viewHolder.getView(R.id.ratingbar);
        ratingBar.setRating(3);
        ratingBar.setNumStars(3);
        ratingBar.setIsIndicator(true);
        ratingBar.setVisibility(View.GONE);


        ImageView imgPicture = viewHolder.getView(R.id.imgPicture);
        GlidePictureTool.glideImageAdapter(getContext(), bean.getImages(), imgPicture);

        TextView tvLevel = viewHolder.getView(R.id.tvLevelNum);
        // Both branches set visibility explicitly, so a recycled cell does not keep the previous
        // item's level label state.
        if (mHaveLevel && !TextUtils.isEmpty(bean.getLevel())) {
            viewHolder.getView(R.id.tvLevelNum).setVisibility(View.VISIBLE);
            viewHolder.setText(R.id.tvLevelNum, bean.getLevel());
        } else {
            tvLevel.setVisibility(View.GONE);
        }
        AutoLinkStyleTextView tvFlag = viewHolder.getView(R.id.tvTip);



        // An empty or null permission hides the badge. Code "0" picks the green background, "1"
        // the black one and "2" the red one, each with its own label text.
        if (TextUtils.isEmpty(bean.getPermission())) {
            tvFlag.setVisibility(View.GONE);
        } else {
            tvFlag.setVisibility(View.VISIBLE);
            if (TextUtils.equals("0", bean.getPermission())) {
                tvFlag.setBackground(getContext().getResources().getDrawable(R.drawable.shape_alpha_green_three90));
                tvFlag.setText("免费");
            } else if (TextUtils.equals("1", bean.getPermission())) {
                tvFlag.setBackground(getContext().getResources().getDrawable(R.drawable.shape_alpha_black_three90));
                tvFlag.setText("限免");
            } else if (TextUtils.equals("2", bean.getPermission())) {
                tvFlag.setBackground(getContext().getResources().getDrawable(R.drawable.shape_alpha_red_three90));
                tvFlag.setText("VIP");
            }
        }

    }

}
