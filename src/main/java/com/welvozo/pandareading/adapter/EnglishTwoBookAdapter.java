/*
 * Shows each ChildrenBean as a title, a subtitle, an always visible More button and a nested
 * BookListAdapter of its books. Clicks on More or on a book are passed to two optional callbacks,
 * with the group index captured when the row is bound.
 */
package com.welvozo.pandareading.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.welvozo.pandareading.R;
import com.welvozo.pandareading.bean.EnglishDataBean;
import com.welvozo.pandareading.utils.MyLogUtils;

public class EnglishTwoBookAdapter extends BaseQuickAdapter<EnglishDataBean.ChildrenBean, BaseViewHolder> {
    private MoreInterface mMoreInterface;
    private ChildInterface mChildInterface;

    public EnglishTwoBookAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, EnglishDataBean.ChildrenBean item) {
        // This position indexes the list last given to setNewInstance, and callers use it to look
        // up the group in that list.
        int position = helper.getLayoutPosition();
        helper.setText(R.id.tvTitle, item.getTitle())
                .setText(R.id.tvSubtitle, item.getSubtitle());
        helper.getView(R.id.tvTitle).setVisibility(View.VISIBLE);
        helper.getView(R.id.tvSubtitle).setVisibility(View.VISIBLE);

        TextView tvMore = helper.getView(R.id.tvMore);
        tvMore.setVisibility(View.VISIBLE);
        tvMore.setOnClickListener(view->{
            MyLogUtils.debug("-----more----groupPosition: "+position);
            if (mMoreInterface != null) {
                mMoreInterface.moreItemClick(view,position);
            }
        });

        RecyclerView mRecyclerViewChild = helper.getView(R.id.mRecyclerViewChild);
        // A new book adapter is created on every bind, and its click listener reports both the
        // group and the child index.
        BookListAdapter bookListAdapter = new BookListAdapter(R.layout.item_img_tv_linear, false);
        mRecyclerViewChild.setAdapter(bookListAdapter);
        bookListAdapter.setNewInstance(item.getBooksList());
        bookListAdapter.setOnItemClickListener((adapter, view, i) -> {
            MyLogUtils.debug("-----child book----groupPosition: "+position);
            if (mChildInterface != null) {
                mChildInterface.childItemClick(view,position,i);
            }
        });
    }

    public interface MoreInterface {
        void moreItemClick(View view, int groupPosition);
    }

    public interface ChildInterface {
        void childItemClick(View view, int groupPosition, int childPosition);
    }

    public ChildInterface getChildInterface() {
        return mChildInterface;
    }

    public void setChildInterface(ChildInterface childInterface) {
        mChildInterface = childInterface;
    }

    public MoreInterface getMoreInterface() {
        return mMoreInterface;
    }

    public void setMoreInterface(MoreInterface moreInterface) {
        mMoreInterface = moreInterface;
    }

}
