/*
 * Displays a three-column grid of song-collection records fetched for the current user's member
 * id, and opens the song detail screen when an item is tapped. Every fetch goes through
 * httpGetData, which runs on each onResume, on pull-to-refresh, on load-more, and from
 * setMenuVisibility when the fragment becomes visible with an empty list. All of these triggers
 * share the page field. Each request captures its own page number so that late replies and
 * failures can be matched against the current page. The callbacks write to binding and mAdapter,
 * which onCreateView sets up before any of these triggers can fetch.
 */
package com.welvozo.pandareading.ui.home;

import android.Manifest;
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
import com.welvozo.pandareading.adapter.CollectionSongAdapter;
import com.welvozo.pandareading.api.Api;
import com.welvozo.pandareading.bean.SongCollectionBean;
import com.welvozo.pandareading.databinding.FragmentRecycleviewBinding;
import com.welvozo.pandareading.http.HpCallback;
import com.welvozo.pandareading.http.HpGo;
import com.welvozo.pandareading.utils.MyLogUtils;
import com.welvozo.pandareading.utils.ToastUtil;
import com.tbruyelle.rxpermissions3.Permission;
import com.tbruyelle.rxpermissions3.RxPermissions;

import io.reactivex.rxjava3.functions.Consumer;

/**
 * 首页 tab fragment
 */
public class FragmentErGeCollection extends Fragment implements OnItemClickListener {
    /**
     * Created in onCreateView. The network callbacks use its tvEmpty and the listeners use its
     * smartRefreshLayout.
     */
    private FragmentRecycleviewBinding binding;
    private Context mContext;
    private CollectionSongAdapter mAdapter;

    /**
     * page is the last page requested. httpGetData moves it, and the failure callbacks may step it
     * back.
     */
    private int page = 1, pageSize = 10;
    private int pageId = -1;
    private String pageType = "";

    /**
     * Both values go into the arguments bundle under "pageId" and "pageType", which the fragment
     * manager keeps when it re-creates the fragment.
     */
    public static FragmentErGeCollection create(int pageId, String type) {
        Bundle bundle = new Bundle();
        bundle.putInt("pageId", pageId);
        bundle.putString("pageType", type);
        FragmentErGeCollection fragment = new FragmentErGeCollection();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned root itself.
        binding = FragmentRecycleviewBinding.inflate(inflater, container, false);
        mContext = getContext();
        Bundle bundle = getArguments();
        // With no arguments, pageId stays -1 and pageType stays empty.
        if (bundle != null) {
            pageId = bundle.getInt("pageId");
            pageType = bundle.getString("pageType");
        }

        // The adapter and listeners exist before the view is returned, so the fetch started in
        // onResume always has an adapter to fill.
        setRecycleView();
        return binding.getRoot();
    }

    private void setRecycleView() {
        // Three columns, scrolling vertically, not reversed.
        binding.mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 3, GridLayoutManager.VERTICAL, false));
        mAdapter = new CollectionSongAdapter(R.layout.item_img_tv_grid);
        binding.mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);
        binding.smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            // The header closes 1500 ms later whether or not the request has answered. The request
            // itself starts again from page 1.
            refreshLayout.finishRefresh(1500);
            httpGetData(false);
        });
        binding.smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // The footer closes after the same fixed delay, and the next page is requested.
            refreshLayout.finishLoadMore(1500);
            httpGetData(true);
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        MyLogUtils.debug("------onResume");
        // Page 1 is reloaded every time the fragment resumes, so coming back from the detail
        // screen replaces any pages added by load-more.
        httpGetData(false);
    }

    /**
     * Load-more advances page before the request is sent, and refresh resets it to 1. The
     * callbacks use the page value that was sent.
     */
    private void httpGetData(boolean isLoadMore) {
        if (isLoadMore) {
            page++;
        } else {
            page = 1;
        }
        // Captured so that each callback knows which page its reply belongs to, even after page
        // has moved.
        final int requestPage = page;
        HttpParams params = new HttpParams();
        // Up to 100 records are asked for per page.
        params.put("limit", 100);
        params.put("page", page);
        // The list is filtered by the logged-in user's id.
        params.put("memberid", UserInfo.Companion.getUser().getId());
        HpGo.newInstance().httpGet(getActivity(), true, Api.Url_Song_Collect_List, params, new HpCallback() {
            @Override
            public void onSuccess(String body) {
                MyLogUtils.debug("-------获取我的儿歌收藏列表--body: " + body);
                Gson gSon = new Gson();
                SongCollectionBean bean = gSon.fromJson(body, SongCollectionBean.class);
                // A reply is dropped when page has since fallen below it. For example, load-more
                // sends page 3, then a refresh sets page to 1, then the page-3 reply arrives: 1 <
                // 3, so it is not appended to the fresh list. The body is parsed before this
                // check.
                if (page < requestPage) {
                    return;
                }

                // When records are null or empty, page 1 empties the list and shows the empty
                // view. Later pages change nothing.
                if (bean.getRecords() != null && bean.getRecords().size() > 0) {
                    binding.tvEmpty.setVisibility(View.GONE);
                    if (requestPage == 1) {
                        mAdapter.setNewInstance(bean.getRecords());
                    } else {
                        mAdapter.addData(bean.getRecords());
                    }
                } else {
                    if (requestPage == 1) {
                        mAdapter.setNewInstance(null);
                        binding.tvEmpty.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onFailed(int code, String message, String data) {
                MyLogUtils.debug("TAG", "===-----失败");
                // On failure, already loaded items stay unless this is page 1. A failed load-more
                // rolls page back.
                if (isLoadMore && page == requestPage) {
                    page--;
                }
                if (requestPage == 1) {
                    mAdapter.setNewInstance(null);
                    binding.tvEmpty.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(int code, String message) {
                MyLogUtils.debug("TAG", "===-----失败");
                // Errors are handled the same way as onFailed.
                if (isLoadMore && page == requestPage) {
                    page--;
                }
                if (requestPage == 1) {
                    mAdapter.setNewInstance(null);
                    binding.tvEmpty.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    private void premissionsGet() {
        // Asks for storage, camera and audio permissions together. requestEachCombined emits one
        // Permission that sums up all four to the consumer below.
        RxPermissions rxPermissions = new RxPermissions(getActivity());
        rxPermissions
                .requestEachCombined(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA,
                        Manifest.permission.RECORD_AUDIO)
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) throws Throwable {

                    }
                });
    }


    @Override
    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
        // setMenuVisibility can be called before the view exists, so nothing happens until there
        // is one.
        if (getView() != null) {
            // The whole view is hidden while this fragment is not the shown tab.
            getView().setVisibility(menuVisible ? View.VISIBLE : View.GONE);
            if (getView().getVisibility() == View.VISIBLE) {
                // Page 1 is fetched only when the list is empty, so a tab that already has data
                // keeps it when it is shown again.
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
        // Records whose permission is "2" are blocked for users whose identity is "0". Those users
        // get a toast instead of the detail screen.
        if (TextUtils.equals("2", mAdapter.getData().get(position).getPermission())
               && TextUtils.equals("0",  UserInfo.Companion.getUser().getIdentity())) {
            ToastUtil.ShowShortToast("开通VIP,即可享受会员权益");
            return;
        }
        // The record's ergesid, not another id, is passed as the "id" extra.
        startActivity(new Intent(mContext, SongDetialActivity.class)
                .putExtra("id", mAdapter.getData().get(position).getErgesid()));
    }

}
