/*
 * Displays a three-column grid of book records from the must-read endpoint, filtered by pageId as
 * the type parameter and by the current user's member id, and opens the book detail screen on tap
 * after a login check. A fragment created with pageType "first" loads in onCreateView. Others load
 * when setMenuVisibility shows them with an empty list, on pull-to-refresh, or when an EventBus
 * message of type 2455 arrives. The fragment registers with EventBus in onCreateView and
 * unregisters in onDestroy. Each request captures its page so that the callbacks can drop late
 * replies and roll back a failed load-more.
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
import com.welvozo.pandareading.activity.LoginActivity;
import com.welvozo.pandareading.adapter.BookListAdapter;
import com.welvozo.pandareading.api.Api;
import com.welvozo.pandareading.bean.BookListBean;
import com.welvozo.pandareading.bean.BookSortListBean;
import com.welvozo.pandareading.databinding.FragmentRecycleviewBinding;
import com.welvozo.pandareading.http.HpCallback;
import com.welvozo.pandareading.http.HpGo;
import com.welvozo.pandareading.utils.EventMessage;
import com.welvozo.pandareading.utils.MyLogUtils;
import com.tbruyelle.rxpermissions3.Permission;
import com.tbruyelle.rxpermissions3.RxPermissions;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 首页 tab fragment
 */
public class FragmentMustRead extends Fragment implements OnItemClickListener {
    private FragmentRecycleviewBinding binding;
    private Context mContext;
    private BookListAdapter mAdapter;
    /**
     * Each applied reply overwrites it with that page's records, and a failed page 1 sets it to
     * null, so it holds only the latest page.
     */
    private List<BookListBean> mData = new ArrayList<>();

    /**
     * page is the last page requested. Refresh, load-more and the failure callbacks all change it.
     */
    private int page = 1, pageSize = 10;

    /**
     * Sent as the "type" request parameter, so instances with different pageId values fetch
     * different lists.
     */
    private int pageId = -1;
    /**
     * Compared with "first" to decide whether to load as soon as the view is created.
     */
    private String pageType = "";

    public static FragmentMustRead create(int pageId, String pageType) {
        Bundle bundle = new Bundle();
        bundle.putInt("pageId", pageId);
        bundle.putString("pageType", pageType);
        FragmentMustRead fragment = new FragmentMustRead();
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
            pageType = bundle.getString("pageType");
        }

        // onCreateView can run again for the same instance when its view is re-created, and
        // EventBus throws on a second registration, so registration is checked first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(FragmentMustRead.this);
        }
        setRecycleView();
        // Only the "first" instance fetches right away. The others wait for setMenuVisibility, a
        // refresh or an event.
        if (TextUtils.equals("first", pageType)) {
            httpGetData(false);
        }

        return binding.getRoot();
    }

    private void setRecycleView() {
        binding.mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 3, GridLayoutManager.VERTICAL, false));
        mAdapter = new BookListAdapter(R.layout.item_img_tv_grid, false);
        binding.mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);
        binding.smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            // The header closes after a fixed 1500 ms, and page 1 is fetched again.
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
     * load-more increments page and refresh resets it to 1. The callbacks compare the page this
     * request asked for, so page 1 replaces the list and later pages append.
     */
    private void httpGetData(boolean isLoadMore) {
        if (isLoadMore) {
            page++;
        } else {
            page = 1;
        }
        // Captured so that each callback knows which page its reply answers.
        final int requestPage = page;
        HttpParams params = new HttpParams();
        // Up to 100 records are asked for per page.
        params.put("limit", 100);
        params.put("page", page);
        params.put("type", pageId);
        params.put("memberid", UserInfo.Companion.getUser().getId());
        HpGo.newInstance().httpGet(getActivity(), true, Api.Url_MustRead, params, new HpCallback() {
            @Override
            public void onSuccess(String body) {
                MyLogUtils.debug("---------必读 body: " + body);
                // Late replies for a page above the current one are dropped. For example,
                // load-more sends page 4, a refresh resets page to 1, then the page-4 reply
                // arrives: 4 > 1, so it is not appended.
                if (requestPage > page) {
                    return;
                }
                Gson gSon = new Gson();
                BookSortListBean bean = gSon.fromJson(body, BookSortListBean.class);
                mData = bean.getRecords();
                if (mData != null && mData.size() > 0) {
                    binding.tvEmpty.setVisibility(View.GONE);
                    // Page 1 replaces the adapter's data, and later pages are appended.
                    if (requestPage == 1) {
                        mAdapter.setNewInstance(mData);
                    } else {
                        mAdapter.addData(mData);
                    }
                } else {
                    // An empty or missing page 1 clears the adapter's earlier items and shows
                    // the empty view.
                    if (requestPage == 1) {
                        mAdapter.setNewInstance(mData);
                        binding.tvEmpty.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onFailed(int code, String message, String data) {
                MyLogUtils.debug("TAG", "===-----失败");
                // Only a failed page 1 clears the list. A failed later page leaves loaded items
                // and page steps back so that page is requested again.
                if (requestPage == 1) {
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

    private void premissionsGet() {
        // Asks for storage, camera and audio permissions together. requestEachCombined emits one
        // combined Permission to the consumer below.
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
        // The view may not exist yet when this is called, so nothing is done until it does.
        if (getView() != null) {
            getView().setVisibility(menuVisible ? View.VISIBLE : View.GONE);
            if (getView().getVisibility() == View.VISIBLE) {
                // A fetch runs only for an empty list, so a tab that was already loaded keeps its
                // pages when it is shown again.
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
        // A user without an id is sent to login instead of the detail screen.
        if (TextUtils.isEmpty( UserInfo.Companion.getUser().getId())) {
            startActivity(new Intent(getActivity(), LoginActivity.class));
            return;
        }

        mAdapter.getData().get(position).getId();
        // Opens the book detail screen with the record's id as the "id" extra.
        startActivity(new Intent(mContext, BookDetialActivity.class)
                .putExtra("id", mAdapter.getData().get(position).getId()));
    }

    /**
     * Delivered on the main thread, so the handler can touch views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveMsg(EventMessage eventMessage) {
        MyLogUtils.debug("TAG", "------------EventBus--接收消息: " + eventMessage.toString());
        // Only type 2455 starts a reload, and only while a view exists. Registration lasts until
        // onDestroy, so events can arrive after the view is gone, and httpGetData's callbacks
        // write to binding. The message content is only logged.
        if (eventMessage.getType() == 2455 && getView() != null) {
            MyLogUtils.debug("TAG", "------ bookid: " + eventMessage.getMessage());
            httpGetData(false);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The check skips unregistering an instance that never registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(FragmentMustRead.this);
        }
    }
}
