/*
 * Binds a collected song to a cell showing its name, its cover loaded through GlidePictureTool,
 * and an access badge derived from its permission code. Unlike the book adapters, it shows no
 * level label.
 */
package com.welvozo.pandareading.adapter;

import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.welvozo.pandareading.R;
import com.welvozo.pandareading.bean.SongCollectionBean;
import com.welvozo.pandareading.utils.GlidePictureTool;
import com.welvozo.pandareading.view.AutoLinkStyleTextView;

public class CollectionSongAdapter extends BaseQuickAdapter<SongCollectionBean.SongBean, BaseViewHolder> {


    public CollectionSongAdapter(int layoutResId) {

        super(layoutResId);

    }


    @Override
    protected void convert(BaseViewHolder helper, SongCollectionBean.SongBean item) {
        helper.getLayoutPosition();

        helper.setText(R.id.tvName, item.getName());

        // The song's image value is passed as is, with the adapter's context and the imgPicture
        // view.
        GlidePictureTool.glideImageAdapter(getContext(), item.getImages(),helper.getView(R.id.imgPicture));

        AutoLinkStyleTextView tvTip1 = helper.getView(R.id.tvTip);
        // The badge follows the same rules as the book lists. Null or empty hides it, "0" is the
        // green free label, "1" the black limited-free label and "2" the red VIP label.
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
