/*
 * Logs each call-state change (idle, off-hook or ringing) under its TAG and takes no other action;
 * incomingNumber is not used.
 */
package com.welvozo.pandareading.ui.lock;

import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;

public class MyPhoneStateListener extends PhoneStateListener {
    private static final String TAG = "MyPhoneStateListener";
    @Override
    public void onCallStateChanged(int state, String incomingNumber) {
        // Any other state value falls through the switch without logging.
        switch (state) {
            case TelephonyManager.CALL_STATE_IDLE:
                Log.d(TAG, "**********************监测到挂断电话!!!!*******************");
                break;
            case TelephonyManager.CALL_STATE_OFFHOOK:
                Log.d(TAG, "**********************监测到接听电话!!!!************");
                break;
            case TelephonyManager.CALL_STATE_RINGING:
                Log.d(TAG, "**********************监测到电话呼入!!!!*****");
                break;
        }
    }
}
