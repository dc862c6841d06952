/*
 * Binds a phone number to the stored user through an SMS code. Tapping the code label validates
 * the typed number and asks the server whether it is already bound. Only when that check fails
 * with code 105 does it re-enable the login row and request an SMS code, after which the handler
 * counts down once per second. Tapping the login row sends the number, code and user id; a 200
 * reply saves the number to the stored user and to setInfo, and a "login" page type moves on to
 * the gender step. The next arrow skips binding and goes straight there.
 */
package com.welvozo.pandareading.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.lzy.okgo.model.HttpParams;
import com.welvozo.pandareading.BaseActivity;
import com.welvozo.pandareading.R;
import com.welvozo.pandareading.UserInfo;
import com.welvozo.pandareading.api.Api;
import com.welvozo.pandareading.bean.LoginBean;
import com.welvozo.pandareading.bean.SetInfo;
import com.welvozo.pandareading.databinding.ActivityLoginPhoneBinding;
import com.welvozo.pandareading.http.HpCallback;
import com.welvozo.pandareading.http.HpCallbackTotal;
import com.welvozo.pandareading.http.HpGo;
import com.welvozo.pandareading.utils.GsonUtil;
import com.welvozo.pandareading.utils.MyLogUtils;
import com.welvozo.pandareading.utils.ToastUtil;

public class LoginPhoneActivity extends BaseActivity {

    private LoginPhoneActivity mContext = null;
    private ActivityLoginPhoneBinding binding;

    private SetInfo setInfo = new SetInfo();
    /**
     * Read from the "pageType" extra in onCreate; it may be null, which TextUtils.equals treats as
     * matching neither value.
     */
    private String pageType = "";//login登入进来的,vip购买进来的
    /**
     * Number captured when a code is requested; bindPhone sends this value rather than the current
     * text, so it stays null until the code label has passed validation.
     */
    private String mobile;
    private int mins = 100;
    private Handler handler = new Handler() {
        // One tick per message 1: starting from 100, the first tick shows 99秒 and the hundredth
        // shows 0秒. The next tick, about 101 seconds after the start, makes the label clickable
        // again and restores its text instead of rescheduling.
        public void handleMessage(Message msg) {
            if (mins == 0) {
                binding.tvCode.setClickable(true);
                binding.tvCode.setText("获取验证码");
            } else {
                mins -= 1;
                binding.tvCode.setText(mins + "秒");
                handler.sendEmptyMessageDelayed(1, 1000);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityLoginPhoneBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        mContext = this;
        pageType = getIntent().getStringExtra("pageType");
        // The vip entry hides the next arrow, so binding cannot be skipped.
        if (TextUtils.equals(pageType, "vip")) {
            binding.imgNext.setVisibility(View.GONE);
        }
        binding.imgNext.setOnClickListener(v -> {
            Intent intent = new Intent(mContext, LoginGenderActivity.class);
            intent.putExtra("info", setInfo);
            startActivity(intent);
            finish();
        });
        binding.tvCode.setOnClickListener(v -> {
            if (checkMobilePhone(binding.etPhone.getText().toString())) {
                // Reset here before the server check; sendSmsCode resets it again when the code is
                // actually sent.
                mins = 100;
                mobile = binding.etPhone.getText().toString();
                checkMobileExit(mobile);
            }
        });

        binding.rlLogin.setOnClickListener(v -> {
            if (checkMobilePhone(binding.etPhone.getText().toString())) {
                String code = binding.etCode.getText().toString();
                if (TextUtils.isEmpty(code)) {
                    ToastUtil.ShowShortToast(getString(R.string.please_input_code));
                } else {
                    // The code goes out with the number stored in mobile, not with the field's
                    // current text.
                    bindPhone(code);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Drops pending countdown ticks so the handler does not update the label after the screen
        // is destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    //绑定手机号
    private void bindPhone(String code) {
        HttpParams params = new HttpParams();
        params.put("phone", mobile);
        params.put("code", code);
        params.put("userId", UserInfo.Companion.getUser().getId());
        HpGo.newInstance().httpGetTotal(this, true, Api.Url_SEND_BIND_MOBILE, params, new HpCallbackTotal() {
            @Override
            public void onError(int ret_code, String strResponse) {
                ToastUtil.ShowShortToast(strResponse);
                MyLogUtils.debug("------绑定手机号--response: " + strResponse);
            }

            @Override
            public void onEnd(String response) {

                MyLogUtils.debug("------绑定手机号--response: " + response);
                try {
                    LoginBean bean = GsonUtil.parseJsonToBean(response, LoginBean.class);
                    // Any code other than 200 shows the server's msg and keeps the screen open.
                    if (bean.code == 200) {
                        UserInfo user = UserInfo.Companion.getUser();
                        user.setTelPhone(bean.data.phone);
                        UserInfo.Companion.saveUser(user);
                        setInfo.phone = bean.data.phone;
                        // Only the login flow continues to the gender step; in every 200 case the
                        // screen then finishes.
                        if (TextUtils.equals(pageType, "login")) {
                            Intent intent = new Intent(mContext, LoginGenderActivity.class);
                            intent.putExtra("info", setInfo);
                            startActivity(intent);
                        } else if (TextUtils.equals(pageType, "vip")) {

                        }
                        finish();
                    } else {
                        ToastUtil.ShowShortToast(bean.msg);
                    }

                } catch (Exception e) {
                    // A body that fails to parse is only logged, leaving the screen open with no
                    // message.
                    e.printStackTrace();
                }

            }
        });
    }

    //点击获取验证码
    private void sendSmsCode(String mobile) {
        HttpParams params = new HttpParams();
        params.put("phone", mobile);
        HpGo.newInstance().httpGet(this, true, Api.Url_SEND_SMS_CODE_BIND_MOBILE, params, new HpCallback() {
            @Override
            public void onSuccess(String response) {
                // Disabling clicks stops further code requests until the countdown restores the
                // label.
                binding.tvCode.setClickable(false);
                // Removing any queued tick first keeps a single countdown chain running if a code
                // is sent again.
                handler.removeMessages(1);
                mins = 100;
                handler.sendEmptyMessageDelayed(1, 1000);
            }

            @Override
            public void onError(int ret_code, String strResponse) {
            }

            @Override
            public void onFailed(int ret_code, String desc, String detail) {
                ToastUtil.ShowShortToast(desc);
            }
        });
    }

    //检测手机号是否已经被绑定
    private void checkMobileExit(String mobile) {
        HttpParams params = new HttpParams();
        params.put("phone", mobile);
        HpGo.newInstance().httpGet(this, true, Api.Url_MOBILE_EXIT, params, new HpCallback() {
            @Override
            public void onSuccess(String response) {
                // Success here means the number is already bound, so the login row is disabled.
                binding.rlLogin.setEnabled(false);
                ToastUtil.ShowShortToast("该手机号已经被绑定");
            }

            @Override
            public void onError(int ret_code, String strResponse) {
            }

            @Override
            public void onFailed(int ret_code, String desc, String detail) {
                // Only failure code 105 lets the flow go on to sending a code; other failures do
                // nothing.
                if (ret_code == 105) {
                    binding.rlLogin.setEnabled(true);
                    sendSmsCode(mobile);
                }
            }
        });
    }

    /**
     * Returns true only for non-empty input accepted by ToastUtil.isMobileNum; otherwise it shows
     * the matching toast and returns false.
     */
    private boolean checkMobilePhone(String number) {
        boolean result = false;
        if (TextUtils.isEmpty(number)) {
            ToastUtil.ShowShortToast(getString(R.string.please_input_phone));
        } else {
            boolean mobileNum = ToastUtil.isMobileNum(number);
            if (!mobileNum) {
                ToastUtil.ShowShortToast(getString(R.string.please_input_phone_right));
            } else {
                result = true;
            }
        }
        return result;
    }
}
