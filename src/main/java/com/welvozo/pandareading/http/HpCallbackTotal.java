/*
 * Receives the whole response body from HpGo's Total requests, or an HTTP error.
 */
package com.welvozo.pandareading.http;

public interface HpCallbackTotal {

    public void onEnd(String data);

    public void onError(int code,String msg);
}
