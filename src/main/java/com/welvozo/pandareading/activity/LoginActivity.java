/*
 * Signs a user in either with an SMS code or with WeChat authorization, saves the returned user
 * record, and then sends new users into profile setup and existing users to the main screen. For
 * the phone path, the code button checks the number, asks the server to send a code and runs a
 * 60-second countdown; the login button then submits the phone and code. For the WeChat path,
 * wxLogin sends an auth request, and the openId comes back through an EventBus event to
 * onReceiveMsg, which posts it to the server and hands the reply to dealLoginResult. Both login
 * paths need the agreement checkbox ticked. The agreement links fetch their content once and cache
 * it in fields.
 */
package com.welvozo.pandareading.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;

import com.blankj.utilcode.util.JsonUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.lzy.okgo.model.HttpParams;
import com.welvozo.pandareading.BaseActivity;
import com.welvozo.pandareading.MainActivity;
import com.welvozo.pandareading.R;
import com.welvozo.pandareading.UserInfo;
import com.welvozo.pandareading.api.Api;
import com.welvozo.pandareading.bean.SetInfo;
import com.welvozo.pandareading.databinding.ActivityLoginBinding;
import com.welvozo.pandareading.http.HpCallback;
import com.welvozo.pandareading.http.HpCallbackTotal;
import com.welvozo.pandareading.http.HpGo;
import com.welvozo.pandareading.ui.my.WebActivity;
import com.welvozo.pandareading.utils.EventMessage;
import com.welvozo.pandareading.utils.MyLogUtils;
import com.welvozo.pandareading.utils.ToastUtil;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @desc 登录界面
 */
public class LoginActivity extends BaseActivity {
    /**
     * Inflated in onCreate; every listener and the countdown read views through it, so it must be
     * set before any of them can run.
     */
    private ActivityLoginBinding binding;

    /**
     * Set to this in onCreate so inner callbacks have a Context for intents and WebActivity
     * launches.
     */
    private LoginActivity mContext = null;
    /**
     * Holds the number the last code was requested for; LoginByphone reads the phone field again
     * instead of this value.
     */
    private String mobile;

    /**
     * Counts down 60 seconds in one-second ticks; it is started only after the server confirms the
     * SMS was sent, and onFinish re-enables the code button.
     */
    CountDownTimer timer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division rounds down, so 59400 ms remaining shows "59s".
            binding.tvGetcode.setText(millisUntilFinished / 1000 + "s");   //设置倒计时时间
        }

        @Override
        public void onFinish() {
            binding.tvGetcode.setText("获取验证码");
            binding.tvGetcode.setEnabled(true);
        }
    };

    /**
     * An empty value means the content has not been fetched yet; httpGetData fills it on the first
     * tap so later taps open the page directly.
     */
    private String getUserAgreement = "";
    private String getPrivacyPolicy = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityLoginBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // EventBus throws if the same subscriber registers twice, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);

        mContext = this;

        binding.notice.setLinkTextValue("《用户协议》", "《隐私政策》");
        binding.notice.setLinkTextColor(getResources().getColor(R.color.blue_3A83D9));
        // Position 0 is the first link text passed to setLinkTextValue and position 1 the second.
        binding.notice.setOnClickCallBack(position -> {
            if (position == 0) {
                if (!TextUtils.isEmpty(getUserAgreement)) {
                    WebActivity.goWeb(mContext, "用户协议", getUserAgreement, 1);
                } else {
                    // "1" requests the user agreement and "2" the privacy policy; httpGetData
                    // caches the reply in the matching field and opens it.
                    httpGetData("1");
                }
            } else if (position == 1) {
                if (!TextUtils.isEmpty(getPrivacyPolicy)) {
                    WebActivity.goWeb(mContext, "隐私政策", getPrivacyPolicy, 1);
                } else {
                    httpGetData("2");
                }
            }
        });

        binding.imgClose.setOnClickListener(view -> finish());

        //微信登录
        binding.ivLoginwx.setOnClickListener(view -> {
            if (!binding.checkboxAgree.isChecked()) {
                ToastUtil.ShowShortToast("请先同意协议");
                return;
            }
            wxLogin();
        });

        //获取验证码
        binding.tvGetcode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mobile = binding.etPhone.getText().toString();
                // The button stays enabled until the server confirms the send, so it is not
                // disabled at this point.
                if (RegexUtils.isMobileSimple(mobile)) {
                    sendSmsCode(mobile);
                } else {
                    ToastUtil.ShowShortToast("手机号不正确");
                }
            }
        });

        //登录
        binding.rlLogin.setOnClickListener(view -> {
            if (!binding.checkboxAgree.isChecked()) {
                ToastUtil.ShowShortToast("请先同意协议");
                return;
            }
            LoginByphone();
        });
    }

    /**
     * Trims both fields and needs both to be non-empty, then calls loginSms; on success it saves a
     * new UserInfo with an empty avatar and nickname. A "type" of "0" opens LoginGenderActivity
     * with a SetInfo holding the phone and does not finish this screen. Any other type opens
     * MainActivity and finishes.
     */
    private void LoginByphone() {
        String phone = binding.etPhone.getText().toString().trim();
        String code = binding.etCode.getText().toString().trim();

        if (!TextUtils.isEmpty(phone) && !TextUtils.isEmpty(code)) {
            HttpParams params = new HttpParams();
            params.put("phone", phone);
            params.put("code", code);

            HpGo.newInstance().httpGet(LoginActivity.this, true, Api.loginSms, params, new HpCallback() {
                @Override
                public void onSuccess(String result) {
                    UserInfo userInfo = new UserInfo();
                    String userId = JsonUtils.getString(result, "id");
                    String registrationStatus = JsonUtils.getString(result, "type");
                    String telPhone = JsonUtils.getString(result, "phone");

                    userInfo.setId(userId);
                    userInfo.setAvatar("");
                    userInfo.setNickName("");
                    userInfo.setTelPhone(telPhone);
                    userInfo.setType(registrationStatus);
                    UserInfo.Companion.saveUser(userInfo);
                    if (registrationStatus.equals("0")) {
                        SetInfo info = new SetInfo();
                        info.phone = telPhone;
                        Intent intent = new Intent(mContext, LoginGenderActivity.class);
                        intent.putExtra("info", info);
                        startActivity(intent);
                    } else {
                        startActivity(new Intent(mContext, MainActivity.class));
                        finish();
                    }
                }

                // Transport errors produce no message here; only server failures raise a toast.
                @Override
                public void onError(int errorCode, String errorMsg) {
                }

                @Override
                public void onFailed(int failedCode, String failedMsg, String data) {
                    ToastUtil.ShowShortToast(failedMsg);
                }
            });
        } else {
            ToastUtil.ShowShortToast("手机号或验证码不能为空");
        }
    }

    //发送短信验证码
    private void sendSmsCode(String mobile) {
        HttpParams params = new HttpParams();
        params.put("phone", mobile);
        HpGo.newInstance().httpGet(LoginActivity.this, true, Api.Url_SEND_SMS_CODE_BIND_MOBILE, params, new HpCallback() {
            @Override
            public void onSuccess(String result) {
                binding.tvGetcode.setEnabled(false);
                timer.start();
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
            }

            @Override
            public void onFailed(int failedCode, String failedMsg, String data) {
                ToastUtil.ShowShortToast(failedMsg);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering and cancelling here stops later events or ticks from touching the binding
        // of a destroyed screen.
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this);
        timer.cancel();
    }

    /**
     * Runs on the main thread so the network call and views can be used from it; events of any
     * other type are only logged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveMsg(EventMessage event) {
        MyLogUtils.debug("TAG", "------------EventBus--接收消息: " + event.toString());
        // 2456: WeChat login result event carrying the openId
        if (event.getType() == 2456) {
            String openId = event.getMessage();
            MyLogUtils.debug("TAG", "------ openId: " + openId);
            sendWxUidToService(openId);
        }
    }

    /**
     * Returns before any result arrives; the authorization outcome comes back later through the
     * EventBus event handled in onReceiveMsg.
     */
    private void wxLogin() {
        IWXAPI wxapi = WXAPIFactory.createWXAPI(mContext, "YOUR_WECHAT_APP_ID");
        if (!wxapi.isWXAppInstalled()) {
            ToastUtil.ShowShortToast("您还未安装微信客户端");
        } else {
            SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            req.state = "diandi_wx_login";
            wxapi.sendReq(req);
        }
    }

    /**
     * When openId is empty it falls back to the text of the wxuid view, and it returns silently if
     * that is empty too. The avatar and nickname sent come from the currently saved user. It uses
     * httpGetTotal, so it parses the code/msg/data envelope itself.
     */
    public void sendWxUidToService(String openId) {
        if (TextUtils.isEmpty(openId)) {
            openId = binding.wxuid.getText().toString().trim();
        }

        if (TextUtils.isEmpty(openId)) return;

        HttpParams params = new HttpParams();
        params.put("uid", openId);
        params.put("headImg", UserInfo.Companion.getUser().getAvatar());
        params.put("nickName", UserInfo.Companion.getUser().getNickName());
        HpGo.newInstance().httpGetTotal(LoginActivity.this, true, Api.Url_LOGIN_wX, params, new HpCallbackTotal() {
            @Override
            public void onError(int errorCode, String errorMsg) {
            }

            @Override
            public void onEnd(String result) {
                MyLogUtils.debug("------response: " + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String code = jsonObject.getString("code");
                    String msg = jsonObject.getString("msg");
                    // getString turns a numeric code into text, so a JSON 200 still matches "200"
                    // here.
                    if ("200".equals(code)) {
                        JSONObject data = jsonObject.getJSONObject("data");
                        dealLoginResult(data);
                    } else {
                        ToastUtil.ShowShortToast(msg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * A type of "0" with a phone saves the phone and opens gender setup. A type of "0" without a
     * phone opens LoginPhoneActivity with pageType "login". Any other type opens MainActivity. The
     * avatar and nickname are carried over from the saved user.
     */
    private void dealLoginResult(JSONObject result) {
        try {
            UserInfo user = new UserInfo();
            String uId = result.getString("id");
            String userType = result.getString("type");
            user.setId(uId);
            user.setAvatar(UserInfo.Companion.getUser().getAvatar());
            user.setNickName(UserInfo.Companion.getUser().getNickName());
            if ("0".equals(userType)) {
                if (result.has("phone")) {
                    String phone = result.getString("phone");
                    user.setTelPhone(phone);
                    UserInfo.Companion.saveUser(user);

                    SetInfo info = new SetInfo();
                    info.phone = phone;
                    Intent intent = new Intent(mContext, LoginGenderActivity.class);
                    intent.putExtra("info", info);
                    startActivity(intent);
                } else {
                    UserInfo.Companion.saveUser(user);
                    startActivity(new Intent(mContext, LoginPhoneActivity.class).putExtra("pageType", "login"));
                }
            } else {
                UserInfo.Companion.saveUser(user);
                startActivity(new Intent(mContext, MainActivity.class));

                MyLogUtils.debug("-----userId: " + uId);
                MyLogUtils.debug("-----userId: " + UserInfo.Companion.getUser().getId());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Placed outside the try, so this screen closes even when parsing the reply throws.
        finish();
    }

    /**
     * Fetches the agreement text for type "1" or "2" without a progress indicator. On code 200 it
     * caches data.detail in the matching field and opens it in WebActivity; any other type is
     * ignored.
     */
    private void httpGetData(String type) {
        HttpParams params = new HttpParams();
        params.put("type", type);
        HpGo.newInstance().httpGetTotal(LoginActivity.this, false, Api.Url_Web, params, new HpCallbackTotal() {
            @Override
            public void onError(int errorCode, String errorMsg) {
                MyLogUtils.debug("TAG", "===-----失败");
            }

            @Override
            public void onEnd(String result) {
                MyLogUtils.debug("TAG", "------response: " + result);

                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // Read as an int here, whereas sendWxUidToService compares the code as a
                    // string.
                    int code = jsonObject.getInt("code");
                    String msg = jsonObject.getString("msg");
                    if (code == 200) {
                        JSONObject data = jsonObject.getJSONObject("data");
                        String detail = data.getString("detail");
                        if (TextUtils.equals("1", type)) {
                            getUserAgreement = detail;
                            WebActivity.goWeb(mContext, "用户协议", detail, 1);
                        } else if (TextUtils.equals("2", type)) {
                            getPrivacyPolicy = detail;
                            WebActivity.goWeb(mContext, "隐私政策", detail, 1);
                        }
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
