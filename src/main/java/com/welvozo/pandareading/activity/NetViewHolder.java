/*
 * Banner page holder that loads each BannerData's image path into the banner_image view with Glide
 * when a page is bound.
 */
package com.welvozo.pandareading.activity;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.welvozo.pandareading.R;
import com.welvozo.pandareading.base.BannerData;
import com.zhpan.bannerview.BaseViewHolder;

public class NetViewHolder extends BaseViewHolder<BannerData> {

    public NetViewHolder(View itemView) {
        super(itemView);
        ImageView imageView = findView(R.id.banner_image);
    }

    @Override
    public void bindData(BannerData data, int position, int pageSize) {
        // The image view is looked up again on each bind; position and pageSize are not used.
        ImageView imageView = findView(R.id.banner_image);
        Glide.with(imageView).load(data.getImagePath()).into(imageView);
    }
}
