/*
 * Lists audio categories as plain text rows, writing each MusicYiListBean's name into tvTitle. No
 * images, clicks or state are handled here.
 */
package com.welvozo.pandareading.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.welvozo.pandareading.R;
import com.welvozo.pandareading.bean.MusicYiListBean;

/**
 * 音频列表
 */
public class MusicYiAdapter extends BaseQuickAdapter<MusicYiListBean, BaseViewHolder> {

    public MusicYiAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, MusicYiListBean item) {
        helper.setText(R.id.tvTitle, item.getName());
    }
}
