/*
 * Binds a collected book to a cell with its name, an optional level label, its cover and an access
 * badge. Unlike BookListAdapter there is no flag here: the level shows whenever the book has a
 * non-empty level.
 */
package com.welvozo.pandareading.adapter;

import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.welvozo.pandareading.R;
import com.welvozo.pandareading.bean.CollectionBean;
import com.welvozo.pandareading.utils.GlidePictureTool;
import com.welvozo.pandareading.view.AutoLinkStyleTextView;

public class CollectionBookAdapter extends BaseQuickAdapter<CollectionBean.BookBean, BaseViewHolder> {

    public CollectionBookAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, CollectionBean.BookBean item) {
        helper.getLayoutPosition();

        helper.setText(R.id.tvName, item.getName());

        // A null or empty level hides tvLevelNum. Otherwise the label is made visible and set, so
        // a level of "2" shows 2.
        if(!TextUtils.isEmpty(item.getLevel())){
            helper.getView(R.id.tvLevelNum).setVisibility(View.VISIBLE);
            helper.setText(R.id.tvLevelNum,item.getLevel());
        }else{
            helper.getView(R.id.tvLevelNum).setVisibility(View.GONE);
        }

        // The cover image value goes to GlidePictureTool unchanged, along with the target view.
        GlidePictureTool.glideImageAdapter(getContext(), item.getImages(),helper.getView(R.id.imgPicture));

        AutoLinkStyleTextView tvTip1 = helper.getView(R.id.tvTip);
        // The badge follows the permission code. Null or empty hides it, "0" gives the green free
        // label, "1" the black limited-free label and "2" the red VIP label.
        if(TextUtils.isEmpty(item.getPermission())){
            tvTip1.setVisibility(View.GONE);
        }else{
            tvTip1.setVisibility(View.VISIBLE);
            if(TextUtils.equals("0", item.getPermission())){
                tvTip1.setBackground(getContext().getResources().getDrawable(R.drawable.shape_alpha_green_three90));
                tvTip1.setText("免费");
            }else if(TextUtils.equals("1",item.getPermission())){
                tvTip1.setBackground(getContext().getResources().getDrawable(R.drawable.shape_alpha_black_three90));
                tvTip1.setText("限免");
            }else if(TextUtils.equals("2",item.getPermission())){
                tvTip1.setBackground(getContext().getResources().getDrawable(R.drawable.shape_alpha_red_three90));
                tvTip1.setText("VIP");
            }

        }

    }
}
