/*
 * Binds one BookListBean to a cell. The cell shows the book's name, a level label, a read-only
 * three-star rating bar, a cover loaded through GlidePictureTool and a permission badge. Unlike
 * SongSortAdapter, the level label and rating bar are always made visible here.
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
import com.welvozo.pandareading.bean.BookListBean;
import com.welvozo.pandareading.utils.GlidePictureTool;
import com.welvozo.pandareading.view.AutoLinkStyleTextView;

public class SortAdapter extends BaseQuickAdapter<BookListBean, BaseViewHolder> {

    public SortAdapter(int layoutResId) {
        super(layoutResId);
    }


    @Override
    protected void convert(BaseViewHolder viewHolder, BookListBean bean) {
        // The level text is set in this chain and set again inside the check below. The label is
        // then made visible for every item, so an item without a level shows an empty label.
        viewHolder.setText(R.id.tvName, bean.getName())
                .setText(R.id.tvLevelNum, bean.getLevel());
        if (!TextUtils.isEmpty(bean.getLevel())) {
            viewHolder.getView(R.id.tvLevelNum).setVisibility(View.VISIBLE);
            viewHolder.setText(R.id.tvLevelNum, bean.getLevel());
        }
        TextView tvLevel = viewHolder.getView(R.id.tvLevelNum);
        tvLevel.setVisibility(View.VISIBLE);

        // The bar shows all three of three stars filled. As an indicator it cannot be changed by
        // touch.
        RatingBar ratingBar = viewHolder.getView(R.id.ratingbar);
        ratingBar.setRating(3);
        ratingBar.setNumStars(3);
        ratingBar.setIsIndicator(true);
        ratingBar.setVisibility(View.VISIBLE);


        ImageView imgPicture = viewHolder.getView(R.id.imgPicture);
        GlidePictureTool.glideImageAdapter(getContext(), bean.getImages(), imgPicture);
        AutoLinkStyleTextView tvFlag = viewHolder.getView(R.id.tvTip);


        // An empty or null permission hides the badge. Codes "0", "1" and "2" select the green,
        // black and red backgrounds, each with its own label text.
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
