/*
 * Displays a three-column grid of song records for one group, fetched from the song-sort endpoint
 * by groupId, and opens the song detail screen on tap after a login check and a membership check.
 * Only a fragment created with pageId 0 loads in onCreateView. Others first load when
 * setMenuVisibility shows them with an empty list, or on pull-to-refresh. httpGetData shares the
 * page field with the refresh and load-more listeners. Each reply is matched to the page it asked
 * for before it replaces or extends the adapter's data.
 */
package com.welvozo.pandareading.ui.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.lzy.okgo.model.HttpParams;
import com.welvozo.pandareading.R;
import com.welvozo.pandareading.UserInfo;
import com.welvozo.pandareading.activity.LoginActivity;
import com.welvozo.pandareading.adapter.SongSortAdapter;
import com.welvozo.pandareading.api.Api;
import com.welvozo.pandareading.bean.SongListBean;
import com.welvozo.pandareading.bean.SongSortListBean;
import com.welvozo.pandareading.databinding.FragmentRecycleviewBinding;
import com.welvozo.pandareading.http.HpCallback;
import com.welvozo.pandareading.http.HpGo;
import com.welvozo.pandareading.utils.MyLogUtils;
import com.welvozo.pandareading.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页 tab fragment
 */
public class FragmentErGeSort extends Fragment implements OnItemClickListener {
    private FragmentRecycleviewBinding binding;
    private Context mContext;
    private SongSortAdapter mAdapter;
    /**
     * Each applied reply overwrites it with that page's records, and a failed page 1 sets it to
     * null. It therefore holds only the latest page, not everything shown.
     */
    private List<SongListBean> mData = new ArrayList<>();

    private int page = 1, pageSize = 10;
    private int pageId = -1;
    /**
     * Sent as the groupId query parameter of every request.
     */
    private String groupId = "";

    /**
     * groupId is stored under "pageType", and onCreateView reads it into the groupId field.
     */
    public static FragmentErGeSort create(int pageId, String groupId) {
        Bundle bundle = new Bundle();
        bundle.putInt("pageId", pageId);
        bundle.putString("pageType", groupId);
        FragmentErGeSort fragment = new FragmentErGeSort();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentRecycleviewBinding.inflate(inflater, container, false);
        mContext = getContext();
        Bundle bundle = getArguments();
        if (bundle != null) {
            pageId = bundle.getInt("pageId");
            groupId = bundle.getString("pageType");
        }

        setRecycleView();
        // Only pageId 0 fetches as soon as its view exists. The others wait for setMenuVisibility
        // or a pull-to-refresh.
        if (pageId == 0) {
            httpGetData(false);
        }

        return binding.getRoot();
    }

    private void setRecycleView() {
        binding.mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 3, GridLayoutManager.VERTICAL, false));
        mAdapter = new SongSortAdapter(R.layout.item_img_tv_grid, true);
        binding.mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);
        binding.smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            // The header closes on its own after 1500 ms, and page 1 is fetched again.
            refreshLayout.finishRefresh(1500);
            httpGetData(false);
        });
        binding.smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // The footer closes after the same delay, and the next page is requested.
            refreshLayout.finishLoadMore(1500);
            httpGetData(true);
        });
    }

    /**
     * Pages go up on load-more and reset to 1 on refresh. The callbacks use the page that was
     * requested. The request is filtered by groupId only, with no member id.
     */
    private void httpGetData(boolean isLoadMore) {
        if (isLoadMore) {
            page++;
        } else {
            page = 1;
        }
        // Captured so that the callbacks compare against the page this request sent, not whatever
        // page holds later.
        final int requestPage = page;
        HttpParams params = new HttpParams();
        params.put("groupId", groupId);
        params.put("limit", 100);
        params.put("page", page);
        HpGo.newInstance().httpGet(getActivity(), true, Api.Url_Song_Sort_List, params, new HpCallback() {
            @Override
            public void onSuccess(String body) {
                MyLogUtils.debug("---------必读 body: " + body);
                // Late replies for a page above the current one are dropped. For example,
                // load-more sends page 2, a refresh resets page to 1, then the page-2 reply
                // arrives: 2 > 1, so it is ignored.
                if (requestPage > page) {
                    return;
                }
                Gson gSon = new Gson();
                SongSortListBean bean = gSon.fromJson(body, SongSortListBean.class);
                mData = bean.getRecords();
                if (mData != null && mData.size() > 0) {
                    binding.tvEmpty.setVisibility(View.GONE);
                    // Page 1 replaces the adapter's data, and later pages are appended after it.
                    if (requestPage == 1) {
                        mAdapter.setNewInstance(mData);
                    } else {
                        mAdapter.addData(mData);
                    }
                } else {
                    // An empty page 1 clears the adapter's earlier items and shows the empty view.
                    if (requestPage == 1) {
                        mAdapter.setNewInstance(mData);
                        binding.tvEmpty.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onFailed(int code, String message, String data) {
                MyLogUtils.debug("TAG", "===-----失败");
                if (requestPage == 1) {
                    // Only a failed page 1 clears the adapter. After a failed load-more, page
                    // goes back so the same page is requested again.
                    mData = null;
                    mAdapter.setNewInstance(mData);
                    binding.tvEmpty.setVisibility(View.VISIBLE);
                } else if (requestPage == page) {
                    page--;
                }
            }

            @Override
            public void onError(int code, String message) {
                MyLogUtils.debug("TAG", "===-----失败");
                // Errors are handled the same way as onFailed.
                if (requestPage == 1) {
                    mData = null;
                    mAdapter.setNewInstance(mData);
                    binding.tvEmpty.setVisibility(View.VISIBLE);
                } else if (requestPage == page) {
                    page--;
                }
            }
        });
    }

    @Override
    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
        // The view may not exist yet when this is called, so nothing is done until it does.
        if (getView() != null) {
            // The whole view is hidden while this fragment is not the shown tab.
            getView().setVisibility(menuVisible ? View.VISIBLE : View.GONE);
            if (getView().getVisibility() == View.VISIBLE) {
                // A fetch runs only when the list is empty, so a tab that was already loaded keeps
                // its pages.
                if (mAdapter != null && mAdapter.getData().size() <= 0) {
                    httpGetData(false);
                }
            } else {
                MyLogUtils.debug("TAG", "------mine---隐藏---");
            }
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // A user without an id is sent to login before any permission check.
        if (TextUtils.isEmpty( UserInfo.Companion.getUser().getId())) {
            startActivity(new Intent(mContext, LoginActivity.class));
            return;
        }
        // Records whose permission is "2" are blocked for users whose identity is "0". Those users
        // see a toast instead.
        if (TextUtils.equals("2", mAdapter.getData().get(position).getPermission())
                && TextUtils.equals("0",  UserInfo.Companion.getUser().getIdentity())) {
            ToastUtil.ShowShortToast("开通VIP,即可享受会员权益");
            return;
        }
        // The record's own id is passed as the "id" extra.
        startActivity(new Intent(mContext, SongDetialActivity.class)
                .putExtra("id", mAdapter.getData().get(position).getId()));
    }

}
