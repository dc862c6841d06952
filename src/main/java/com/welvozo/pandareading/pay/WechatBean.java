package com.welvozo.pandareading.pay;

/**
 * WeChat prepay parameters returned by Url_Vip_Order_Pay for type 1, read by PayUtil with Gson.
 * The JSON keys are the field names.
 */
public class WechatBean {
    private String appId;
    private String partnerId;
    private String prepayId;
    private String nonceStr;
    private String timeStamp;
    private String sign;

    public String getAppId() {
        return appId;
    }

    public String getPartnerId() {
        return partnerId;
    }

    public String getPrepayId() {
        return prepayId;
    }

    public String getNonceStr() {
        return nonceStr;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public String getSign() {
        return sign;
    }
}
