/*
 * Binds each HomeTitleBean to a row. The name goes into tvName. The picture is loaded with Glide
 * from the bean's images URL, or a bundled study icon is shown when that URL is empty.
 */
package com.welvozo.pandareading.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.welvozo.pandareading.R;
import com.welvozo.pandareading.bean.HomeTitleBean;

/**
 * 首页标题
 */
public class HomeTitleAdapter extends BaseQuickAdapter<HomeTitleBean, BaseViewHolder> {

    public HomeTitleAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeTitleBean item) {
        int position = helper.getLayoutPosition();
        helper.setText(R.id.tvName, item.getName());
        ImageView imgPicture = helper.getView(R.id.imgPicture);

        // An empty or null images value shows the local ic_study mipmap, so no Glide load is
        // started for that row.
        if (TextUtils.isEmpty(item.getImages())) {
            imgPicture.setImageResource(R.mipmap.ic_study);
        } else {
            Glide.with(getContext())
                    .load(item.getImages())
                    .into((ImageView) helper.getView(R.id.imgPicture));
        }
    }
}
