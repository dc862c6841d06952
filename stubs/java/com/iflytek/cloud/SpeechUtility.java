// Stand-in for the iFlytek speech SDK's com.iflytek.cloud.SpeechUtility, written from the app's calls.
package com.iflytek.cloud;

import android.content.Context;

/** Process-wide SDK set-up; engines can be created only after createUtility. */
public class SpeechUtility {

    private static SpeechUtility utility;

    private SpeechUtility() {
    }

    /** params is "appid=..."; this stand-in evaluates locally and contacts no service. */
    public static synchronized SpeechUtility createUtility(Context context, String params) {
        if (utility == null) utility = new SpeechUtility();
        return utility;
    }

    static synchronized SpeechUtility getUtility() {
        return utility;
    }
}
