/*
 * Binds a book to a cell with its name, cover, access badge and an optional level label. The
 * haveLevel constructor flag fixes, per adapter, whether the level can appear at all. Even when it
 * can, the level shows only for a book with a non-empty level.
 */
package com.welvozo.pandareading.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.welvozo.pandareading.R;
import com.welvozo.pandareading.bean.BookListBean;
import com.welvozo.pandareading.utils.GlidePictureTool;
import com.welvozo.pandareading.view.AutoLinkStyleTextView;

public class BookListAdapter extends BaseQuickAdapter<BookListBean, BaseViewHolder> {

    /**
     * Set once in the constructor. When false, tvLevelNum is hidden on every row.
     */
    private boolean mHaveLevel = false;

    public BookListAdapter(int layoutResId, boolean haveLevel) {

        super(layoutResId);
        mHaveLevel = haveLevel;

    }


    @Override
    protected void convert(BaseViewHolder helper, BookListBean item) {
        helper.getLayoutPosition();

        helper.setText(R.id.tvName, item.getName());

        // The cover is loaded through GlidePictureTool with the book's image value as given.
        GlidePictureTool.glideImageAdapter(getContext(), item.getImages(),helper.getView(R.id.imgPicture));

        AutoLinkStyleTextView tvTip1 = helper.getView(R.id.tvTip);
        // A null or empty permission hides the badge. Codes "0", "1" and "2" select the free,
        // limited-free and VIP styles.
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
        TextView tvLevelNum = helper.getView(R.id.tvLevelNum);
        // For example, with haveLevel true and level "3", the label shows 3. With haveLevel true
        // and an empty level, or with haveLevel false, the label is hidden.
        if (mHaveLevel) {
            if(!TextUtils.isEmpty(item.getLevel())){
                helper.getView(R.id.tvLevelNum).setVisibility(View.VISIBLE);
                helper.setText(R.id.tvLevelNum, item.getLevel());
            }else{
                tvLevelNum.setVisibility(View.GONE);
            }
        }else {
            tvLevelNum.setVisibility(View.GONE);
        }
    }
}
