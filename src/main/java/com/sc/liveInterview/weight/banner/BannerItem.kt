package com.sc.liveInterview.weight.banner

/**
 * Description: BannerItem 自定义的数据model类
 **/
data class BannerItem(
    var id:Int?,
    var link:Int?,
    var url:String="",
    var resId: Int,
    var title: String = "",
    var des: String = "",
    var content: String = ""
)
