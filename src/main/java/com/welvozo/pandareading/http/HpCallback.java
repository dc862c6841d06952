/*
 * Receives HpGo results: data text on success, the server code on failure, or an HTTP or parse
 * error.
 */
package com.welvozo.pandareading.http;

/**
 * net 监听器
 */
public interface HpCallback {
    public void onSuccess(String data);

    public void onFailed(int code,String msg,String data);

    public void onError(int code,String msg);
}
