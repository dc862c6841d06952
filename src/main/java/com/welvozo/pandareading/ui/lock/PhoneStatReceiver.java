/*
 * Logs outgoing-call and phone-state broadcasts. It remembers across broadcasts whether a ringing
 * state was seen, so that later off-hook and idle states can be logged as part of an incoming
 * call. That state lives in static fields because the system may create a new receiver object for
 * each broadcast. Apart from these logs it changes nothing.
 */
package com.welvozo.pandareading.ui.lock;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.welvozo.pandareading.utils.CacheUtilMMKV;
import com.welvozo.pandareading.utils.MyLogUtils;

public class PhoneStatReceiver extends BroadcastReceiver {
    private static final String TAG = "PhoneStatReceiver";
    /**
     * Set on ringing and cleared only by an outgoing-call broadcast; idle does not reset it.
     */
    private static boolean incomingFlag = false;
    private static String incoming_number = null;

    @Override
    public void onReceive(Context context, Intent intent) {
        // Broadcasts without an action are ignored, which also keeps the equals call below from
        // running on a null.
        if (TextUtils.isEmpty(intent.getAction())) {
            return;
        }
        MyLogUtils.debug("------onReceive : " + CacheUtilMMKV.INSTANCE.getParam("screen"));
        // 如果是去电
        if (intent.getAction().equals(Intent.ACTION_NEW_OUTGOING_CALL)) {
            incomingFlag = false;
            String phoneNumber = intent.getStringExtra(Intent.EXTRA_PHONE_NUMBER);
            // getResultData gives the ordered broadcast's current result data, which is logged
            // beside the extra.
            String phoneNumber2 = getResultData();
            MyLogUtils.debug(TAG, "call OUT:" + phoneNumber); //拨出号码
            MyLogUtils.debug(TAG, "call OUT2:" + phoneNumber2); //拨出号码
        } else if (TelephonyManager.ACTION_PHONE_STATE_CHANGED.equals(intent.getAction())) {
            // 如果是来电
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            intent.getStringExtra(TelephonyManager.EXTRA_STATE);
            intent.getStringExtra(TelephonyManager.EXTRA_INCOMING_NUMBER);
            // The branch follows TelephonyManager's current call state, not the EXTRA_STATE value
            // read just above.
            switch (tm.getCallState()) {
                case TelephonyManager.CALL_STATE_RINGING:
                    MyLogUtils.debug(TAG, "**********************监测到电话呼入!!!!*****");
                    incomingFlag = true;    //标识当前是来电
                    incoming_number = intent.getStringExtra("incoming_number");
                    MyLogUtils.debug(TAG, "******----RINGING :" + incoming_number);
                    break;
                case TelephonyManager.CALL_STATE_IDLE:
                    MyLogUtils.debug(TAG, "**********************监测到接听电话!!!!************");
                    if (incomingFlag) {
                        MyLogUtils.debug(TAG, "------incoming IDLE");
                    }
                    break;
                case TelephonyManager.CALL_STATE_OFFHOOK:
                    MyLogUtils.debug(TAG, "**********************监测到接听电话!!!!************");
                    if (incomingFlag) {
                        MyLogUtils.debug(TAG, "------incoming ACCEPT :" + incoming_number);
                    }
                    break;
            }
        }
    }
}
