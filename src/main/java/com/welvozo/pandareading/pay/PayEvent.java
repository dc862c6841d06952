/*
 * Carries a payment outcome code and its channel, PayEvent_Wechat (1) or PayEvent_AliPay (2),
 * through EventBus; FastPay posts 0, -1 or -2 as the outcome for Alipay.
 */
package com.welvozo.pandareading.pay;

public class PayEvent {
    public static int PayEvent_Wechat=1;
    public static int PayEvent_AliPay=2;
    private int resultInt;
    private int payType;

    public PayEvent(int resultInt, int payType){
        this.resultInt=resultInt;
        this.payType=payType;
    }

    public int getResultInt() {
        return resultInt;
    }

    public void setResultInt(int resultInt) {
        this.resultInt = resultInt;
    }

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }
}
