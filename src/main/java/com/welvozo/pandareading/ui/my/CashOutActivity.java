/*
 * Lets the user withdraw part of a balance passed in by the caller and lists earlier withdrawal
 * records page by page. The submit button checks three fields, then httpGetData sends the request;
 * on success the shown balance is reduced locally and the records reload from page 1.
 * httpGetRecordData serves refresh, load-more and that reload: a refresh resets page and bumps
 * recordGeneration, so late answers from an older generation are dropped, and a failed load-more
 * steps page back through undoLoadMorePage. Leaving by the back arrow or back key returns result
 * code 152 with the current balance string.
 */
package com.welvozo.pandareading.ui.my;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.lzy.okgo.model.HttpParams;
import com.welvozo.pandareading.BaseActivity;
import com.welvozo.pandareading.R;
import com.welvozo.pandareading.UserInfo;
import com.welvozo.pandareading.adapter.CashOutAdapter;
import com.welvozo.pandareading.api.Api;
import com.welvozo.pandareading.bean.CashourRecordBean;
import com.welvozo.pandareading.databinding.ActivityMyCashOutBinding;
import com.welvozo.pandareading.http.HpCallback;
import com.welvozo.pandareading.http.HpGo;
import com.welvozo.pandareading.utils.MyLogUtils;
import com.welvozo.pandareading.utils.ToastUtil;

import java.util.List;

/**
 * 提现
 */
public class CashOutActivity extends BaseActivity {
    private ActivityMyCashOutBinding binding;
    private CashOutActivity mContext = null;
    private CashOutAdapter mAdapter;

    /**
     * Balance as a decimal string: read from the Intent, shown in tvBalance, parsed with
     * Double.parseDouble after a withdrawal and sent back in the result.
     */
    private String account = "";  ///余额
    /**
     * Page index of the most recent record request; starts at 1 and is only changed by
     * httpGetRecordData and undoLoadMorePage.
     */
    private int page = 1;
    /**
     * Raised on each page-1 load; callbacks capture it and ignore their result once it has moved
     * on, so a slow old response can neither replace nor append to a newer list.
     */
    private int recordGeneration = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMyCashOutBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        ImmersionBar.with(this).statusBarDarkFont(true).init();
        mContext = this;

        binding.viewTop.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Result code 152 carries the possibly reduced balance back to the caller;
                // onKeyDown sends the same result.
                setResult(152, new Intent().putExtra("account", account));
                finish();
            }
        });
        binding.viewTop.tvTopTitle.setText(R.string.cash_out);

        binding.etCashOut.setInputType(InputType.TYPE_CLASS_NUMBER|InputType.TYPE_NUMBER_FLAG_DECIMAL);
        ToastUtil.MoneyAfterDot(binding.etCashOut, 2);

        // The balance comes only from the caller and is expected to be a plain number, because
        // httpGetData's success handler parses it.
        account = getIntent().getStringExtra("account");
        binding.tvBalance.setText("可提现余额：￥" + account);

        initRecycle();

        // false resets to page 1 and starts a new generation.
        httpGetRecordData(false);

        //全部提现
        binding.tvCashOutTotal.setOnClickListener(v -> binding.etCashOut.setText(account));
        //提现
        binding.tvCashout.setOnClickListener(v -> {
            // Fields are checked in order amount, account, name; the first empty one shows its
            // toast and no request is sent. The amount is not compared with the balance here.
            if (TextUtils.isEmpty(binding.etCashOut.getText().toString())){
                ToastUtil.ShowShortToast("请输入提现金额");
            } else if (TextUtils.isEmpty(binding.etAlipayAccount.getText().toString())){
                ToastUtil.ShowShortToast("请输入支付宝账号");
            } else if (TextUtils.isEmpty(binding.etAlipayName.getText().toString())){
                ToastUtil.ShowShortToast("请输入支付宝姓名");
            } else httpGetData();
        });

        binding.smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            // The spinner stops after 1500 ms whether or not the request has finished.
            refreshLayout.finishRefresh(1500);
            httpGetRecordData(false);
        });

        binding.smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            refreshLayout.finishLoadMore(1500);
            httpGetRecordData(true);
        });
    }

    //初始化RecycleView
    private void initRecycle() {
        mAdapter = new CashOutAdapter(R.layout.item_cash_out);
        binding.mRecyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            CashourRecordBean recordBean = mAdapter.getData().get(position);
            // Position and the record id go to the detail screen, which loads the record by that
            // id.
            startActivity(new Intent(mContext, CashOutDetialActivity.class).putExtra("position", position).putExtra("id", recordBean.getId()));
        });
    }

    //提现
    private void httpGetData() {
        HttpParams params = new HttpParams();
        params.put("amount", binding.etCashOut.getText().toString().trim());
        params.put("account", binding.etAlipayAccount.getText().toString());
        params.put("userName", binding.etAlipayName.getText().toString());
        params.put("memberId", UserInfo.Companion.getUser().getId());
        HpGo.newInstance().httpGet(this, false, Api.Url_CashOut,params, new HpCallback() {
            @Override
            public void onSuccess(String body) {
                MyLogUtils.debug("TAG", "------response: " + body);

                try {
                    // Example: balance "100.00" minus entered "30.5" gives 69.5, stored as
                    // "69.50". If either string does not parse, the balance stays unchanged but
                    // the toast and reload still happen.
                    double balance = Double.parseDouble(account) - Double.parseDouble(binding.etCashOut.getText().toString().trim());
                    account = String.format("%.2f", balance).toString();
                    binding.tvBalance.setText("可提现余额：￥" + account);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }

                ToastUtil.ShowShortToast("提现成功");
                // Reloads from page 1 so the new withdrawal shows at once.
                httpGetRecordData(false);
            }

            @Override
            public void onError(int errorCode, String msg) {
                MyLogUtils.debug("TAG", "===-----失败");
                ToastUtil.ShowShortToast(msg);
            }

            @Override
            public void onFailed(int code, String msg, String data) {
                ToastUtil.ShowShortToast(msg);
            }
        });
    }

    //提现记录
    private void httpGetRecordData(boolean isLoadMore) {
        // The page changes before the request is sent, and the success handler reads the requested
        // page to decide whether to replace or append.
        if (isLoadMore) page++;
        else {
            page = 1;
            recordGeneration++;
        }
        // Captured because page can change again before this response arrives.
        final int requestPage = page;
        final int generation = recordGeneration;

        HttpParams params = new HttpParams();
        params.put("pageIndex", page);
        params.put("pageSize",10);
        params.put("memberId", UserInfo.Companion.getUser().getId());
        HpGo.newInstance().httpGet(this, true, Api.Url_CashOut_Record,params, new HpCallback() {
            @Override
            public void onSuccess(String body) {
                MyLogUtils.debug("TAG", "------body: " + body);
                if (generation != recordGeneration) return;

                // The body is parsed as a JSON array of records.
                List<CashourRecordBean> listRecord = new Gson().fromJson(body, new TypeToken<List<CashourRecordBean>>() {}.getType());

                if (requestPage == 1) mAdapter.setNewInstance(listRecord);
                else mAdapter.addData(listRecord);
            }

            @Override
            public void onError(int errorCode, String msg) {
                MyLogUtils.debug("TAG", "===-----失败");
                // Both failure paths try to roll back a load-more page.
                undoLoadMorePage(generation, requestPage);
            }

            @Override
            public void onFailed(int code, String msg, String data) {
                undoLoadMorePage(generation, requestPage);
            }
        });
    }

    /**
     * Steps page back only when no refresh has happened since, page still equals the failed page,
     * and that page is beyond 1. Example: loading page 3 fails while page is still 3, so page
     * becomes 2 and the next load-more asks for 3 again.
     */
    private void undoLoadMorePage(int generation, int requestPage) {
        if (generation == recordGeneration && page == requestPage && requestPage > 1) page = requestPage - 1;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key returns the same result as the back arrow before default handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(152, new Intent().putExtra("account", account));
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }
}
