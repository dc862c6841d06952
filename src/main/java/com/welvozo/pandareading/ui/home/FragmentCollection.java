/*
 * Shows the current user's collected books as a three-column grid that is loaded from the server
 * page by page. The pageId argument is sent as the collection "type". The fragment loads as soon
 * as its view is created only when its pageType argument is "first"; other instances load when
 * they become visible while their list is empty. Refresh reloads from page 1 and load-more appends
 * the next page, and the request callbacks use the shared page counter to decide whether to
 * replace or append. A click opens the book details unless the item's status is "2", and a
 * matching EventBus event reloads the list.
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
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.lzy.okgo.model.HttpParams;
import com.welvozo.pandareading.R;
import com.welvozo.pandareading.UserInfo;
import com.welvozo.pandareading.activity.LoginActivity;
import com.welvozo.pandareading.adapter.CollectionBookAdapter;
import com.welvozo.pandareading.api.Api;
import com.welvozo.pandareading.bean.CollectionBean;
import com.welvozo.pandareading.databinding.FragmentRecycleviewBinding;
import com.welvozo.pandareading.http.HpCallback;
import com.welvozo.pandareading.http.HpGo;
import com.welvozo.pandareading.ui.dialog.TipDialog;
import com.welvozo.pandareading.utils.EventMessage;
import com.welvozo.pandareading.utils.MyLogUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的收藏
 * */
public class FragmentCollection extends Fragment implements OnItemClickListener {
    private FragmentRecycleviewBinding binding;
    private CollectionBookAdapter mAdapter;
    private Context mContext;
    /**
     * Shared between httpGetData and its callbacks. It is reset to 1 on refresh, raised on
     * load-more and lowered again after a failed load-more.
     */
    private int page = 1;
    private int pageSize = 10;
    private int pageId = -1;

    private String pageType = "";

    /**
     * Both values are stored as arguments, so they survive the fragment being recreated.
     * onCreateView reads them back.
     */
    public static FragmentCollection create(int pageId, String pageType) {
        Bundle bundle = new Bundle();
        bundle.putInt("pageId", pageId);
        bundle.putString("pageType", pageType);
        FragmentCollection mineFragment = new FragmentCollection();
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
            pageType = bundle.getString("pageType");
        }
        // onCreateView can run again for the same fragment while unregistering happens only in
        // onDestroy. EventBus throws when an object is registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        setRecycleView();

        // Only the instance created with pageType "first" loads here. Other instances wait for
        // setMenuVisibility.
        if (TextUtils.equals("first", pageType)) {
            httpGetData(false);
        }

        return binding.getRoot();
    }

    private void setRecycleView() {
        binding.mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 3, GridLayoutManager.VERTICAL, false));
        mAdapter = new CollectionBookAdapter(R.layout.item_img_tv_grid);
        binding.mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);

        binding.smartRefreshLayout.setOnRefreshListener(refreshlayout -> {
            // The indicator closes after a fixed 1500 ms, whether or not the request has finished
            // by then.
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
        // Asks the server for 100 records per page.
        mParams.put("limit", 100);
        mParams.put("page", page);
        // The pageId argument is sent as the collection type.
        mParams.put("type", pageId);
        mParams.put("memberid", UserInfo.Companion.getUser().getId());

        HpGo.newInstance().httpGet(getActivity(), true, Api.Url_Book_Collection_List, mParams, new HpCallback() {
            @Override
            public void onSuccess(String body) {
                MyLogUtils.debug("---------body: " + body);
                // Ignores a response for a page newer than the current counter. For example, a
                // page-2 load-more that arrives after a refresh has reset page to 1 is dropped
                // rather than appended.
                if (requestPage > page) {
                    return;
                }
                Gson gson = new Gson();
                CollectionBean jsonBeen = gson.fromJson(body, CollectionBean.class);
                // The records are passed straight to the adapter. An empty first page clears the
                // list; an empty later page leaves the current list and the empty view as they are.
                if (jsonBeen.getRecords() != null && jsonBeen.getRecords().size() > 0) {
                    binding.tvEmpty.setVisibility(View.GONE);
                    if (requestPage == 1) {
                        mAdapter.setNewInstance(jsonBeen.getRecords());
                    } else {
                        mAdapter.addData(jsonBeen.getRecords());
                    }
                } else {
                    if (requestPage == 1) {
                        mAdapter.setNewInstance(null);
                        binding.tvEmpty.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onFailed(int code, String msg, String data) {
                MyLogUtils.debug("TAG", "===-----失败");
                // A failed first page clears the list and shows the empty view. A failed later
                // page lowers the counter only if no newer request has changed it; for example, a
                // failed page 3 sets page to 2, so the next load-more asks for page 3 again.
                if (requestPage == 1) {
                    mAdapter.setNewInstance(null);
                    binding.tvEmpty.setVisibility(View.VISIBLE);
                } else if (requestPage == page) {
                    page--;
                }
            }

            @Override
            public void onError(int code, String error) {
                MyLogUtils.debug("TAG", "===-----失败");
                if (requestPage == 1) {
                    mAdapter.setNewInstance(null);
                    binding.tvEmpty.setVisibility(View.VISIBLE);
                } else if (requestPage == page) {
                    page--;
                }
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
                    // Fetches only when the list is empty, so returning to a page that already has
                    // data does not request it again.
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
        // Users with an empty id are sent to the login screen, and nothing else happens.
        if (TextUtils.isEmpty(UserInfo.Companion.getUser().getId())) {
            startActivity(new Intent(getActivity(), LoginActivity.class));
            return;
        }

        // Status "2" shows a dialog that says the book has been taken down, and the details screen
        // is not opened.
        if (TextUtils.equals("2", mAdapter.getData().get(position).getStatus())) {
            TipDialog.create(mContext).beginShow("", "确认", "该绘本已下架！");
        } else {
            String id = mAdapter.getData().get(position).getBooksid();
            // The details screen gets the record's booksid as its "id" extra.
            startActivity(new Intent(mContext, BookDetialActivity.class)
                    .putExtra("id", mAdapter.getData().get(position).getBooksid()));
        }
    }

    /**
     * 接收event事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveMsg(EventMessage message) {
        MyLogUtils.debug("TAG", "------------EventBus--接收消息: " + message.toString());
        // Only events of type 2455 reload the list from page 1. The message text is only logged.
        if (message.getType() == 2455) {
            MyLogUtils.debug("TAG", "------ bookid: " + message.getMessage());
            httpGetData(false);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration in onCreateView, so no events reach this fragment after it is
        // destroyed.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
