/*
 * Shows one banner page by filling its image view from a BannerItem.
 */
package com.sc.liveInterview.weight.banner

import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.welvozo.pandareading.R
import com.zhpan.bannerview.BaseViewHolder

/**
 * Description: SimpleImageBannerViewHolder banner的ViewHolder
 **/
class SimpleImageBannerViewHolder(view:View):BaseViewHolder<BannerItem>(view)
{
    override fun bindData(data: BannerItem?, position: Int, pageSize: Int) {
        val bannerImage: ImageView = findView(R.id.banner_image)
        val url = data?.url
        // A non-empty url wins and is loaded with Glide. Otherwise a positive resId is used. If
        // there is neither, the view keeps whatever image it already had.
        if (!url.isNullOrEmpty()) {
            Glide.with(bannerImage.context).load(url).skipMemoryCache(false).into(bannerImage)
        } else if (data != null && data.resId > 0) {
            bannerImage.setImageResource(data.resId)
        }
    }
}
