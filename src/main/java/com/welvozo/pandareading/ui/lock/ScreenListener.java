/*
 * Turns screen on, screen off and unlock broadcasts into three callbacks of one
 * ScreenStateListener. Nothing is reported until begin registers the receiver on the stored
 * context. Every broadcast reads the current listener field at delivery time.
 */
package com.welvozo.pandareading.ui.lock;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * Reports screen on, screen off and unlock. These broadcasts only reach receivers registered at
 * run time, so the receiver lives as long as the context given here.
 */
public class ScreenListener {
    private final Context mContext;
    private ScreenStateListener mListener;

    public ScreenListener(Context context) {
        mContext = context;
    }

    /**
     * The listener is stored before registering, so the receiver always finds a listener to call.
     */
    public void begin(ScreenStateListener listener) {
        mListener = listener;
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_USER_PRESENT);
        mContext.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                if (Intent.ACTION_SCREEN_ON.equals(action)) {
                    mListener.onScreenOn();
                } else if (Intent.ACTION_SCREEN_OFF.equals(action)) {
                    mListener.onScreenOff();
                } else if (Intent.ACTION_USER_PRESENT.equals(action)) {
                    // ACTION_USER_PRESENT arrives when the keyguard is dismissed, after a
                    // screen-on event.
                    mListener.onUserPresent();
                }
            }
        }, filter);
    }

    public interface ScreenStateListener {
        void onScreenOn();

        void onScreenOff();

        void onUserPresent();
    }
}
