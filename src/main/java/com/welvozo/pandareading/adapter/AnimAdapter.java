/*
 * Renders a list of sections. Each row shows the section title, a visible "more" link and a nested
 * two-column grid of animations backed by its own AnimationListAdapter. Clicks are not handled
 * here. They go to two optional listener interfaces set from outside. The more link reports the
 * row position, and a grid cell reports both the row position and the cell's position inside that
 * row.
 */
package com.welvozo.pandareading.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.welvozo.pandareading.R;
import com.welvozo.pandareading.bean.AnimationMainBean;

public class AnimAdapter extends BaseQuickAdapter<AnimationMainBean.ChildrenBean, BaseViewHolder> {

    private ChildInterface mChildInterface;
    private MoreInterface mMoreInterface;


    public AnimAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, AnimationMainBean.ChildrenBean item) {
        // Read once at bind time and captured by both click lambdas below, so clicks report the
        // position the row had when it was bound.
        int position = helper.getLayoutPosition();
        helper.setText(R.id.tvTitle, item.getName());
        helper.getView(R.id.tvTitle).setVisibility(View.VISIBLE);
        helper.getView(R.id.tvSubtitle).setVisibility(View.GONE);
        TextView tvMore = helper.getView(R.id.tvMore);
        tvMore.setVisibility(View.VISIBLE);

        tvMore.setOnClickListener(v -> {
            if (null != mMoreInterface) {
                mMoreInterface.moreItemClick(v, position);
            }
        });

        RecyclerView mRecyclerViewChild = helper.getView(R.id.mRecyclerViewChild);
        // A new layout manager and a new child adapter are attached on every bind, so a recycled
        // row only shows this section's grid.
        mRecyclerViewChild.setLayoutManager(new GridLayoutManager(mRecyclerViewChild.getContext(),2,GridLayoutManager.VERTICAL,false));
        AnimationListAdapter mAdapter = new AnimationListAdapter(R.layout.item_img_tv_linear2,false);
        mRecyclerViewChild.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapter, view, position1) -> {
            if(null != mChildInterface){
                mChildInterface.childItemClick(view, position,position1);
            }
        });

        // setNewInstance hands this section's list to the child adapter as its data, after its
        // click listener is already in place.
        mAdapter.setNewInstance(item.getDonghuasList());

    }

    public ChildInterface getChildInterface() {
        return mChildInterface;
    }

    public void setChildInterface(ChildInterface mChildInterface) {
        this.mChildInterface = mChildInterface;
    }

    public MoreInterface getMoreInterface() { return mMoreInterface; }

    public void setMoreInterface(MoreInterface moreInterface) { mMoreInterface = moreInterface; }

    /**
     * Receives the outer row position and the cell position within that row's grid. For example,
     * (1, 0) is the first cell of the second section.
     */
    public interface ChildInterface{
        void childItemClick(View view, int position,int position1);
    }

    public interface MoreInterface{
        void moreItemClick(View view, int position);
    }

}
