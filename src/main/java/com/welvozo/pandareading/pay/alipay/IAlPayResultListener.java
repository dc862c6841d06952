/*
 * Callbacks through which the Alipay task reports its outcome; FastPay maps three of them to
 * PayEvent codes.
 */
package com.welvozo.pandareading.pay.alipay;

public interface IAlPayResultListener {
    /**
     * 支付成功
     */
    void onPaySuccess();

    /**
     * 支付中
     */
    void onPaying();

    /**
     * 支付失败
     */
    void onPayFail();

    /**
     * 支付取消
     */
    void onPayCancel();

    /**
     * 网络连接出错
     */
    void onPayConnectError();
}
