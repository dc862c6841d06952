/*
 * Shows the picture-book categories as cells with a name and an image. The mIsTitle flag is fixed
 * at construction and decides whether an item's icon or its image is loaded.
 */
package com.welvozo.pandareading.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.welvozo.pandareading.R;
import com.welvozo.pandareading.bean.EnglishDataBean;
import com.welvozo.pandareading.utils.GlidePictureTool;

/**
 * 首页的 绘本分类
 */
public class ImgNameAdapter extends BaseQuickAdapter<EnglishDataBean.ChildrenBean, BaseViewHolder> {

    /**
     * Set once in the constructor; when true, convert prefers the icon URL over the image URL.
     */
    private boolean mIsTitle = false;

    public ImgNameAdapter(int layoutResId, boolean isTitle) {
        super(layoutResId);
        mIsTitle = isTitle;
    }


    @Override
    protected void convert(BaseViewHolder helper, EnglishDataBean.ChildrenBean item) {
        int position = helper.getLayoutPosition();
        helper.setText(R.id.tvName, item.getName());

        // 标题模式优先用图标，否则退回到图片
        String url = "";
        // Example: with mIsTitle true and an empty icon, the image URL is used. If both are empty,
        // url stays "" and is still passed to GlidePictureTool.
        if (mIsTitle && !TextUtils.isEmpty(item.getIcon())) {
            url = item.getIcon();
        } else if (!TextUtils.isEmpty(item.getImage())) {
            url = item.getImage();
        }
        GlidePictureTool.glideImageAdapter(getContext(),url, (ImageView) helper.getView(R.id.imgPicture));
    }
}
