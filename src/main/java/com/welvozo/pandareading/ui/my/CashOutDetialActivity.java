/*
 * Shows one withdrawal record, fetched by the id the list screen put in the Intent. The whole
 * response is parsed in onEnd: a code other than 200 shows the server message; otherwise the
 * status sets the header color, text and icon and which review-time and reason rows show. The
 * account and name are then masked before display, and the review-time and reason rows are hidden
 * again when those fields are empty. A JSON error only prints a stack trace, so views already
 * changed keep their state.
 */
package com.welvozo.pandareading.ui.my;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.gyf.immersionbar.ImmersionBar;
import com.lzy.okgo.model.HttpParams;
import com.welvozo.pandareading.BaseActivity;
import com.welvozo.pandareading.R;
import com.welvozo.pandareading.api.Api;
import com.welvozo.pandareading.bean.BookDataBean2;
import com.welvozo.pandareading.databinding.ActivityCashOutDetialBinding;
import com.welvozo.pandareading.http.HpCallbackTotal;
import com.welvozo.pandareading.http.HpGo;
import com.welvozo.pandareading.utils.MyLogUtils;
import com.welvozo.pandareading.utils.ToastUtil;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 提现详情
 */
public class CashOutDetialActivity extends BaseActivity {
    private ActivityCashOutDetialBinding binding;
    private CashOutDetialActivity mContext = null;
    private ArrayList<BookDataBean2> mData = new ArrayList<>();

    private int getPosition = -1;
    private String getId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityCashOutDetialBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        ImmersionBar.with(this).statusBarDarkFont(true).init();
        mContext = this;

        binding.ivBack.setOnClickListener(v -> finish());
        binding.tvTopTitle.setText(R.string.cash_out_detial);

        getPosition = getIntent().getIntExtra("position", 0);
        // Sent unchanged as the "id" request parameter.
        getId = getIntent().getStringExtra("id");

        httpGetData();
    }

    //获取提现详情
    private void httpGetData() {
        HttpParams params = new HttpParams();
        params.put("id", getId);
        // onEnd gets the raw response string, which is parsed here as an object with code, msg and
        // data.
        HpGo.newInstance().httpGetTotal(this, true, Api.Url_CashOut_Detial,params, new HpCallbackTotal() {
            @Override
            public void onError(int errorCode, String msg) {
                // Errors are only logged; the screen keeps its inflated layout.
                MyLogUtils.debug("TAG", "===-----失败");
            }

            @Override
            public void onEnd(String response) {
                MyLogUtils.debug("TAG", "------response: " + response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // "data" is read only after the code is checked; otherwise the server's
                    // message is shown.
                    int code = jsonObject.getInt("code");
                    // getInt throws when code is missing, which the catch below handles, while
                    // optString gives an empty msg.
                    String msg = jsonObject.optString("msg");
                    if (code != 200) {
                        ToastUtil.ShowShortToast(msg);
                    } else {
                        JSONObject detail = jsonObject.getJSONObject("data");
                        String status = detail.getString("status");
                        // Status is compared as text: "0" means pending, "1" approved, and any
                        // other value, including an unknown one, gets the rejected look.
                        if (TextUtils.equals(status, "0")){
                            MyLogUtils.debug("TAG", "------status: " + status);
                            binding.clTop.setBackgroundColor(getResources().getColor(R.color.blue_5376FF));
                            binding.tvType.setText("审核中 请耐心等待");
                            binding.tvType.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.mipmap.ic_to_shenhe, 0, 0);

                            // Pending hides both the review-time rows and the reason rows.
                            binding.viewLine31.setVisibility(View.GONE);
                            binding.tvShenHetime1.setVisibility(View.GONE);
                            binding.tvShenHetime.setVisibility(View.GONE);
                            binding.viewLine3.setVisibility(View.GONE);
                            binding.tvReson1.setVisibility(View.GONE);
                            binding.tvReson.setVisibility(View.GONE);
                        } else if (TextUtils.equals(status, "1")){
                            MyLogUtils.debug("TAG", "------status: " + status);
                            binding.clTop.setBackgroundColor(getResources().getColor(R.color.color_77A63B));
                            binding.tvType.setText("审核通过 到账时间以银行通知为准");
                            binding.tvType.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.mipmap.ic_success, 0, 0);

                            // Approved shows the review time but keeps the reason rows hidden.
                            binding.viewLine31.setVisibility(View.VISIBLE);
                            binding.tvShenHetime1.setVisibility(View.VISIBLE);
                            binding.tvShenHetime.setVisibility(View.VISIBLE);
                            binding.viewLine3.setVisibility(View.GONE);
                            binding.tvReson1.setVisibility(View.GONE);
                            binding.tvReson.setVisibility(View.GONE);
                        } else {
                            MyLogUtils.debug("TAG", "------status: " + status);
                            binding.clTop.setBackgroundColor(getResources().getColor(R.color.red_EA5A58));
                            binding.tvType.setText("审核驳回，请查看驳回原因重新提交");
                            binding.tvType.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.mipmap.ic_type_fail, 0, 0);

                            // The rejected branch shows both groups; the empty-field checks
                            // further down can still hide them.
                            binding.viewLine31.setVisibility(View.VISIBLE);
                            binding.tvShenHetime1.setVisibility(View.VISIBLE);
                            binding.tvShenHetime.setVisibility(View.VISIBLE);
                            binding.viewLine3.setVisibility(View.VISIBLE);
                            binding.tvReson1.setVisibility(View.VISIBLE);
                            binding.tvReson.setVisibility(View.VISIBLE);
                        }

                        //设置支付宝账号
                        String alboAccount = detail.optString("bankno");
                        String maskedAccount = "";
                        // An 11-character account keeps its first 3 and last 4 characters, for
                        // example "abcdefghijk" becomes "abc****hijk". An empty account leaves
                        // maskedAccount empty.
                        if (alboAccount.length() == 11){
                            String number = alboAccount.substring(7, alboAccount.length());
                            maskedAccount = alboAccount.substring(0, 3) + "****" + number;
                        } else if (alboAccount.length() > 0) {
                            //  脱敏操作
                            String maskedRest = alboAccount.substring(1, alboAccount.length());
                            // Each pass replaces every occurrence of the current character with
                            // '*'. After the loop, every character after the first is '*' and the
                            // length is unchanged. For example, "abcd" becomes "a***".
                            for (int i = 0; i < maskedRest.length(); i++) {
                                maskedRest = maskedRest.replace(maskedRest.charAt(i) + "", "*");
                            }
                            maskedAccount = alboAccount.substring(0, 1) + maskedRest;
                        }

                        String alboName = detail.optString("bankname");
                        String maskedName = "";
                        //  脱敏操作
                        if (alboName.length() > 0) {
                            String maskedRest = alboName.substring(1, alboName.length());
                            for (int i = 0; i < maskedRest.length(); i++) {
                                maskedRest = maskedRest.replace(maskedRest.charAt(i) + "", "*");
                            }
                            maskedName = alboName.substring(0, 1) + maskedRest;
                        }

                        // The amount is shown exactly as the server sent it, without formatting.
                        binding.tvCashOutMoney.setText(detail.optString("price"));
                        binding.tvAlipayAccount.setText(maskedAccount);
                        binding.tvAlipayName.setText(maskedName);

                        binding.tvTimeApplication.setText(detail.optString("crtTime"));
                        // This runs after the status branch, so an empty review time hides those
                        // rows even when the status showed them. A missing key counts as empty.
                        if (!TextUtils.isEmpty(detail.optString("shenhetime"))) binding.tvShenHetime.setText(detail.optString("shenhetime"));
                        else {
                            binding.viewLine31.setVisibility(View.GONE);
                            binding.tvShenHetime1.setVisibility(View.GONE);
                            binding.tvShenHetime.setVisibility(View.GONE);
                        }

                        // The same rule applies to the reason: if it is empty, the reason rows are
                        // hidden even for a rejected status.
                        if (!TextUtils.isEmpty(detail.optString("reason"))) binding.tvReson.setText(detail.optString("reason"));
                        else {
                            binding.viewLine3.setVisibility(View.GONE);
                            binding.tvReson1.setVisibility(View.GONE);
                            binding.tvReson.setVisibility(View.GONE);
                        }
                    }
                } catch (JSONException e) {
                    // Views already updated before the failing read keep their new state.
                    e.printStackTrace();
                }
            }

        });
    }
}
