// Stand-in for OkGo 3's request callback (com.lzy.okgo.callback), written from the app's calls.
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;

/**
 * Receives one request's outcome. convertResponse runs on OkHttp's thread; every other method
 * runs on the main thread.
 */
public abstract class Callback<T> {

    /** Turns the raw OkHttp response into the body type; a throw counts as a failed request. */
    public abstract T convertResponse(okhttp3.Response response) throws Throwable;

    public abstract void onSuccess(Response<T> response);

    /** A failed request whose body was found in the cache (CacheMode.REQUEST_FAILED_READ_CACHE). */
    public void onCacheSuccess(Response<T> response) {
    }

    public void onError(Response<T> response) {
        if (response.getException() != null) response.getException().printStackTrace();
    }

    public void downloadProgress(Progress progress) {
    }
}
