package com.welvozo.pandareading.pay.alipay;

import android.app.Activity;
import android.os.AsyncTask;

import com.alipay.sdk.app.PayTask;

import java.util.Map;

/**
 * Runs the Alipay payment for one signed order-info string off the main thread and reports the
 * resultStatus to the listener: 9000 paid, 8000 in progress, 6001 cancelled, 6002 network error,
 * anything else failed.
 */
public class PayAsyncTask extends AsyncTask<String, Void, Map<String, String>> {
    private final Activity mActivity;
    private final IAlPayResultListener mListener;

    public PayAsyncTask(Activity activity, IAlPayResultListener listener) {
        this.mActivity = activity;
        this.mListener = listener;
    }

    @Override
    protected Map<String, String> doInBackground(String... params) {
        // true: Alipay shows its own loading indicator while the payment starts.
        return new PayTask(mActivity).payV2(params[0], true);
    }

    @Override
    protected void onPostExecute(Map<String, String> result) {
        String status = result == null ? null : result.get("resultStatus");
        if ("9000".equals(status)) {
            mListener.onPaySuccess();
        } else if ("8000".equals(status)) {
            mListener.onPaying();
        } else if ("6001".equals(status)) {
            mListener.onPayCancel();
        } else if ("6002".equals(status)) {
            mListener.onPayConnectError();
        } else {
            mListener.onPayFail();
        }
    }
}
