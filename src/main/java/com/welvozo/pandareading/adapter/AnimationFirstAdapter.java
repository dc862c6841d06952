/*
 * Builds one category card on the animation home page. Each card has a colored header with the
 * category name, a horizontal strip of sub-tags and a three-column preview of at most three
 * animations. Every bind creates its own AniSecondTagAdapter and AnimationListAdapter. Tapping a
 * tag opens the sub-category screen with that tag's group id, child count and name. Tapping a
 * preview opens the detail screen, except when the title has permission "2" and the current user's
 * identity is "0"; then a toast is shown instead.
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
import com.welvozo.pandareading.bean.AnimationDetialBean;
import com.welvozo.pandareading.bean.AnimationFirstBean;
import com.welvozo.pandareading.ui.home.AnimationActivity;
import com.welvozo.pandareading.ui.home.AnimationDetialActivity;
import com.welvozo.pandareading.ui.home.AnimationSecondActivity;
import com.welvozo.pandareading.utils.ToastUtil;

import java.util.List;

public class AnimationFirstAdapter extends BaseQuickAdapter<AnimationFirstBean, BaseViewHolder> {

    public AnimationFirstAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, AnimationFirstBean item) {

        helper.setText(R.id.tv_title,item.getName());

        //标题背景色
        CardView item_root = helper.getView(R.id.item_root);
        // The color string must be one Color.parseColor accepts, such as "#FF8800". Anything else,
        // including null, makes it throw and the row fails to bind.
        item_root.setCardBackgroundColor(Color.parseColor(item.getColor()));

        //标签
        RecyclerView rv_second_item = helper.getView(R.id.rv_second_item);
        rv_second_item.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL,false));
        AniSecondTagAdapter secondTagAdapter = new AniSecondTagAdapter(R.layout.item_second_tag);
        rv_second_item.setAdapter(secondTagAdapter);
        secondTagAdapter.setList(item.getChildren());
        secondTagAdapter.setOnItemClickListener((adapter, view, position1) -> {
            // The tag is looked up in the item captured by this bind, so the index refers to the
            // same children list that was given to the tag adapter.
            AnimationFirstBean.AnimationSecondBean animationSecondBean = item.getChildren().get(position1);
            // The group id is sent as a String through string concatenation, so a group id of 12
            // arrives as "12".
            getContext().startActivity(new Intent(getContext(), AnimationSecondActivity.class)
                    .putExtra("groupID","" + animationSecondBean.getGroupId())
                    .putExtra("childCount",animationSecondBean.getChildrenCount())
                    .putExtra("name",animationSecondBean.getName()));
        });

        //动画列表 3个
        RecyclerView rv_wear_item = helper.getView(R.id.rv_wear_item);
        rv_wear_item.setLayoutManager(new GridLayoutManager(getContext(),3,GridLayoutManager.VERTICAL,false));
        AnimationListAdapter aniAdapter = new AnimationListAdapter(R.layout.item_img_ani, false);
        rv_wear_item.setAdapter(aniAdapter);

        List<AnimationDetialBean> animationDetialBeanList = item.getDonghuasList();
        // Only the first three entries are shown. A list of five gives subList(0, 3), which is
        // items 0 to 2. A null list, or one with three items or fewer, goes in unchanged.
        if(null != animationDetialBeanList && animationDetialBeanList.size() > 3){
            aniAdapter.setList(animationDetialBeanList.subList(0,3));
        }else {
            aniAdapter.setList(animationDetialBeanList);
        }
        aniAdapter.setOnItemClickListener((adapter, view, position1) -> {
            AnimationDetialBean bean = (AnimationDetialBean) adapter.getItem(position1);
            // Both conditions must hold to block the tap: permission "2" and user identity "0". In
            // that case a toast is shown and no screen opens. Any other combination falls through
            // to the detail screen.
            if(TextUtils.equals("2",bean.getPermission()) && TextUtils.equals("0", UserInfo.Companion.getUser().getIdentity())){
                ToastUtil.ShowShortToast("开通VIP,即可享受会员权益");
                return;
            }
            // The detail screen receives fixed values for pageOld (1) and pageType
            // (Anim_Type_Other), plus the tapped item's group id, id and name as the title.
            getContext().startActivity(new Intent(getContext(),AnimationDetialActivity.class)
                    .putExtra("pageOld",1)
                    .putExtra("pageType",AnimationActivity.Anim_Type_Other)
                    .putExtra("groupId",bean.getGroupId())
                    .putExtra("id",bean.getId())
                    .putExtra("title",bean.getName()));
        });

    }

}
