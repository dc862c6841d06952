/*
 * Binds one WearEarListBean to a card by building two nested RecyclerViews on each bind, each with
 * its own new adapter and layout manager. Chip taps open WearEarSecondActivity with the chosen
 * group's data as Intent extras. Track taps open MusicDetialActivity unless the permission check
 * stops them.
 */
package com.welvozo.pandareading.adapter;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.welvozo.pandareading.R;
import com.welvozo.pandareading.UserInfo;
import com.welvozo.pandareading.bean.MusicYiListBean;
import com.welvozo.pandareading.bean.WearEarListBean;
import com.welvozo.pandareading.bean.WearEarSecondBean;
import com.welvozo.pandareading.ui.home.MusicDetialActivity;
import com.welvozo.pandareading.ui.home.WearEarSecondActivity;
import com.welvozo.pandareading.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Ear-training category card: a coloured header, a horizontal row of group chips and a preview
 * of at most three tracks.
 */
public class WearFirstAdapter extends BaseQuickAdapter<WearEarListBean, BaseViewHolder> {

    public WearFirstAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, WearEarListBean item) {

        helper.setText(R.id.tv_title, item.getName());

        //标题背景色
        CardView item_root = helper.getView(R.id.item_root);
        // Color.parseColor throws on null or unparsable text, which would fail this bind.
        item_root.setCardBackgroundColor(Color.parseColor(item.getColor()));

        //标签
        RecyclerView rv_second_item = helper.getView(R.id.rv_second_item);
        // A fresh layout manager and adapter on each bind mean a recycled holder never shows a
        // previous item's chips.
        rv_second_item.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        WearChildTagtAdapter secondTagAdapter = new WearChildTagtAdapter(R.layout.item_second_tag);
        rv_second_item.setAdapter(secondTagAdapter);
        // The chips get a copy of the children, or null when there are none; the click handler
        // reads the bean's own list, which has the same order.
        secondTagAdapter.setList(item.getChildren() == null ? null : new ArrayList<WearEarSecondBean>(item.getChildren()));
        // groupID is sent as a String by concatenation with ""; childCount and name go as they
        // are.
        secondTagAdapter.setOnItemClickListener((adapter, view, position1) ->
                getContext().startActivity(new Intent(getContext(), WearEarSecondActivity.class)
                        .putExtra("groupID", "" + item.getChildren().get(position1).getGroupId())
                        .putExtra("childCount", item.getChildren().get(position1).getChildrenCount())
                        .putExtra("name", item.getChildren().get(position1).getName())));

        //音频列表 3个
        RecyclerView rv_wear_item = helper.getView(R.id.rv_wear_item);
        // Three columns fit the at most three tracks in one row.
        rv_wear_item.setLayoutManager(new GridLayoutManager(getContext(), 3, GridLayoutManager.VERTICAL, false));
        MusicListAdapter musicListAdapter = new MusicListAdapter(R.layout.item_img_tv_sj, false);
        rv_wear_item.setAdapter(musicListAdapter);

        List<MusicYiListBean.EarListBean> earList = item.getEarList();
        // With five tracks, subList(0, 3) shows the first three; subList is a view of earList, not
        // a copy. A null list, or one of up to three, goes through unchanged.
        if (null != earList && earList.size() > 3) {
            musicListAdapter.setList(earList.subList(0, 3));
        } else {
            musicListAdapter.setList(earList);
        }
        musicListAdapter.setOnItemClickListener((adapter, view, position1) -> {
            // The cast holds because this adapter was filled with EarListBean items.
            MusicYiListBean.EarListBean bean = (MusicYiListBean.EarListBean) adapter.getItem(position1);
            // Permission "2" combined with identity "0" stops here with a toast and opens nothing.
            if (TextUtils.equals("2", bean.getPermission()) && TextUtils.equals("0", UserInfo.Companion.getUser().getIdentity())) {
                ToastUtil.ShowShortToast("开通VIP,即可享受会员权益");
                return;
            }
            getContext().startActivity(new Intent(getContext(), MusicDetialActivity.class)
                    .putExtra("groupID", bean.getGroupId())
                    .putExtra("id", bean.getId()));
        });
    }
}
