/*
 * Supplies the guide pager's pages: each page is inflated from item_net and wrapped in a
 * NetViewHolder. It is bound by handing its BannerData, position and page count to the holder's
 * bindData.
 */
package com.welvozo.pandareading.activity;

import android.view.View;

import com.welvozo.pandareading.R;
import com.welvozo.pandareading.base.BannerData;
import com.zhpan.bannerview.BaseBannerAdapter;

/*
 * 自定义adapter样式
 * */
public class GuideAdapter extends BaseBannerAdapter<BannerData, NetViewHolder> {


    @Override
    protected void onBind(NetViewHolder holder, BannerData data, int position, int pageSize) {
        holder.bindData(data, position, pageSize);
    }

    @Override
    public NetViewHolder createViewHolder(View itemView, int viewType) {
        return new NetViewHolder(itemView);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_net;
    }
}
