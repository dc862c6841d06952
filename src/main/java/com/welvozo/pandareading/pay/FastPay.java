/*
 * Starts an Alipay payment on a background thread and turns the payment task's callbacks into
 * PayEvent messages on the default EventBus, so screens subscribe to results instead of holding a
 * listener. Callers get an instance from create with the current activity, which is kept for the
 * task. Success posts code 0, failure -1 and cancel -2, each tagged with PayEvent_AliPay.
 */
package com.welvozo.pandareading.pay;

import android.app.Activity;
import android.os.AsyncTask;

import com.welvozo.pandareading.pay.alipay.IAlPayResultListener;
import com.welvozo.pandareading.pay.alipay.PayAsyncTask;
import com.welvozo.pandareading.utils.MyLogUtils;

import org.greenrobot.eventbus.EventBus;

public class FastPay {
    private FastPay(Activity activity) {
        this.mActivity = activity;
    }

    private Activity mActivity = null;

    public static FastPay create(Activity activity) {
        return new FastPay(activity);
    }
    public void aliPay(String data){
        // THREAD_POOL_EXECUTOR lets the payment task run in parallel rather than waiting behind
        // other AsyncTasks on the default serial executor.
        new PayAsyncTask(mActivity,mIAlPayResultListener).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,data);
    }

    /**
     * Only success, failure and cancel reach subscribers; the paying and connection-error
     * callbacks post nothing.
     */
    private IAlPayResultListener mIAlPayResultListener = new IAlPayResultListener() {
        @Override
        public void onPaySuccess() {
            EventBus.getDefault().post(new PayEvent(0,PayEvent.PayEvent_AliPay));
        }

        @Override
        public void onPaying() {

        }

        @Override
        public void onPayFail() {
            EventBus.getDefault().post(new PayEvent(-1,PayEvent.PayEvent_AliPay));
        }

        @Override
        public void onPayCancel() {
            MyLogUtils.debug("---支付取消");
            EventBus.getDefault().post(new PayEvent(-2,PayEvent.PayEvent_AliPay));
        }

        @Override
        public void onPayConnectError() {

        }
    };

}
