/*
 * Shows the user's wallet balance and opens the cash-out and earnings screens. httpGetData fetches
 * the balance by user id and stores it in account. That value is passed as an extra to both child
 * screens. When cash-out returns result code 152 with data, the balance is fetched again. The
 * launcher must be registered in onCreate, before any click can use it.
 */
package com.welvozo.pandareading.ui.my;

import android.content.Intent;
import android.os.Bundle;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.gyf.immersionbar.ImmersionBar;
import com.lzy.okgo.model.HttpParams;
import com.welvozo.pandareading.BaseActivity;
import com.welvozo.pandareading.R;
import com.welvozo.pandareading.UserInfo;
import com.welvozo.pandareading.api.Api;
import com.welvozo.pandareading.databinding.ActivityMyWalletBinding;
import com.welvozo.pandareading.http.HpCallbackTotal;
import com.welvozo.pandareading.http.HpGo;
import com.welvozo.pandareading.utils.MyLogUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class WalletActivity extends BaseActivity {
    private WalletActivity mContext = null;
    private ActivityMyWalletBinding binding;

    /**
     * Holds the balance string from the last successful fetch; it is empty until that fetch
     * returns, so a quick tap passes "" to the child screens.
     */
    private String account="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMyWalletBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        ImmersionBar.with(this).statusBarDarkFont(true).init();
        mContext = this;
        binding.viewTop.ivBack.setOnClickListener(v -> {
            // Back returns result code 2 with a fixed "account" extra to the caller before
            // finishing.
            setResult(2,new Intent().putExtra("account","666"));
            finish();
        });
        binding.viewTop.tvTopTitle.setText(R.string.my_wallet);
        httpGetData();
        setListener();
        // Cash-out goes through the result launcher so its reply can trigger a refresh, while
        // earnings is a plain start with no result handling.
        binding.tvCashout.setOnClickListener(v ->
                launcher.launch(new Intent(mContext, CashOutActivity.class)
        .putExtra("account",account)));
        binding.tvEarnings.setOnClickListener(v -> startActivity(new Intent(mContext, ProfitActivity.class)
        .putExtra("account",account)));
    }

    /**
     * Raw-typed launcher; it is assigned in setListener, which onCreate calls before the click
     * listeners that use it are set.
     */
    private ActivityResultLauncher launcher;

    private void setListener() {
        // The Activity Result API requires registration before the activity is STARTED, which is
        // why this runs from onCreate rather than lazily on click.
        launcher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                // Both conditions must hold: a null data intent or any code other than 152 skips
                // the refresh; the returned "account" extra is only logged.
                if (null != result.getData() && 152 == result.getResultCode()) {
                    MyLogUtils.debug("-----get: " + result.getData().getStringExtra("account"));
                    httpGetData();

                }
            }
        });
    }

    //我的金额
    private void httpGetData() {
        HttpParams httpParams = new HttpParams();
        // The balance is requested for the cached user's id.
        httpParams.put("id", UserInfo.Companion.getUser().getId(), new boolean[0]);
        HpGo.newInstance().httpGetTotal(this,true, Api.Url_Wallet_Balance,
                httpParams, new HpCallbackTotal() {
            @Override
            public void onError(int code, String msg) {
                //失败
                MyLogUtils.debug("TAG", "===-----" + "失败");

            }

            @Override
            public void onEnd(String response) {
                MyLogUtils.debug("TAG", "------response: " + response);
                try {
                    JSONObject jsonTotal = new JSONObject(response);
                    int code = jsonTotal.getInt("code");
                    String msg = jsonTotal.getString("msg");
                    // data is read before code is checked, so a reply without "data" throws and is
                    // swallowed by the catch, leaving the shown balance unchanged.
                    JSONObject data = jsonTotal.getJSONObject("data");
                    if (code == 200) {
                        account = data.getString("account");
                        binding.tvBalance.setText(account);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                 }
            }
        });
    }
}
