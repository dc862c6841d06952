/*
 * Shows one group of books as a three-column grid that is loaded from the server page by page. The
 * "pageType" argument is sent as the group id. A page with pageId 0 loads as soon as its view is
 * created, and other pages load when they become visible while their list is empty.
 * Pull-to-refresh reloads from page 1 and load-more appends the next page; both share the page
 * counter with the request callbacks. The fragment registers with EventBus when its view is
 * created and unregisters in onDestroy, and a matching event reloads the list.
 */
package com.welvozo.pandareading.ui.home;

import android.Manifest.permission;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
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

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FragmentBook extends Fragment implements OnItemClickListener {
    private FragmentRecycleviewBinding binding;
    private List<BookListBean> mData = new ArrayList<>();
    private BookListAdapter mAdapter;
    private Context mContext;
    /**
     * Shared between httpGetData and its callbacks. It is reset to 1 on refresh, raised on
     * load-more and lowered again when a load-more request fails.
     */
    private int page = 1;
    private int pageSize = 10;
    private int pageId = -1;
    /**
     * Filled from the "pageType" argument and sent as the "groupId" request parameter.
     */
    private String groupId = "";

    /**
     * Stores both values as arguments so they are still there when the fragment is recreated.
     * onCreateView reads them back.
     */
    public static FragmentBook create(int pageId, String pageType) {
        Bundle bundle = new Bundle();
        bundle.putInt("pageId", pageId);
        bundle.putString("pageType", pageType);
        FragmentBook mineFragment = new FragmentBook();
        mineFragment.setArguments(bundle);
        return mineFragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentRecycleviewBinding.inflate(inflater, container, false);
        mContext = getContext();

        Bundle bundle = getArguments();
        if (bundle != null) {
            pageId = bundle.getInt("pageId");
            groupId = bundle.getString("pageType");
        }
        // onCreateView can run again for the same fragment while unregistering happens only in
        // onDestroy. EventBus throws if an object is registered twice, so the check is needed.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        setRecycleView();

        // Only the page with pageId 0 loads here. Other pages wait for setMenuVisibility to show
        // them while their list is empty.
        if (pageId == 0) {
            httpGetData(false);
        }

        return binding.getRoot();
    }

    private void setRecycleView() {
        binding.mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 3, GridLayoutManager.VERTICAL, false));
        mAdapter = new BookListAdapter(R.layout.item_img_tv_grid, true);
        binding.mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);

        binding.smartRefreshLayout.setOnRefreshListener(refreshlayout -> {
            // The refresh indicator closes after a fixed 1500 ms, whether or not the request has
            // finished by then.
            refreshlayout.finishRefresh(1500);
            httpGetData(false);
        });
        binding.smartRefreshLayout.setOnLoadMoreListener(refreshlayout -> {
            refreshlayout.finishLoadMore(1500);
            httpGetData(true);
        });
    }

    private void httpGetData(boolean nextPage) {
        // The callbacks check the requested page to choose between replacing and appending, so the
        // counter must change before the request.
        if (nextPage) {
            page++;
        } else {
            page = 1;
        }
        final int requestPage = page;
        HttpParams mParams = new HttpParams();
        mParams.put("groupId", groupId);
        // Asks the server for 100 records per page.
        mParams.put("limit", 100);
        mParams.put("page", page);
        mParams.put("memberid", UserInfo.Companion.getUser().getId());

        HpGo.newInstance().httpGet(getActivity(), true, Api.Url_English_Sort_List, mParams, new HpCallback() {
            @Override
            public void onSuccess(String body) {
                MyLogUtils.debug("---------必读 body: " + body);
                // Drops a response that has gone stale. For example, load-more sets page to 2,
                // then a refresh resets it to 1; when the page-2 response arrives, 2 > 1, so it is
                // not appended to the refreshed list.
                if (requestPage > page) {
                    return;
                }
                Gson gson = new Gson();
                BookSortListBean jsonBeen = gson.fromJson(body, BookSortListBean.class);
                // mData is replaced by the records of the response just parsed.
                mData = jsonBeen.getRecords();
                if (mData != null && mData.size() > 0) {
                    binding.tvEmpty.setVisibility(View.GONE);
                    if (requestPage == 1) {
                        mAdapter.setNewInstance(mData);
                    } else {
                        mAdapter.addData(mData);
                    }
                } else {
                    // An empty first page clears the list; an empty later page leaves the existing
                    // items and the empty view unchanged.
                    if (requestPage == 1) {
                        mAdapter.setNewInstance(mData);
                        binding.tvEmpty.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onFailed(int code, String msg, String data) {
                MyLogUtils.debug("TAG", "===-----失败");
                // A failed first page clears the list and shows the empty view. A failed later
                // page lowers the counter only if no newer request has moved it. For example, if
                // page 3 fails, page goes back to 2 and the next load-more asks for page 3 again.
                if (requestPage == 1) {
                    mData = null;
                    mAdapter.setNewInstance(mData);
                    binding.tvEmpty.setVisibility(View.VISIBLE);
                } else if (page == requestPage) {
                    page--;
                }
            }

            @Override
            public void onError(int code, String error) {
                MyLogUtils.debug("TAG", "===-----失败");
                if (requestPage == 1) {
                    mData = null;
                    mAdapter.setNewInstance(mData);
                    binding.tvEmpty.setVisibility(View.VISIBLE);
                } else if (page == requestPage) {
                    page--;
                }
            }
        });
    }

    private void premissionsGet() {
        RxPermissions rxPermission = new RxPermissions(getActivity());
        Disposable subscribe = rxPermission.requestEachCombined(
                permission.WRITE_EXTERNAL_STORAGE,
                permission.READ_EXTERNAL_STORAGE,
                permission.CAMERA,
                permission.RECORD_AUDIO).subscribe(new Consumer<Permission>() {
            @Override
            public void accept(Permission permission) throws Throwable {
            }
        });
    }

    // 按可见性显示或隐藏页面，显示时若列表为空则加载数据
    @Override
    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
        // Before the view exists nothing happens, and the first load depends on onCreateView.
        if (getView() != null) {
            int mVisibility = menuVisible ? View.VISIBLE : View.GONE;
            getView().setVisibility(mVisibility);

            if (getView().getVisibility() == View.VISIBLE) {
                if (mAdapter != null) {
                    // Loads only when the list is empty, so switching back to a page that already
                    // has data does not fetch it again.
                    if (mAdapter.getData().size() <= 0) {
                        httpGetData(false);
                    }
                }
            } else {
                MyLogUtils.debug("TAG", "------mine---隐藏---");
            }
        }
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // Users with an empty id are sent to the login screen instead of the book details.
        if (TextUtils.isEmpty(UserInfo.Companion.getUser().getId())) {
            startActivity(new Intent(mContext, LoginActivity.class));
            return;
        }

        String id = mAdapter.getData().get(position).getId();
        // Opens the details screen with the clicked record's id as the "id" extra.
        startActivity(new Intent(mContext, BookDetialActivity.class)
                .putExtra("id", mAdapter.getData().get(position).getId()));
    }

    /**
     * 接收event事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveMsg(EventMessage message) {
        MyLogUtils.debug("TAG", "------------EventBus--接收消息: " + message.toString());
        // Only events of type 2455 trigger a reload from page 1. The message text is only logged.
        if (message.getType() == 2455) {
            MyLogUtils.debug("TAG", "------ bookid: " + message.getMessage());
            httpGetData(false);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration in onCreateView, so this fragment gets no more events after it
        // is destroyed.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
