/*
 * Shows search results as rows of a book cover loaded through GlidePictureTool, with the book's
 * name and level text.
 */
package com.welvozo.pandareading.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.welvozo.pandareading.R;
import com.welvozo.pandareading.bean.BookListBean;
import com.welvozo.pandareading.utils.GlidePictureTool;

/**
 * 搜索列表
 */
public class SearchAdapter extends BaseQuickAdapter<BookListBean, BaseViewHolder> {

    public SearchAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, BookListBean item) {
        GlidePictureTool.glideImageAdapter(getContext(),item.getImages(), (ImageView) helper.getView(R.id.imgPicture));
        // The level is shown exactly as the bean holds it, with no formatting.
        helper.setText(R.id.tvName, item.getName())
                .setText(R.id.tvLevel, item.getLevel()
                );
    }
}
