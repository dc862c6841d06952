// Stand-in for the iFlytek speech SDK's com.iflytek.cloud.InitListener, written from the app's calls.
package com.iflytek.cloud;

public interface InitListener {
    /** code is ErrorCode.SUCCESS when the engine is ready. */
    void onInit(int code);
}
