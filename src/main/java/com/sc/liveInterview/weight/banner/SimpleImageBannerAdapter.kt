/*
 * Feeds BannerItem pages to the banner view. Every page uses the same layout, gets a
 * SimpleImageBannerViewHolder, and is bound by handing the item to that holder.
 */
package com.sc.liveInterview.weight.banner

import android.view.View
import com.welvozo.pandareading.R
import com.zhpan.bannerview.BaseBannerAdapter

/**
 * Description: SimpleImageBannerAdapter
 **/
class SimpleImageBannerAdapter : BaseBannerAdapter<BannerItem,SimpleImageBannerViewHolder>(){
    /**
     * 该Item 对应的布局
     */
    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_net
    }
    /**
     * 创建ViewHolder
     */

    override fun createViewHolder(itemView: View, viewType: Int): SimpleImageBannerViewHolder {
        return SimpleImageBannerViewHolder(itemView)
    }

    override fun onBind(
        holder: SimpleImageBannerViewHolder?,
        data: BannerItem?,
        position: Int,
        pageSize: Int
    ) {
        // Both holder and data may be null. A null holder skips binding, but a null item is still
        // passed on for the holder to handle.
        holder?.bindData(data,position,pageSize)
    }
}
