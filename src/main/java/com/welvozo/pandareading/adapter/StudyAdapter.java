/*
 * Formats one StudyCountListBean into a row of four texts: a shortened date, minutes studied, a
 * book count and a word count, each number followed by its unit suffix.
 */
package com.welvozo.pandareading.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.welvozo.pandareading.R;
import com.welvozo.pandareading.bean.StudyCountListBean;

public class StudyAdapter extends BaseQuickAdapter<StudyCountListBean, BaseViewHolder> {


    public StudyAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, StudyCountListBean studyCountListBean) {
        // createTime must have at least two characters, or substring throws. The first two
        // characters are dropped and each hyphen becomes a dot, so a value shaped "xxAA-BB-CC"
        // shows as "AA.BB.CC".
        viewHolder
                .setText(R.id.tvTime, studyCountListBean.createTime.substring(2).replace("-", "."))
                .setText(R.id.tvStudyTime, studyCountListBean.length + "分钟")
                .setText(R.id.tvBookNum, studyCountListBean.booknum + "本")
                .setText(R.id.tvWordNum, studyCountListBean.wordnum + "个");
    }
}
