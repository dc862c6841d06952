/*
 * Lists a book's vocabulary words, each as its name over a picture that Glide loads from the
 * word's file URL.
 */
package com.welvozo.pandareading.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.welvozo.pandareading.R;
import com.welvozo.pandareading.bean.BookDetialBean;

/**
 * 绘本的关键词
 */
public class KeyWordsAdapter extends BaseQuickAdapter<BookDetialBean.VocabularyBean, BaseViewHolder> {

    public KeyWordsAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, BookDetialBean.VocabularyBean item) {
        int position = helper.getLayoutPosition();
        helper.setText(R.id.tvName, item.getName());
        // centerCrop fills the whole ImageView and trims the edges of pictures whose aspect ratio
        // differs from the view.
        Glide.with(getContext())
                .load(item.getFileurl())
                .error(item.getFileurl())
                .centerCrop()
                .into((ImageView) helper.getView(R.id.imgPicture));
    }
}
