/*
 * Shows one audio group's tracks in a three-column grid with paging, sometimes beneath a
 * horizontal bar of child tags. onCreate reads the group id, child count and title from the
 * intent. A child count of zero loads that group's tracks directly; otherwise getChildList fetches
 * the tags, checks the first one and loads its tracks. Picking a tag, pulling to refresh and
 * loading more all change the shared groupID and page fields and then call getEarListByGroudID,
 * which replaces the grid on page 1 and appends on later pages. Tapping a track either shows a VIP
 * toast or opens MusicDetialActivity.
 */
package com.welvozo.pandareading.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.lzy.okgo.model.HttpParams;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.welvozo.pandareading.BaseActivity;
import com.welvozo.pandareading.R;
import com.welvozo.pandareading.UserInfo;
import com.welvozo.pandareading.adapter.MusicListAdapter;
import com.welvozo.pandareading.adapter.WearChildTagtAdapter;
import com.welvozo.pandareading.api.Api;
import com.welvozo.pandareading.bean.MusicYiListBean;
import com.welvozo.pandareading.bean.WearEarSecondBean;
import com.welvozo.pandareading.bean.WearSecondListBean;
import com.welvozo.pandareading.databinding.ActivityWearEarSecondBinding;
import com.welvozo.pandareading.http.HpCallback;
import com.welvozo.pandareading.http.HpGo;
import com.welvozo.pandareading.utils.GsonUtil;
import com.welvozo.pandareading.utils.ToastUtil;

import java.util.List;

public class WearEarSecondActivity extends BaseActivity {
    private ActivityWearEarSecondBinding binding;
    private WearEarSecondActivity mContext = null;
    /**
     * Starts as the intent's group and is overwritten with the selected child tag's group id, so
     * refresh and load-more page through whichever group is currently shown.
     */
    private String groupID;
    private int childrenCount;
    private String name;
    /**
     * Tag list from the last getChildList response; it stays null until that response arrives. Its
     * order matches the tag adapter's positions because the adapter is filled from it.
     */
    private List<WearEarSecondBean> childList;
    private WearChildTagtAdapter childTagAdapter;

    private MusicListAdapter musicListAdapter;
    /**
     * 1-based page of the track list being requested, with limit tracks per page.
     */
    int page = 1;
    int limit = 24;
    /**
     * Lets only the first child-list response auto-select a tag and start a track load.
     */
    private boolean isFirst = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityWearEarSecondBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        ImmersionBar.with(this).statusBarDarkFont(true).init();
        mContext = this;
        groupID = getIntent().getStringExtra("groupID");
        // Defaults to 0 when the extra is absent, which takes the direct-track path below.
        childrenCount = getIntent().getIntExtra("childCount", 0);
        name = getIntent().getStringExtra("name");
        binding.toolbar.ivBack.setOnClickListener(view -> finish());
        binding.toolbar.tvTopTitle.setText(name);
        if (childrenCount == 0) {
            getEarListByGroudID(groupID);
        } else {
            getChildList();
        }

        binding.rvSecondItem.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        childTagAdapter = new WearChildTagtAdapter(R.layout.item_second_tag);
        binding.rvSecondItem.setAdapter(childTagAdapter);
        // Selection is single: every tag is unchecked, only the tapped one is checked, and paging
        // restarts at 1 for the new group. Tapping the tag that is already checked returns early,
        // so the same list is not reloaded.
        childTagAdapter.setOnItemClickListener((adapter, view, position) -> {
            WearEarSecondBean bean = (WearEarSecondBean) adapter.getItem(position);
            if (bean.isChecked()) {
                return;
            }
            for (int i = 0; i < childList.size(); i++) {
                childList.get(i).setChecked(false);
                if (i == position) {
                    childList.get(i).setChecked(true);
                }
            }
            childTagAdapter.notifyDataSetChanged();
            groupID = bean.getGroupId() + "";
            page = 1;
            // The empty text is hidden before the request; the page 1 response sets it again from
            // the new group's result.
            binding.content.tvEmpty.setVisibility(View.GONE);
            getEarListByGroudID(groupID);
        });

        binding.content.mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 3, GridLayoutManager.VERTICAL, false));
        musicListAdapter = new MusicListAdapter(R.layout.item_img_tv_sj, false);
        binding.content.mRecyclerView.setAdapter(musicListAdapter);
        musicListAdapter.setOnItemClickListener((adapter, view, position) -> {
            MusicYiListBean.EarListBean bean = (MusicYiListBean.EarListBean) adapter.getItem(position);
            // A track is blocked with a toast only when its permission is "2" and the user's
            // identity is "0". Every other combination opens the detail page with the track's
            // group id and id.
            if (TextUtils.equals("2", bean.getPermission()) && TextUtils.equals("0", UserInfo.Companion.getUser().getIdentity())) {
                ToastUtil.ShowShortToast("开通VIP,即可享受会员权益");
            } else {
                startActivity(new Intent(WearEarSecondActivity.this.mContext,
                        MusicDetialActivity.class)
                        .putExtra("groupID", bean.getGroupId())
                        .putExtra("id", bean.getId())

                );
            }
        });

        // Load-more advances the page before requesting it. Refresh resets to page 1, so the
        // success handler replaces the grid rather than appending.
        binding.content.smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page = page + 1;
                getEarListByGroudID(groupID);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                getEarListByGroudID(groupID);
            }
        });
    }


    /***
     * 统一的音频列表
     */
    private void getEarListByGroudID(String groupID) {
        // Nothing is requested for an empty or null group, for example when the intent carried no
        // groupID.
        if (TextUtils.isEmpty(groupID)) return;
        // Records which page this request asked for. A failure then rolls the counter back only if
        // no refresh or tag change has moved it since.
        final int requestPage = page;
        HttpParams params = new HttpParams();
        params.put("groupId", groupID);
        params.put("limit", limit);
        params.put("page", page);
        HpGo.newInstance().httpGet(mContext, true, Api.Url_Ear_Tracks, params, new HpCallback() {
            @Override
            public void onSuccess(String body) {
                stopRefresh(binding.content.smartRefreshLayout);
                WearSecondListBean bean = GsonUtil.parseJsonToBean(body, WearSecondListBean.class);
                List<MusicYiListBean.EarListBean> recordsList = bean.getRecords();
                //填充recycler
                if (page == 1) {
                    // Page 1 replaces the whole grid and decides the empty view. Later pages
                    // append and leave the empty view as page 1 set it.
                    musicListAdapter.setList(recordsList);
                    if (recordsList.size() == 0) {
                        binding.content.tvEmpty.setVisibility(View.VISIBLE);
                    } else {
                        binding.content.tvEmpty.setVisibility(View.GONE);
                    }
                } else {
                    musicListAdapter.addData(recordsList);
                }
                // An empty page triggers the no-more-data toast, and that includes an empty first
                // page.
                if (recordsList.size() <= 0) {
                    ToastUtil.ShowShortToast("沒有更多数据了");
                }

            }

            @Override
            public void onFailed(int code, String msg, String body) {
                stopRefresh(binding.content.smartRefreshLayout);
                // Example: a load-more from page 2 to 3 fails, so page goes back to 2 and the next
                // load-more asks for 3 again. Page 1 is never decremented, and a page already
                // reset by a refresh is left alone.
                if (requestPage > 1 && page == requestPage) page = page - 1;
                ToastUtil.ShowShortToast(msg);
            }

            @Override
            public void onError(int errCode, String message) {
                stopRefresh(binding.content.smartRefreshLayout);
                // Network-level errors get the same rollback as onFailed.
                if (requestPage > 1 && page == requestPage) page = page - 1;
                ToastUtil.ShowShortToast(message);
            }
        });
    }


    /***
     * 三级页面列表
     */
    private void getChildList() {
        HttpParams params = new HttpParams();
        params.put("id", groupID);
        HpGo.newInstance().httpGet(mContext, true, Api.Url_Ear_Children, params, new HpCallback() {
            @Override
            public void onSuccess(String body) {
                stopRefresh(binding.content.smartRefreshLayout);
                // The body is parsed as a bare JSON array of tags, not as a paged object like the
                // track list.
                childList = new Gson().fromJson(body, new TypeToken<List<WearEarSecondBean>>() {
                }.getType());
                if (childList.size() == 0) {
                    binding.content.tvEmpty.setVisibility(View.VISIBLE);
                }
                // On the first response the first tag is checked before setList runs, so it shows
                // as selected. Its group then replaces groupID before its tracks are requested.
                if (isFirst && childList.size() > 0) {
                    WearEarSecondBean wearEarSecondBean = childList.get(0);
                    wearEarSecondBean.setChecked(true);
                    isFirst = false;
                    groupID = wearEarSecondBean.getGroupId() + "";
                    getEarListByGroudID(groupID);
                }
                // With no children the tag bar is hidden and no track request is made, leaving
                // only the empty text.
                if (childList.size() == 0) {
                    binding.rvSecondItem.setVisibility(View.GONE);
                } else {
                    binding.rvSecondItem.setVisibility(View.VISIBLE);
                    childTagAdapter.setList(childList);//加载子列表
                }
            }

            @Override
            public void onFailed(int code, String msg, String body) {
                stopRefresh(binding.content.smartRefreshLayout);
                ToastUtil.ShowShortToast(msg);
            }

            @Override
            public void onError(int errCode, String message) {
                stopRefresh(binding.content.smartRefreshLayout);
                ToastUtil.ShowShortToast(message);
            }
        });
    }


}
