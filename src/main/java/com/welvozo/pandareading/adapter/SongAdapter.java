/*
 * Shows the song page as a list whose rows each hold a nested RecyclerView. Type 1 rows show a
 * horizontal strip of SongTitleAdapter tiles. Type 2 rows show a vertical list of
 * SongTwoBookAdapter group cards, and each card holds a two-column grid of SongListBean entries.
 * Clicks inside the nested adapters are mapped back to data in the enclosing SongBean and passed
 * to the two listeners set on this adapter. The lambdas read the listener fields only when a click
 * happens, so a listener set after binding still receives clicks.
 */
package com.welvozo.pandareading.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.welvozo.pandareading.R;
import com.welvozo.pandareading.bean.SongBean;
import com.welvozo.pandareading.bean.SongListBean;

import java.util.List;

public class SongAdapter extends BaseMultiItemQuickAdapter<SongBean, BaseViewHolder> {
    private OnSongItemClickListener onSongItemClickListener;
    private OnSongBookClickListener onSongBookClickListener;
    private FragmentManager fragmentManager;
    /**
     * Used only by type 1 rows, where it decides whether the viewLine divider is visible. Type 2
     * rows leave that view untouched.
     */
    private boolean mHaveLine = false;

    public SongAdapter(List<SongBean> data, FragmentManager fragmentManager, boolean mHaveLine) {
        super(data);
        this.fragmentManager = fragmentManager;
        this.mHaveLine = mHaveLine;
        // Both item types inflate the same layout and differ only in how convert configures it.
        addItemType(1, R.layout.item_recycleview);
        addItemType(2, R.layout.item_recycleview);

        // Registers tvChange and tvTitle with the base adapter's child-click dispatch, which is
        // separate from the two song listeners below. convert never references tvChange.
        addChildClickViewIds(R.id.tvChange, R.id.tvTitle);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, SongBean item) {
        int position = viewHolder.getLayoutPosition();
        switch (item.getItemType()) {
            case 1:
                TextView tvTopTitle = viewHolder.getView(R.id.tvTitle);
                TextView tvTopSubtitle = viewHolder.getView(R.id.tvSubtitle);
                TextView tvTopMore = viewHolder.getView(R.id.tvMore);
                RecyclerView topChildRecyclerView = viewHolder.getView(R.id.mRecyclerViewChild);
                // A new layout manager and child adapter are built on every bind, so a recycled
                // holder gets a fresh nested list instead of the previous item's.
                LinearLayoutManager topManager = new LinearLayoutManager(getContext());
                topManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                topChildRecyclerView.setLayoutManager(topManager);

                View viewLine = viewHolder.getView(R.id.viewLine);

                // Type 1 rows hide all header text, leaving only the tile strip and, when
                // mHaveLine is set, the divider.
                tvTopTitle.setVisibility(View.GONE);
                tvTopSubtitle.setVisibility(View.GONE);
                tvTopMore.setVisibility(View.GONE);
                viewLine.setVisibility(mHaveLine ? View.VISIBLE : View.GONE);

                SongTitleAdapter songTitleAdapter = new SongTitleAdapter(R.layout.item_img_tv_title_grid);
                topChildRecyclerView.setAdapter(songTitleAdapter);
                // positionTitle is the tile's index in item.getChildren(), and it selects the
                // group id and name to report. The type argument is the row type, 1.
                songTitleAdapter.setOnItemClickListener((adapter, view, positionTitle) -> {
                    if (onSongItemClickListener != null) {
                        onSongItemClickListener.onSongItemClick(view, item.getChildren().get(positionTitle).getGroupId(), item.getChildren().get(positionTitle).getName(), positionTitle, item.getItemType());
                    }
                });
                // Hands the children list to the child adapter after its listener is in place.
                songTitleAdapter.setNewInstance(item.getChildren());
                break;
            case 2:
                TextView tvCenterTitle = viewHolder.getView(R.id.tvTitle);
                TextView tvCenterMore = viewHolder.getView(R.id.tvMore);
                RecyclerView centerChildRecyclerView = viewHolder.getView(R.id.mRecyclerViewChild);
                LinearLayoutManager centerManager = new LinearLayoutManager(getContext());
                centerManager.setOrientation(LinearLayoutManager.VERTICAL);
                centerChildRecyclerView.setLayoutManager(centerManager);

                // Each ChildrenBean of this row becomes one group card in the vertical child list.
                SongTwoBookAdapter bookAdapter = new SongTwoBookAdapter(R.layout.item_recycleview);
                centerChildRecyclerView.setAdapter(bookAdapter);
                // position1 indexes item.getChildren() and childPosition indexes that group's
                // getErgesList(). For example, tapping the third entry of the second group sends
                // getChildren().get(1).getErgesList().get(2), with childPosition 2, position1 1
                // and the fixed type 4.
                bookAdapter.setChildInterface((view, position1, childPosition) -> {
                    if (onSongBookClickListener != null) {
                        onSongBookClickListener.onSongBookClick(view,
                                item.getChildren().get(position1).getErgesList().get(childPosition),
                                childPosition, position1, 4);
                    }
                });
                // A group card's more link reports that group's id and name through the same
                // listener as type 1 tiles, but with type 4. The receiver can therefore tell a
                // tile tap (1) from a group's more tap (4).
                bookAdapter.setMoreInterface((view, position1) -> {
                    if (onSongItemClickListener != null) {
                        onSongItemClickListener.onSongItemClick(view, item.getChildren().get(position1).getGroupId(), item.getChildren().get(position1).getName(), position1, 4);
                    }
                });
                // The row-level more link is hidden because each group card shows its own.
                tvCenterMore.setVisibility(View.GONE);
                bookAdapter.setNewInstance(item.getChildren());
                break;
        }
    }

    public interface OnSongItemClickListener {
        void onSongItemClick(View view, String groupId, String title, int childPosition, int type);
    }

    public void setOnSongItemClickListener(OnSongItemClickListener onSongItemClickListener) {
        this.onSongItemClickListener = onSongItemClickListener;
    }

    public interface OnSongBookClickListener {
        /**
         * As called from type 2 rows, groupItemPosition carries the entry's index within its group
         * and firstPosition carries the group's index in the row.
         */
        void onSongBookClick(View view, SongListBean bookListBean, int groupItemPosition, int firstPosition, int type);
    }

    public void setOnSongBookClickListener(OnSongBookClickListener onSongBookClickListener) {
        this.onSongBookClickListener = onSongBookClickListener;
    }


}
