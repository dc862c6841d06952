// Stand-in for OkGo 3's com.lzy.okgo.callback.StringCallback, written from the app's calls.
package com.lzy.okgo.callback;

/** Delivers the response body as a String. */
public abstract class StringCallback extends Callback<String> {

    @Override
    public String convertResponse(okhttp3.Response response) throws Throwable {
        okhttp3.ResponseBody body = response.body();
        return body == null ? null : body.string();
    }
}
