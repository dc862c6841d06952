/*
 * Routes a server-supplied payment payload by channel name: "alipay" passes the string unchanged
 * to FastPay, and "wechat" parses it as JSON into a WechatBean and sends a WeChat PayReq. Other
 * type values do nothing.
 */
package com.welvozo.pandareading.pay;

import android.app.Activity;

import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class PayUtil {

    public static void toPayPayPay(Activity activity, String type, String result) {
        if ("alipay".equals(type)) {
            FastPay.create(activity).aliPay(result);
        } else if ("wechat".equals(type)) {
            // The payload must be JSON that Gson can map onto WechatBean; its app id is used both
            // to create and to register the API handle.
            WechatBean wechatBean=new Gson().fromJson(result,WechatBean.class);
            IWXAPI api = WXAPIFactory.createWXAPI(activity, wechatBean.getAppId());
            // The app is registered with WeChat before sendReq so the request is accepted under
            // this app id.
            api.registerApp(wechatBean.getAppId());
         PayReq request = new PayReq();
            request.appId = wechatBean.getAppId()
                    ;
            request.partnerId = wechatBean.getPartnerId();
        // Fixed package value that WeChat app payment expects.
        request.packageValue = "Sign=WXPay";
        request.prepayId = wechatBean.getPrepayId();
        request.nonceStr = wechatBean.getNonceStr();
        // Appending "" converts the numeric timestamp to the String field PayReq uses.
        request.timeStamp = wechatBean.getTimeStamp()+"";
        request.sign = wechatBean.getSign();
        api.sendReq(request);
        } else if ("balance".equals(type)) {

        }
    }
}
