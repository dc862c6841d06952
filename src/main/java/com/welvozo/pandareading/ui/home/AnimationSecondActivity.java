/*
 * Shows one group's animations in a three-column paged grid, with a horizontal row of child tags
 * above it when the group has children. onCreate reads groupID, name and childCount from the
 * intent. With no children it loads the grid for groupID at once; otherwise getChildList fetches
 * the tags, checks the first one and loads the grid for that child's group. Tapping a tag makes it
 * the only checked one, switches groupID and reloads from page 1, and refresh and load-more reuse
 * whichever groupID is current. Grid taps open AnimationDetialActivity unless the item is blocked
 * for the user's identity.
 */
package com.welvozo.pandareading.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.lzy.okgo.model.HttpParams;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.welvozo.pandareading.BaseActivity;
import com.welvozo.pandareading.R;
import com.welvozo.pandareading.UserInfo;
import com.welvozo.pandareading.adapter.AniSecondTagAdapter;
import com.welvozo.pandareading.adapter.AnimationListAdapter;
import com.welvozo.pandareading.api.Api;
import com.welvozo.pandareading.bean.AnimationDetialBean;
import com.welvozo.pandareading.bean.AnimationFirstBean;
import com.welvozo.pandareading.bean.AnimationSecondListBean;
import com.welvozo.pandareading.databinding.ActivityAnimationSecondBinding;
import com.welvozo.pandareading.http.HpCallback;
import com.welvozo.pandareading.http.HpGo;
import com.welvozo.pandareading.utils.GsonUtil;
import com.welvozo.pandareading.utils.ToastUtil;

import java.util.List;

public class AnimationSecondActivity extends BaseActivity {
    private AnimationSecondActivity mContext = null;
    private ActivityAnimationSecondBinding binding;

    private AnimationListAdapter animationListAdapter;
    private List<AnimationFirstBean.AnimationSecondBean> childList;
    private AniSecondTagAdapter childTagAdapter;

    /**
     * groupID starts as the intent's group and is replaced by the selected child's group id once a
     * tag is chosen or auto-selected.
     */
    private String groupID, name;
    /**
     * Read from the childCount extra, defaulting to 0; 0 skips the tag request and loads the grid
     * directly.
     */
    private int childrenCount;
    /**
     * One-based page and a page size of 24, sent with every grid request.
     */
    int page = 1, limit = 24;
    /**
     * Makes getChildList auto-select the first tag and load its grid only on its first successful
     * response.
     */
    private boolean isFirst = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityAnimationSecondBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        ImmersionBar.with(this).statusBarDarkFont(true).init();
        mContext = this;

        groupID = getIntent().getStringExtra("groupID");
        name = getIntent().getStringExtra("name");
        childrenCount = getIntent().getIntExtra("childCount", 0);
        binding.toolbar.ivBack.setOnClickListener(v -> finish());
        binding.toolbar.tvTopTitle.setText(name);

        if (childrenCount == 0) {
            getEarListByGroudID(groupID);
        } else {
            getChildList();
        }
        binding.rvSecondItem.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
        childTagAdapter = new AniSecondTagAdapter(R.layout.item_second_tag);
        binding.rvSecondItem.setAdapter(childTagAdapter);
        childTagAdapter.setOnItemClickListener((adapter, view, position) -> {
            AnimationFirstBean.AnimationSecondBean item = (AnimationFirstBean.AnimationSecondBean) adapter.getItem(position);
            // Tapping the tag that is already checked does nothing, so the same group isn't
            // reloaded.
            if (item.isChecked()) return;
            // childList is only filled by getChildList, the sole source of the tags, so it is set
            // by the time a tag can be tapped; the loop leaves exactly the tapped index checked.
            for (int i = 0; i < childList.size(); i++) {
                childList.get(i).setChecked(false);
                if (i == position) {
                    childList.get(i).setChecked(true);
                }
            }
            childTagAdapter.notifyDataSetChanged();
            // Concatenating with "" turns the group id into the String that the request and later
            // refreshes use; page goes back to 1 so the new group replaces the grid.
            groupID = item.getGroupId() + "";
            page = 1;
            binding.content.tvEmpty.setVisibility(View.GONE);
            getEarListByGroudID(groupID);
        });

        binding.content.mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 3, RecyclerView.VERTICAL, false));
        animationListAdapter = new AnimationListAdapter(R.layout.item_img_ani, false);
        binding.content.mRecyclerView.setAdapter(animationListAdapter);
        animationListAdapter.setOnItemClickListener((adapter, view, position) -> {
            AnimationDetialBean bean = (AnimationDetialBean) adapter.getItem(position);
            if (TextUtils.equals("2", bean.getPermission()) &&
                    TextUtils.equals("0", UserInfo.Companion.getUser().getIdentity())) {
                ToastUtil.ShowShortToast("开通VIP,即可享受会员权益");
                return;
            }
            // Started without a result launcher, with pageOld fixed to 1 and pageType Other, so
            // returning from the detail screen does not reload this grid.
            startActivity(new Intent(mContext, AnimationDetialActivity.class)
                    .putExtra("pageOld", 1)
                    .putExtra("pageType", AnimationActivity.Anim_Type_Other)
                    .putExtra("groupId", bean.getGroupId())
                    .putExtra("id", bean.getId())
                    .putExtra("title", bean.getName()));
        });

        // Refresh restarts at page 1 and load-more bumps page before the request; a failed later
        // page is rolled back in getEarListByGroudID.
        binding.content.smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                getEarListByGroudID(groupID);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page++;
                getEarListByGroudID(groupID);
            }
        });
    }

    private void getEarListByGroudID(String groupID) {
        // A null or empty group id sends no request.
        if (TextUtils.isEmpty(groupID)) return;
        // Remembers which page this request is for, for the rollback in the failure callbacks.
        final int requestPage = page;
        HttpParams params = new HttpParams();
        params.put("groupId", groupID);
        params.put("limit", limit);
        params.put("page", page);
        HpGo.newInstance().httpGet(mContext, false, Api.Url_Animation_Group_Page, params, new HpCallback() {
            @Override
            public void onSuccess(String body) {
                stopRefresh(binding.content.smartRefreshLayout);
                AnimationSecondListBean animationSecondListBean =
                        GsonUtil.parseJsonToBean(body, AnimationSecondListBean.class);
                List<AnimationDetialBean> records = animationSecondListBean.getRecords();
                if (page == 1) {
                    // Page 1 replaces the grid; an empty first page shows the hint and a filled
                    // one hides it. Later pages append.
                    animationListAdapter.setList(records);
                    if (records.size() == 0)
                        binding.content.tvEmpty.setVisibility(View.VISIBLE);
                    else
                        binding.content.tvEmpty.setVisibility(View.GONE);
                } else {
                    animationListAdapter.addData(records);
                }
                // Any empty page, the first included, also toasts; an empty first page therefore
                // shows both the hint and the toast.
                if (records.size() <= 0) {
                    ToastUtil.ShowShortToast("没有更多数据了");
                }
            }

            @Override
            public void onFailed(int code, String msg, String data) {
                // Only a failed page after the first is undone, and only if page still equals
                // requestPage: load-more to 3 failing sets page back to 2, so the next load-more
                // retries 3.
                if (requestPage > 1 && page == requestPage) page--;
                stopRefresh(binding.content.smartRefreshLayout);
                ToastUtil.ShowShortToast(msg);
            }

            @Override
            public void onError(int code, String msg) {
                if (requestPage > 1 && page == requestPage) page--;
                stopRefresh(binding.content.smartRefreshLayout);
                ToastUtil.ShowShortToast(msg);
            }
        });
    }

    private void getChildList() {
        HttpParams params = new HttpParams();
        // Asks for the children of the intent's group by sending it as id.
        params.put("id", groupID);
        HpGo.newInstance().httpGet(mContext, true, Api.Url_Animation_Children, params, new HpCallback() {
            @Override
            public void onSuccess(String body) {
                stopRefresh(binding.content.smartRefreshLayout);
                Gson gson = new Gson();
                // TypeToken keeps the generic element type so Gson builds AnimationSecondBean
                // objects.
                childList = gson.fromJson(body, new TypeToken<List<AnimationFirstBean.AnimationSecondBean>>() {
                }.getType());
                // With no children the empty hint shows, the tag row is hidden and no grid request
                // is made.
                if (childList.size() == 0)
                    binding.content.tvEmpty.setVisibility(View.VISIBLE);

                if (isFirst && childList.size() > 0) {
                    AnimationFirstBean.AnimationSecondBean bean = childList.get(0);
                    bean.setChecked(true);
                    isFirst = false;
                    // The first child's group becomes groupID before loading, so refresh and
                    // load-more then page through that child.
                    groupID = bean.getGroupId() + "";
                    getEarListByGroudID(groupID);
                }

                if (childList.size() == 0) {
                    binding.rvSecondItem.setVisibility(View.GONE);
                } else {
                    binding.rvSecondItem.setVisibility(View.VISIBLE);
                    childTagAdapter.setList(childList);
                }
            }

            @Override
            public void onFailed(int code, String msg, String data) {
                stopRefresh(binding.content.smartRefreshLayout);
                ToastUtil.ShowShortToast(msg);
            }

            @Override
            public void onError(int code, String msg) {
                stopRefresh(binding.content.smartRefreshLayout);
                ToastUtil.ShowShortToast(msg);
            }
        });
    }

}
