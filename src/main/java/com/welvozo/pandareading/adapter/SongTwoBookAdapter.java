/*
 * Renders each SongBean.ChildrenBean as a group card with a title, a more link and a two-column
 * grid of its getErgesList() entries drawn by SongistAdapter. A tap on the more link or on a grid
 * entry is reported through MoreInterface or ChildInterface together with the card's position.
 * SongAdapter sets both interfaces before handing data to this adapter.
 */
package com.welvozo.pandareading.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.welvozo.pandareading.R;
import com.welvozo.pandareading.bean.SongBean;

public class SongTwoBookAdapter extends BaseQuickAdapter<SongBean.ChildrenBean, BaseViewHolder> {
    private ChildInterface mChildInterface;//内部子控件的监听
    private MoreInterface mMoreInterface;//内部一级item的更多监听

    public SongTwoBookAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, SongBean.ChildrenBean childrenBean) {
        // Captured at bind time and closed over by both click lambdas below, so each click reports
        // the position the card had when it was last bound.
        int firstPosition = viewHolder.getLayoutPosition();

        viewHolder.setText(R.id.tvTitle, childrenBean.getName());

        TextView tvTopTitle = viewHolder.getView(R.id.tvTitle);
        TextView tvTopSubtitle = viewHolder.getView(R.id.tvSubtitle);
        TextView tvMore = viewHolder.getView(R.id.tvMore);
        // The layout is shared with the outer rows. Here the title and more link are shown
        // explicitly and the subtitle hidden, so a recycled view ends up in this state.
        tvTopTitle.setVisibility(View.VISIBLE);
        tvTopSubtitle.setVisibility(View.GONE);
        tvMore.setVisibility(View.VISIBLE);
        // The more listener is reattached on each bind. The null check lets clicks be ignored
        // until setMoreInterface is called.
        tvMore.setOnClickListener(v -> {
            if (mMoreInterface != null) {
                mMoreInterface.moreItemClick(v, firstPosition);
            }
        });

        RecyclerView recyclerViewChild = viewHolder.getView(R.id.mRecyclerViewChild);
        // A vertical grid with a span of 2 places entries two per row. For example, five entries
        // fill three rows, with the last row half full.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(recyclerViewChild.getContext(), 2, RecyclerView.VERTICAL, false);
        recyclerViewChild.setLayoutManager(gridLayoutManager);

        SongistAdapter songistAdapter = new SongistAdapter(R.layout.item_img_tv_linear);
        recyclerViewChild.setAdapter(songistAdapter);
        // childPosition is the entry's index in childrenBean.getErgesList(), and it is paired with
        // the card's firstPosition.
        songistAdapter.setOnItemClickListener((adapter, view, childPosition) -> {
            if (mChildInterface != null) {
                mChildInterface.childItemClick(view, firstPosition, childPosition);
            }
        });
        // Assigns the entry list only after the click listener is attached.
        songistAdapter.setNewInstance(childrenBean.getErgesList());
    }


    public interface ChildInterface {
        void childItemClick(View view, int groupItemPosition, int chiledItemPosition);
    }

    public ChildInterface getChildInterface() {
        return mChildInterface;
    }

    public void setChildInterface(ChildInterface mChildInterface) {
        this.mChildInterface = mChildInterface;
    }

    public interface MoreInterface {
        void moreItemClick(View view, int firstPosition);
    }

    public MoreInterface getMoreInterface() {
        return mMoreInterface;
    }

    public void setMoreInterface(MoreInterface mMoreInterface) {
        this.mMoreInterface = mMoreInterface;
    }
}
