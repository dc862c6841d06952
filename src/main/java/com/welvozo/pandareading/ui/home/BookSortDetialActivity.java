/*
 * Shows one book category, chosen by the "groupId" intent extra, as a header plus a paged grid of
 * its books. onCreate builds the adapter and then sends two independent requests: httpGetDetial
 * fills the title, difficulty, count, description and background image, and httpGetData loads the
 * book list into the adapter. Pull-to-refresh, load-more and the EventBus handler all reload
 * through httpGetData, so they share the page counter. The activity registers with EventBus in
 * onCreate and unregisters in onDestroy.
 */
package com.welvozo.pandareading.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.lzy.okgo.model.HttpParams;
import com.welvozo.pandareading.BaseActivity;
import com.welvozo.pandareading.R;
import com.welvozo.pandareading.UserInfo;
import com.welvozo.pandareading.activity.LoginActivity;
import com.welvozo.pandareading.adapter.SortAdapter;
import com.welvozo.pandareading.api.Api;
import com.welvozo.pandareading.bean.BookSortDetialBean;
import com.welvozo.pandareading.bean.BookSortListBean;
import com.welvozo.pandareading.databinding.ActivitySortDetialBinding;
import com.welvozo.pandareading.http.HpCallback;
import com.welvozo.pandareading.http.HpCallbackTotal;
import com.welvozo.pandareading.http.HpGo;
import com.welvozo.pandareading.utils.EventMessage;
import com.welvozo.pandareading.utils.GlidePictureTool;
import com.welvozo.pandareading.utils.MyLogUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class BookSortDetialActivity extends BaseActivity implements OnItemClickListener {
    /**
     * Set to this activity in onCreate and used as the Context for requests, intents and image
     * loading.
     */
    private BookSortDetialActivity mContext = null;
    private ActivitySortDetialBinding binding;
    private SortAdapter mAdapter;

    /**
     * Category id sent with both requests; getStringExtra returns null when the extra is absent,
     * replacing this empty default.
     */
    private String groupId = "";
    /**
     * Current 1-based list page; only httpGetData and its failure callbacks change it.
     */
    private int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySortDetialBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        ImmersionBar.with(this).statusBarDarkFont(true).init();
        //保持屏幕长亮
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        mContext = this;
        binding.viewTop.ivBack.setOnClickListener(view -> finish());
        // Read before the requests below, since both put groupId into their parameters.
        groupId = getIntent().getStringExtra("groupId");
        // The isRegistered check keeps the same instance from being registered twice.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);

        // The adapter must exist before httpGetData runs, because its callbacks write straight
        // into mAdapter.
        setRecycleView();
        httpGetDetial();
        httpGetData(false);

        binding.smartRefreshLayout.setOnRefreshListener((refreshlayout) -> {
            // The refresh header closes after a fixed 1500 ms, whether or not the request has
            // returned; the list then reloads from page 1.
            refreshlayout.finishRefresh(1500);
            httpGetData(false);
        });
        binding.smartRefreshLayout.setOnLoadMoreListener((refreshlayout) -> {
            // Load-more likewise closes after 1500 ms and asks for the next page, which
            // httpGetData appends.
            refreshlayout.finishLoadMore(1500);
            httpGetData(true);
        });
    }

    private void setRecycleView() {
        mAdapter = new SortAdapter(R.layout.item_img_tv_grid);
        binding.mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);
        // Nested scrolling is turned off on the grid itself.
        binding.mRecyclerView.setNestedScrollingEnabled(false);
    }

    private void httpGetDetial() {
        HttpParams params = new HttpParams();
        params.put("groupId", groupId);
        MyLogUtils.debug("TAG", "------params: " + params.toString());
        // The whole response body arrives in onEnd and is parsed by hand; onError only logs, so
        // the header keeps its layout defaults.
        HpGo.newInstance().httpGetTotal(this, false, Api.Url_English_Sort, params, new HpCallbackTotal() {
            @Override
            public void onError(int code, String msg) {
                MyLogUtils.debug("TAG", "------获取分类详情--失败");
            }

            @Override
            public void onEnd(String result) {

                MyLogUtils.debug("TAG", "------获取分类详情--response: " + result);

                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int code = jsonObject.getInt("code");
                    // getString throws JSONException when "msg" is missing, so such a response
                    // ends in the catch and sets nothing.
                    String msg = jsonObject.getString("msg");
                    Object data = null;
                    // The payload is taken from "data", else from "page"; if neither key exists
                    // dataStr stays empty.
                    if (jsonObject.has("data")) {
                        data = jsonObject.get("data");
                    } else if (jsonObject.has("page")) {
                        data = jsonObject.get("page");
                    }

                    String dataStr = "";
                    if (data != null) {
                        dataStr = data.toString();
                    }
                    // Only code 200 updates the header; any other code is ignored without a
                    // message.
                    if (code == 200) {
                        BookSortDetialBean bookListSortBean = new Gson().fromJson(dataStr, BookSortDetialBean.class);
                        binding.viewTop.tvTopTitle.setText(bookListSortBean.getName());
                        // Each optional field is applied only when non-empty, so missing values
                        // keep the layout's text. For example difficulty "A" shows "难度A" and num
                        // "12" shows "共12册".
                        if (!TextUtils.isEmpty(bookListSortBean.getDifficulty()))
                            binding.tvDifficulty.setText("难度" + bookListSortBean.getDifficulty());
                        if (!TextUtils.isEmpty(bookListSortBean.getNum()))
                            binding.tvNum.setText("共" + bookListSortBean.getNum() + "册");
                        if (!TextUtils.isEmpty(bookListSortBean.getContent()))
                            binding.tvCxt.setText(Html.fromHtml(bookListSortBean.getContent()));
                        if (!TextUtils.isEmpty(bookListSortBean.getImage()))
                            GlidePictureTool.glideImage(mContext, bookListSortBean.getImage(), binding.imgBg);

                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
    }

    private void httpGetData(final boolean isLoadMore) {

        // page is shared by all requests: load-more increments it and anything else resets it to
        // 1. The callbacks use the page number this request was sent with.
        if (isLoadMore) {
            page++;
        } else {
            page = 1;
        }
        final int requestPage = page;

        HttpParams params = new HttpParams();
        params.put("groupId", groupId);
        // Up to 100 books are requested per page.
        params.put("limit", 100);
        params.put("page", page);
        params.put("memberid", UserInfo.Companion.getUser().getId());

        HpGo.newInstance().httpGet(mContext, true, Api.Url_English_Sort_List, params, new HpCallback() {
            @Override
            public void onSuccess(String body) {
                MyLogUtils.debug("---------body: " + body);

                BookSortListBean bookListEntity = new Gson().fromJson(body, BookSortListBean.class);
                // Page 1 replaces the adapter data, later pages append. After two load-mores (page
                // 3) a refresh sends page 1 and the list is rebuilt from scratch.
                if (requestPage == 1) {
                    mAdapter.setNewInstance(bookListEntity.getRecords());
                } else {
                    mAdapter.addData(bookListEntity.getRecords());
                }
            }

            @Override
            public void onFailed(int code, String desp, String body) {
                // A failed first page clears the grid. A failed later page is rolled back only if
                // no newer request has moved page since, so the next load-more asks for the same
                // page again: load-more sends page 3, it fails while page is still 3, page becomes
                // 2, and the next load-more resends 3.
                if (requestPage == 1)
                    mAdapter.setNewInstance(null);
                else if (page == requestPage)
                    page--;
            }

            @Override
            public void onError(int code, String errorString) {
                // Errors are handled exactly as onFailed above.
                if (requestPage == 1)
                    mAdapter.setNewInstance(null);
                else if (page == requestPage)
                    page--;
            }
        });

    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {


        // Opening a book needs a logged-in user; with an empty user id the login screen opens
        // instead.
        if (TextUtils.isEmpty(UserInfo.Companion.getUser().getId())) {
            startActivity(new Intent(mContext, LoginActivity.class));
            return;
        }

        String id = mAdapter.getData().get(position).getId();
        // The clicked record's id is passed to BookDetialActivity under the "id" key.
        startActivity(new Intent(mContext, BookDetialActivity.class)
                .putExtra("id", mAdapter.getData().get(position).getId()));
    }

    /**
     * Delivered on the main thread, so the adapter can be touched directly; only type 2455
     * triggers a reload from page 1, other types are just logged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveMsg(EventMessage message) {
        MyLogUtils.debug("TAG", "------------EventBus--接收消息: " + message.toString());
        if (message.getType() == 2455) {
            MyLogUtils.debug("TAG", "------ bookid: " + message.getMessage());
            httpGetData(false);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here stops the bus from delivering to, and holding, this destroyed
        // activity.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }


}
