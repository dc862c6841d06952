/*
 * Shows the user's profit screen. The balance arrives as the "account" intent extra, a paged list
 * of profit records fills a RecyclerView, and a second request fills two team counts. mPage is the
 * shared page cursor. Refresh resets it to 1 and load-more raises it before the request. Both
 * failure callbacks lower it again when it is above 1. A page-1 response replaces the adapter's
 * list and later pages append to it; each request asks for up to 100 records for the current
 * user's id.
 */
package com.welvozo.pandareading.ui.my;

import android.os.Bundle;

import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.lzy.okgo.model.HttpParams;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.welvozo.pandareading.BaseActivity;
import com.welvozo.pandareading.R;
import com.welvozo.pandareading.UserInfo;
import com.welvozo.pandareading.adapter.ProfitAdapter;
import com.welvozo.pandareading.api.Api;
import com.welvozo.pandareading.bean.ProfitListBean;
import com.welvozo.pandareading.databinding.ActivityMyProfitBinding;
import com.welvozo.pandareading.http.HpCallback;
import com.welvozo.pandareading.http.HpCallbackTotal;
import com.welvozo.pandareading.http.HpGo;
import com.welvozo.pandareading.utils.MyLogUtils;
import com.welvozo.pandareading.utils.ToastUtil;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的收益
 */
public class ProfitActivity extends BaseActivity {

    private ProfitActivity mContext = null;
    private ProfitAdapter mAdapter;
    private ArrayList<ProfitListBean.RecordsBean> mData = new ArrayList<>();
    private ActivityMyProfitBinding binding;
    /**
     * Balance text supplied by the caller under the "account" extra and shown as-is in tvMoney.
     */
    private String account = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMyProfitBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        ImmersionBar.with(this).statusBarDarkFont(true).init();
        mContext = this;

        binding.viewTop.ivBack.setOnClickListener(v -> finish());
        binding.viewTop.tvTopTitle.setText(R.string.my_profit);

        account = getIntent().getStringExtra("account");
        binding.tvMoney.setText(account);

        // The adapter must exist before httpGetData runs, because its success callback uses
        // mAdapter.
        initRecycle();
        // The list and team requests start together and complete independently of each other.
        httpGetData();
        httpGetTeam();
    }


    private void initRecycle() {
        mAdapter = new ProfitAdapter(R.layout.item_fenyong);
        binding.mRecyclerView.setAdapter(mAdapter);
        mAdapter.setNewInstance(mData);

        binding.smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The load animation closes after a fixed 1500 ms, whatever the request outcome.
                refreshLayout.finishLoadMore(1500);
                // The page advances before the request. A failure steps it back, so the next
                // load-more asks for the same page again.
                mPage++;
                httpGetData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh uses the same fixed 1500 ms close and restarts from page 1.
                refreshLayout.finishRefresh(1500);
                mPage = 1;
                httpGetData();
            }
        });
    }

    /**
     * One-based page index, shared by the refresh listener and the request callbacks.
     */
    private int mPage = 1;

    private void httpGetData() {
        HttpParams params = new HttpParams();
        params.put("page", mPage);
        // Fixed page size of 100 records per request.
        params.put("limit", 100);
        params.put("memberid", UserInfo.Companion.getUser().getId());

        HpGo.newInstance().httpGet(mContext, true, Api.Url_Team_Profit,
                params, new HpCallback() {
                    @Override
                    public void onSuccess(String data) {
                        MyLogUtils.debug("------body: " + data);
                        ProfitListBean bean = new Gson().fromJson(data, ProfitListBean.class);
                        // Decided by the current mPage, which a refresh or load-more started after
                        // this request may already have changed.
                        if (mPage == 1) {
                            mData.clear();
                            // mData now refers to the page-1 list parsed from the response, and
                            // the adapter is given that same list.
                            mData = bean.getRecords();
                            mAdapter.setNewInstance(mData);
                        } else {
                            // On later pages, mData holds only the latest page, while the adapter
                            // keeps every appended row.
                            mData = bean.getRecords();
                            mAdapter.addData(mData);
                        }
                    }

                    @Override
                    public void onFailed(int errorCode, String msg, String data) {
                        MyLogUtils.debug("TAG", "===-----失败");
                        // Never drops below 1, so a failed refresh stays on page 1.
                        if (mPage > 1) mPage--;
                    }

                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        MyLogUtils.debug("TAG", "===-----失败");
                        // Transport errors step the page back the same way server failures do.
                        if (mPage > 1) mPage--;
                    }
                });
    }

    /**
     * Fetches the two team counts for the current user. Failures only log or show the server's
     * message.
     */
    private void httpGetTeam() {
        HttpParams params = new HttpParams();
        params.put("memberid", UserInfo.Companion.getUser().getId());

        HpGo.newInstance().httpGetTotal(mContext, false, Api.Url_Team,
                params, new HpCallbackTotal() {
                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        MyLogUtils.debug("TAG", "===-----失败");
                    }

                    @Override
                    public void onEnd(String response) {
                        MyLogUtils.debug("TAG", "-----背景图--response: " + response);
                        int code;
                        String msg;
                        try {
                            JSONObject response_obj = new JSONObject(response);
                            // code and msg are read first. A missing key throws JSONException,
                            // which ends in the catch below without touching the views.
                            code = response_obj.getInt("code");
                            msg = response_obj.getString("msg");
                            // Only code 200 fills the counts; any other code toasts the server's
                            // msg.
                            if (code == 200) {
                                JSONObject data = response_obj.getJSONObject("data");
                                String yijinumber = data.getString("yijinumber");
                                String erjinumber = data.getString("erjinumber");
                                // Both counts are read as strings and shown unchanged.
                                binding.tvNum1.setText(yijinumber);
                                binding.tvNum2.setText(erjinumber);
                            } else {
                                ToastUtil.ShowShortToast(msg);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

}
