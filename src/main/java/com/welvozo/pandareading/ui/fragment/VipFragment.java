/*
 * Shows the VIP plans the server returns as two selectable tiles and lets the user either pay for
 * a membership or redeem a card number and password. `httpGetData` fills `mData` and sets
 * `getPrice` to the second plan's price. The tile listeners switch which purchase button is shown
 * and which price is held. A payment goes from `PayDialog` to `httpPayGetOrderId`, then `httpPay`,
 * then `PayUtil`. A `PayEvent` with status 0, or a successful card activation, calls
 * `httpGetInfo`, which re-saves the cached `UserInfo` and hides both purchase buttons once
 * identity is no longer "0". The EventBus registration made in `onCreateView` is undone in
 * `onDestroyView`.
 */
package com.welvozo.pandareading.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.model.HttpParams;
import com.welvozo.pandareading.R;
import com.welvozo.pandareading.UserInfo;
import com.welvozo.pandareading.activity.LoginPhoneActivity;
import com.welvozo.pandareading.api.Api;
import com.welvozo.pandareading.bean.InfoBean;
import com.welvozo.pandareading.bean.VipListBean;
import com.welvozo.pandareading.databinding.FragmentVipBinding;
import com.welvozo.pandareading.http.HpCallback;
import com.welvozo.pandareading.http.HpCallbackTotal;
import com.welvozo.pandareading.http.HpGo;
import com.welvozo.pandareading.pay.PayEvent;
import com.welvozo.pandareading.pay.PayUtil;
import com.welvozo.pandareading.ui.dialog.CenterVipDialog;
import com.welvozo.pandareading.ui.dialog.PayDialog;
import com.welvozo.pandareading.ui.my.VipPartenActivity;
import com.welvozo.pandareading.utils.MyLogUtils;
import com.welvozo.pandareading.utils.ToastUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class VipFragment extends Fragment {


    /**
     * Inflated in onCreateView and used by every listener and network callback below to update the
     * views.
     */
    private FragmentVipBinding binding;

    private Context mContext;

    /**
     * 0 while the bg2 tile is selected and 1 while bg3 is; it starts at 1 because onCreateView
     * checks bg3 by default.
     */
    private int currentSelectVipPosition = 1;
    /**
     * Null until httpGetData succeeds, which is why the tile listeners check it before indexing.
     */
    private List<VipListBean> mData;
    /**
     * xprice string of the selected plan, sent as "price" when an order is created; it stays ""
     * until the plan list loads or a tile picks a price.
     */
    private String getPrice = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager attaches the returned root view
        // itself.
        binding = FragmentVipBinding.inflate(inflater, container, false);

        mContext = getContext();

        //中划线
        binding.priceOld.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

        // Listeners are attached before the default checks below, so those checks go through the
        // bg3 listener.
        setListener();

        httpGetData();

        UserInfo userInfo = UserInfo.Companion.getUser();
        Glide.with(mContext).load(userInfo.getAvatar()).error(R.mipmap.ic_head_default).into(binding.avatar);
        binding.name.setText(userInfo.getNickName());

        // Only a user with an id gets the membership label filled in here.
        if (!TextUtils.isEmpty(UserInfo.Companion.getUser().getId())) {
            setInfo();
        }

        // Paired with the unregister in onDestroyView; the guard stops a second registration from
        // throwing if the fragment is still registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }


        // Checking bg3 can trigger its listener, which does nothing while mData is still null or
        // empty.
        binding.bg3.setChecked(true);
        binding.bg2.setChecked(false);

        // The default matches the bg3 selection: card redemption is visible and paid purchase is
        // hidden. Any identity other than "0" hides both buttons.
        binding.openVip.setVisibility(View.GONE);
        binding.openVipByNum.setVisibility(View.VISIBLE);
        if (!TextUtils.equals("0", UserInfo.Companion.getUser().getIdentity())) {
            binding.openVip.setVisibility(View.GONE);
            binding.openVipByNum.setVisibility(View.GONE);
        }

        return binding.getRoot();
    }

    /**
     * The bg2 and bg3 tiles behave as a pair: selecting one unchecks the other. A user with no
     * phone number is sent to LoginPhoneActivity, and a user whose identity isn't "0" only gets a
     * toast.
     */
    private void setListener() {

        // Selecting bg2 picks plan index 0 and shows the pay button. Unlike bg3, this listener
        // doesn't wait for mData, so getPrice changes only if data exists.
        binding.bg2.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                if (TextUtils.isEmpty(UserInfo.Companion.getUser().getTelPhone())) {
                    startActivity(new Intent(getActivity(), LoginPhoneActivity.class).putExtra("pageType", "vip"));

                } else {
                    if (TextUtils.equals("0", UserInfo.Companion.getUser().getIdentity())) {
                        currentSelectVipPosition = 0;
                        binding.select1.setVisibility(View.VISIBLE);
                        // Unchecking bg3 fires its listener with isChecked false, which is ignored
                        // there, so the two listeners don't loop.
                        binding.bg3.setChecked(false);
                        binding.select2.setVisibility(View.INVISIBLE);
                        binding.openVip.setVisibility(View.VISIBLE);
                        binding.openVipByNum.setVisibility(View.GONE);
                        if (mData != null && mData.size() > 0 ) {
                            getPrice = mData.get(0).getXprice();
                        }
                    } else {
                        ToastUtil.ShowShortToast("您已是会员");

                    }
                }
            }
        });

        binding.bg3.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // bg3 reacts only after the plan list has loaded.
            if (mData != null && mData.size() > 0 && isChecked) {
                if (TextUtils.isEmpty(UserInfo.Companion.getUser().getTelPhone())) {
                    startActivity(new Intent(getActivity(), LoginPhoneActivity.class).putExtra("pageType", "vip"));


                } else {
                    if (TextUtils.equals("0", UserInfo.Companion.getUser().getIdentity())) {
                        currentSelectVipPosition = 1;
                        binding.select1.setVisibility(View.INVISIBLE);
                        binding.bg2.setChecked(false);
                        binding.select2.setVisibility(View.VISIBLE);
                        binding.openVip.setVisibility(View.GONE);
                        MyLogUtils.error("选中默认");
                        // The list may hold a single plan; getPrice then keeps its previous value.
                        if (mData.size() > 1) {
                            getPrice = mData.get(1).getXprice();
                        }
                        binding.openVipByNum.setVisibility(View.VISIBLE);
                    } else {
                        ToastUtil.ShowShortToast("您已是会员");

                    }
                }
            }
        });

        binding.priceOld2.setOnClickListener(v -> {
            startActivity(new Intent(getActivity(), VipPartenActivity.class));
        });

        binding.openVipByNum.setOnClickListener(v -> {
            // sureClick hands back the typed card number and password, which are sent to the
            // server unchanged.
            CenterVipDialog.create(mContext).beginShow("", "", "确认", "信息", new CenterVipDialog.IDialogListener() {
                @Override
                public void sureClick(String cardNum, String cardPwd) {
                    httpGetCardMi(cardNum, cardPwd);
                }
            });
        });

        //开通会员
        binding.openVip.setOnClickListener(v -> {
            // No dialog opens while the price is missing or not numeric; for example "99.00" opens
            // PayDialog with 99.0, while "abc" returns here.
            if (TextUtils.isEmpty(getPrice)) {
                return;
            }
            double price;
            try {
                price = Double.parseDouble(getPrice);
            } catch (NumberFormatException e) {
                return;
            }
            PayDialog memberPayDialog = PayDialog.newInstance(price);
            memberPayDialog.setOnPayClick(new PayDialog.OnPayClick() {
                @Override
                public void payClick(int payType) {
                    // Creates the order with vipType 1 and forwards the payment channel chosen in
                    // the dialog.
                    httpPayGetOrderId(1, payType);
                }
            });
            memberPayDialog.show(getChildFragmentManager(), "memberPayDialog");
        });


    }


    /**
     * Creates an order at the current getPrice, then pays it. If "id" or "orderNo" is missing from
     * the response, getString throws, the JSONException is caught, and httpPay is never reached.
     */
    private void httpPayGetOrderId(int type, int payType) {
        HttpParams params = new HttpParams();
        params.put("price", getPrice);
        params.put("userId", UserInfo.Companion.getUser().getId());
        params.put("vipType", type);
        HpGo.newInstance().httpGet(getActivity(), true, Api.Url_Vip_CreateOrder, params, new HpCallback() {
            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String id = jsonObject.getString("id");
                    jsonObject.getString("orderNo");
                    httpPay(id, payType);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(int code, String msg, String data) {

            }

            @Override
            public void onError(int code, String message) {
                MyLogUtils.debug("TAG", "===-----失败");
            }
        });
    }

    /**
     * Sends type 1 for WeChat and 2 for any other payType. The response body is handed to PayUtil
     * with the matching channel name; a payType that is neither constant gets no PayUtil call.
     */
    private void httpPay(String id, int payType) {
        HttpParams params = new HttpParams();
        params.put("orderid", id);
        params.put("type", payType == PayDialog.Type_Pay_Wechat ? 1 : 2);
        HpGo.newInstance().httpGet(getActivity(), true, Api.Url_Vip_Order_Pay, params, new HpCallback() {
            @Override
            public void onSuccess(String response) {
                MyLogUtils.debug("-------body: " + response);
                if (payType == PayDialog.Type_Pay_Wechat) {
                    PayUtil.toPayPayPay(getActivity(), "wechat", response);
                } else if (payType == PayDialog.Type_Pay_Alipay) {
                    PayUtil.toPayPayPay(getActivity(), "alipay", response);

                }
            }

            @Override
            public void onFailed(int code, String msg, String data) {

            }

            @Override
            public void onError(int code, String message) {
                MyLogUtils.debug("TAG", "===-----失败");
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Without this, a fragment whose view is gone would keep receiving PayEvents and touching
        // a stale binding.
        EventBus.getDefault().unregister(this);
    }


    /**
     * Delivered on the main thread, so the views can be updated from the httpGetInfo it starts.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPayEvent(PayEvent payEvent) {
        // Only status 0 refreshes the user profile; the other statuses are just logged.
        int payStatus = payEvent.getResultInt();
        // 0: success, -1: failed, -2: cancelled
        if (payStatus == 0) {
            MyLogUtils.debug("TAG", "--------支付成功");
            httpGetInfo();
        } else if (payStatus == -1) {
            MyLogUtils.debug("TAG", "--------支付失败");
        } else if (payStatus == -2) {
            MyLogUtils.debug("TAG", "--------支付取消");
        } else {
            MyLogUtils.debug("TAG", "--------支付失败");
        }
    }


    /**
     * Redeems a membership card. httpGetTotal passes the whole response envelope, so code and msg
     * are read here: code 200 shows a toast and refreshes the profile, and any other code toasts
     * the server's msg.
     */
    private void httpGetCardMi(String cardNum, String cardPwd) {
        HttpParams params = new HttpParams();
        params.put("cardNum", cardNum);
        params.put("cardPwd", cardPwd);
        params.put("memberid", UserInfo.Companion.getUser().getId());// 用户id
        HpGo.newInstance().httpGetTotal(getActivity(), true, Api.Url_Vip_Card_Mi, params, new HpCallbackTotal() {
            @Override
            public void onEnd(String response) {
                MyLogUtils.debug("TAG", "------response: "+response);

                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int code = jsonObject.getInt("code");
                    String msg = jsonObject.getString("msg");
                    if (code == 200) {
                        Toast.makeText(mContext, "激活成功",  Toast.LENGTH_SHORT).show();
                        httpGetInfo();
                    } else {
                        ToastUtil.ShowShortToast(msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onError(int code, String message) {
                MyLogUtils.debug("TAG", "===-----失败");
            }
        });
    }

    /**
     * Parses the response as a JSON array of VipListBean. Index 0 fills the first tile, including
     * the struck-through original price, and index 1 fills the second. Each detail is rendered
     * from HTML in a scrollable text view.
     */
    private void httpGetData() {
        HttpParams params = new HttpParams();
        HpGo.newInstance().httpGet(getActivity(), true, Api.Url_Vip_List, params, new HpCallback() {
            @Override
            public void onSuccess(String response) {
                List<VipListBean> list = new Gson().fromJson(response, new TypeToken<List<VipListBean>>() {
                }.getType());
                mData = list;

                if (list.size() > 0) {
                    binding.lab1.setText(list.get(0).getName());
                    binding.priceNew.setText("优惠价：" + list.get(0).getXprice() + "/年");
                    binding.priceOld.setText("原价：￥" + list.get(0).getYprice() + "/年");
                    binding.msg1.setText(Html.fromHtml(list.get(0).getDetail()));
                    binding.msg1.setMovementMethod(ScrollingMovementMethod.getInstance());
                }

                // The second tile shows no original price, only the name, discounted price and
                // detail.
                if (list.size() > 1) {
                    binding.lab2.setText(list.get(1).getName());
                    binding.priceNew2.setText("优惠价：" + list.get(1).getXprice() + "/年");
                    binding.tvMes2.setText(Html.fromHtml(list.get(1).getDetail()));
                    binding.tvMes2.setMovementMethod(ScrollingMovementMethod.getInstance());
                }
                // Defaults the order price to plan 1, matching the default bg3 selection. With
                // fewer than two plans, getPrice stays "".
                if (mData.size() > 1) {
                    getPrice = mData.get(1).getXprice();
                }

            }

            @Override
            public void onFailed(int code, String msg, String data) {

            }

            @Override
            public void onError(int code, String message) {
                MyLogUtils.debug("TAG", "===-----失败");
            }
        });
    }

    /**
     * Besides the normal menu flag, this hides or shows the root view. Each time it becomes
     * visible, it refreshes the membership label so identity changes made elsewhere show up.
     * Before onCreateView there is no view, so nothing happens.
     */
    @Override
    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
        if (getView() != null) {
            getView().setVisibility(menuVisible ? View.VISIBLE : View.GONE);
            if (getView().getVisibility() == View.VISIBLE) {
                //这个fragment是处于显示的状态
                MyLogUtils.debug("TAG", "------vip ---显示---");
                if (!TextUtils.isEmpty(UserInfo.Companion.getUser().getId())) {
                    setInfo();
                }
            }
        }
    }


    /**
     * Identity "1" and "2" get their member labels; anything else, including "0" or null, gets the
     * join prompt, since TextUtils.equals accepts null.
     */
    private void setInfo() {
        UserInfo user = UserInfo.Companion.getUser();

        if (TextUtils.equals("1", user.getIdentity())) {
            binding.tvVipType.setText("普通年卡会员");
        } else if (TextUtils.equals("2", user.getIdentity())) {
            binding.tvVipType.setText("合伙人会员");
        } else {
            binding.tvVipType.setText("你还不是VIP会员,开通立享特权");
        }
    }

    /**
     * 获取个人信息
     */
    private void httpGetInfo() {
        // Copies the server's profile fields into the cached user and saves it. When the user is
        // now a member, both purchase buttons are hidden and the label is updated.
        HttpParams params = new HttpParams();
        params.put("userId", UserInfo.Companion.getUser().getId());
        HpGo.newInstance().httpGet(getActivity(), true, Api.Url_User_Info, params, new HpCallback() {
            @Override
            public void onSuccess(String response) {
                MyLogUtils.debug("------个人信息---body: " + response);
                try {
                    // Any exception in parsing or updating, for example a null infoBean, is caught
                    // and only printed, leaving the previous cached user in place.
                    InfoBean infoBean=   new Gson().fromJson(response, InfoBean.class);
                    UserInfo userInfo = UserInfo.Companion.getUser();
                    userInfo.setBirthday(infoBean.getBirthday());
                    userInfo.setSex(infoBean.getSex());
                    userInfo.setAge(infoBean.getAge());
                    userInfo.setIntegral(infoBean.getIntegral());
                    userInfo.setTelPhone(infoBean.getPhone());
                    userInfo.setIdentity(infoBean.getIdentity());
                    userInfo.setQrcode(infoBean.getQrcode());
                    userInfo.setType(infoBean.getType());
                    UserInfo.Companion.saveUser(userInfo);
                    MyLogUtils.debug("------个人信息---identity: " + infoBean.getIdentity());
                    // Unlike setInfo, an identity other than "0", "1" or "2" hides the buttons but
                    // leaves the label as it was.
                    if (!TextUtils.equals("0", UserInfo.Companion.getUser().getIdentity())) {
                        binding.openVip.setVisibility(View.GONE);
                        binding.openVipByNum.setVisibility(View.GONE);
                        if (TextUtils.equals("1", userInfo.getIdentity())) {
                            binding.tvVipType.setText("普通年卡会员");
                        } else if (TextUtils.equals("2", userInfo.getIdentity())) {
                            binding.tvVipType.setText("合伙人会员");
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(int code, String msg, String data) {

            }

            @Override
            public void onError(int code, String message) {
                MyLogUtils.debug("TAG", "===-----失败");
            }
        });
    }
}
