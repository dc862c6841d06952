/*
 * Shows one song category: a header filled from a detail request and a grid of items loaded page
 * by page, both keyed by the groupId passed in the intent. onCreate starts the detail request and
 * page 1 together; pull-to-refresh reloads page 1 and load-more asks for the next page. The shared
 * page counter is moved before each list request, and each callback keeps its own requestPage to
 * decide whether to replace or append, and whether to step page back on failure. Tapping an item
 * sends a user with no id to login, blocks members-only items for identity "0" with a toast, and
 * otherwise opens SongDetialActivity.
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
import com.lzy.okgo.model.HttpParams;
import com.welvozo.pandareading.BaseActivity;
import com.welvozo.pandareading.R;
import com.welvozo.pandareading.UserInfo;
import com.welvozo.pandareading.activity.LoginActivity;
import com.welvozo.pandareading.adapter.SongSortAdapter;
import com.welvozo.pandareading.api.Api;
import com.welvozo.pandareading.bean.SongSortListBean;
import com.welvozo.pandareading.databinding.ActivitySortDetialBinding;
import com.welvozo.pandareading.http.HpCallback;
import com.welvozo.pandareading.http.HpCallbackTotal;
import com.welvozo.pandareading.http.HpGo;
import com.welvozo.pandareading.utils.GlidePictureTool;
import com.welvozo.pandareading.utils.MyLogUtils;
import com.welvozo.pandareading.utils.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class SongSortDetialActivity extends BaseActivity implements OnItemClickListener {

    private SongSortDetialActivity mContext = null;
    private ActivitySortDetialBinding binding;

    private SongSortAdapter mAdapter;

    /**
     * Both values are overwritten from the intent extras in onCreate, so they become null if the
     * caller leaves an extra out; groupId is sent as a parameter on both requests.
     */
    private String groupId = "";
    private String name = "";
    /**
     * Page number, starting at 1. Load-more increments it and refresh resets it to 1. Each
     * request keeps its own copy to decide whether to replace or append.
     */
    private int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySortDetialBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        mContext = this;
        // Keeps the display awake for as long as this window is showing.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        groupId = getIntent().getStringExtra("groupId");
        name = getIntent().getStringExtra("name");
        binding.viewTop.ivBack.setOnClickListener(v -> finish());
        binding.viewTop.tvTopTitle.setText(name);

        setRecycleView();
        // The detail request and the first list request are independent, so either response may
        // arrive first.
        httpGetDetial();
        httpGetData(false);
        binding.smartRefreshLayout.setOnRefreshListener(refreshlayout -> {
            // finishRefresh(1500) closes the header after a fixed 1.5 s delay, whether or not the
            // request below has answered by then.
            refreshlayout.finishRefresh(1500);
            httpGetData(false);
        });
        binding.smartRefreshLayout.setOnLoadMoreListener(refreshlayout -> {
            refreshlayout.finishLoadMore(1500);
            httpGetData(true);
        });
    }

    private void setRecycleView() {
        mAdapter = new SongSortAdapter(R.layout.item_img_tv_grid, false);
        binding.mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);
        binding.mRecyclerView.setNestedScrollingEnabled(false);
    }

    private void httpGetDetial() {
        HttpParams params = new HttpParams();
        params.put("groupId", groupId);

        HpGo.newInstance().httpGetTotal(this, false, Api.Url_Song_Sort_Detial, params, new HpCallbackTotal() {
            @Override
            public void onError(int errorCode, String msg) {
                MyLogUtils.debug("TAG", "------获取分类详情--失败");
            }

            @Override
            public void onEnd(String response) {
                // The raw envelope is handled by hand here because the payload key can differ.
                MyLogUtils.debug("TAG", "------获取分类详情--response: " + response);
                try {
                    JSONObject object = new JSONObject(response);
                    int code = object.getInt("code");
                    String msg = object.getString("msg");

                    // The payload is read from "data", falling back to "page"; if neither is
                    // present json stays empty, and with code 200 the JSONObject built from it
                    // throws and the catch below ends the work.
                    Object obj = null;
                    if (object.has("data")) {
                        obj = object.get("data");
                    } else if (object.has("page")) {
                        obj = object.get("page");
                    }

                    String json = "";
                    if (obj != null) {
                        json = obj.toString();
                    }

                    // Any code other than 200 leaves the header untouched, with no message shown.
                    if (code == 200) {
                        JSONObject dataObj = new JSONObject(json);
                        String name = dataObj.getString("name");
                        String image = dataObj.getString("image");
                        String content = dataObj.getString("content");
                        String num = dataObj.getString("num");

                        binding.tvDifficulty.setVisibility(View.GONE);
                        // num is shown inside the count text, e.g. "12" becomes 共12册.
                        binding.tvNum.setText("共" + num + "册");
                        // content holds HTML markup, so it is parsed rather than shown as raw
                        // text.
                        binding.tvCxt.setText(Html.fromHtml(content));
                        GlidePictureTool.glideImage(mContext, image, binding.imgBg);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void httpGetData(boolean loadmore) {
        // The page is changed before the request is built; requestPage keeps the page this request
        // asked for.
        if (loadmore)
            page++;
        else
            page = 1;

        HttpParams params = new HttpParams();
        params.put("groupId", groupId);
        // Up to 100 records per page.
        params.put("limit", 100);
        params.put("page", page);
        final int requestPage = page;

        HpGo.newInstance().httpGet(mContext, true, Api.Url_Song_Sort_List, params, new HpCallback() {
            @Override
            public void onSuccess(String body) {
                MyLogUtils.debug("---------body: " + body);
                SongSortListBean songSortListBean = new Gson().fromJson(body, SongSortListBean.class);

                // Page 1 replaces the whole list, which is how a refresh drops the old rows; later
                // pages are appended.
                if (requestPage == 1) {
                    mAdapter.setNewInstance(songSortListBean.getRecords());
                } else {
                    mAdapter.addData(songSortListBean.getRecords());
                }
            }

            @Override
            public void onFailed(int code, String msg, String body) {
                // On page 1 the list is emptied. On later pages page is stepped back so the next
                // load-more asks for the same page again, but only while page still equals
                // requestPage. Example: page 3 fails while page is 3, so page becomes 2 and the
                // next load-more sends 3 again. If a refresh has reset page to 1 in the meantime,
                // nothing changes.
                if (requestPage == 1) {
                    mAdapter.setNewInstance(null);
                } else if (page == requestPage) {
                    page--;
                }
            }

            @Override
            public void onError(int errorCode, String msg) {
                // Transport errors use the same rollback rule as server failures.
                if (requestPage == 1) {
                    mAdapter.setNewInstance(null);
                } else if (page == requestPage) {
                    page--;
                }
            }
        });
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // An empty user id is treated as not logged in.
        if (TextUtils.isEmpty(UserInfo.Companion.getUser().getId())) {
            startActivity(new Intent(mContext, LoginActivity.class));
        } else {
            //会员内容且用户没有会员权限
            if (TextUtils.equals("2", mAdapter.getData().get(position).getPermission()) && TextUtils.equals("0", UserInfo.Companion.getUser().getIdentity())) {
                ToastUtil.ShowShortToast("开通VIP,即可享受会员权益");
            } else {
                // The item's id is the only extra the detail screen receives.
                startActivity(new Intent(mContext, SongDetialActivity.class)
                        .putExtra("id", mAdapter.getData().get(position).getId())
                );
            }
        }
    }
}
