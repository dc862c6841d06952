/*
 * Sends HTTP requests through OkGo on behalf of an activity and routes each reply to a callback on
 * its success or error path. The one shared instance from newInstance keeps a single loading
 * dialog and its message. A request started with anim set shows that dialog, and a later reply
 * from any request may dismiss it. Most methods skip work when the activity is finishing or
 * destroyed, both before sending and when the reply arrives. HpCallback replies go through
 * parseResponse, which sorts the server's JSON into success, failure or error, while the Total
 * methods pass the raw body on unchanged.
 */
package com.welvozo.pandareading.http;

import android.app.Activity;
import android.app.Dialog;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.welvozo.pandareading.http.loader.DialogCreator;
import com.welvozo.pandareading.utils.MyLogUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class HpGo {

    /**
     * Text for the loading dialog; setMess changes it for every later request on the shared
     * instance, and nothing here resets it.
     */
    private String mess ="加载中...";
    /**
     * The one dialog for all requests; showLoading replaces it and dismissLoading clears it.
     */
    private Dialog dialog = null;

    private static HpGo instance;

    private HpGo( ) {
    }

    /**
     * Being synchronized keeps two threads that call at once from each creating an instance; the
     * object is made on the first call and reused after that.
     */
    public static synchronized HpGo newInstance( ) {
        if (instance == null) {
            instance = new HpGo();
        }
        return instance;
    }
    /**
     * delete
     * */
    public void httpDelete(final Activity activity, final boolean anim, final String url, HttpParams params, final HpCallback callback) {
        MyLogUtils.debug("TAG", "" +url);
        MyLogUtils.debug("TAG", "-------get----params: "+ params.toString());
        // The check comes before the dialog, so nothing is shown for a finishing activity, and
        // returning here means no callback is ever called for this request.
        if (isActivityDestroy(activity))return;
        if (anim)showLoading(activity);

     OkGo.<String>delete(url).params(params).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // On success the dialog is dismissed only when anim was set, so a request without
                // anim leaves a dialog from another request showing.
                if (anim) dismissLoading();
                if (isActivityDestroy(activity))return;
                HpGo.parseResponse(response,callback);
            }

            @Override
            public void onError(Response<String> response) {
                // On error the dialog is dismissed whatever anim was, and before the activity
                // check, so it closes even when the callback is then skipped.
                dismissLoading();
                if (isActivityDestroy(activity))return;
                super.onError(response);
                dismissLoading();
                callback.onError(response.code(),response.message());
            }
        });

    }

    /**
     * get
     * */
    public void httpGet(final Activity activity, final boolean anim, final String url, HttpParams params, final HpCallback callback) {
        MyLogUtils.debug("TAG", "" +url);
        MyLogUtils.debug("TAG", "-------get----params: "+ params.toString());
        if (isActivityDestroy(activity))return;
        if (anim)showLoading(activity);
    // The cache key is the url plus the text of the params, so the same url with different params
    // is cached apart. REQUEST_FAILED_READ_CACHE asks the network first and falls back to a stored
    // reply only when that fails.
    OkGo.<String>get(url).cacheKey(url + (params != null ? params.toString() : "")).cacheMode(CacheMode.REQUEST_FAILED_READ_CACHE).params(params).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                if (anim) dismissLoading();
                if (isActivityDestroy(activity))return;
                HpGo.parseResponse(response,callback);
            }

            @Override
            public void onCacheSuccess(Response<String> response) {
                if (anim) dismissLoading();
                if (isActivityDestroy(activity))return;
                HpGo.parseResponse(response,callback);
            }

            @Override
            public void onError(Response<String> response) {
                dismissLoading();
                if (isActivityDestroy(activity))return;
                super.onError(response);
                dismissLoading();
                callback.onError(response.code(),response.message());
            }
        });

    }

    /**
     * get, passes the raw response body on
     * */
    public void httpGetTotal(final Activity activity, final boolean anim, final String url, HttpParams params, final HpCallbackTotal callback) {
        // Only the dialog depends on the activity's state here; the request is sent and the
        // callback called even for a destroyed activity.
        if (!isActivityDestroy(activity) && anim)showLoading(activity);
        OkGo.<String>get(url).cacheKey(url + (params == null ? "" : params.toString())).cacheMode(CacheMode.REQUEST_FAILED_READ_CACHE).params(params).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // The dialog is dismissed whatever anim was, and the body goes to the callback
                // without parsing, so the code and msg inside it are not checked.
                dismissLoading();
                isActivityDestroy(activity);
                dismissLoading();
                callback.onEnd(response.body());
            }

            @Override
            public void onCacheSuccess(Response<String> response) {
                dismissLoading();
                isActivityDestroy(activity);
                dismissLoading();
                callback.onEnd(response.body());
            }

            @Override
            public void onError(Response<String> response) {
                // The error path also ignores anim and reports the HTTP code and message, not any
                // code from the body.
                super.onError(response);
                dismissLoading();
                isActivityDestroy(activity);
                callback.onError(response.code(),response.message());
            }
        });

    }
    /**
     * post, passes the raw response body on
     * */
    public void httpPostTotal(final Activity activity, final boolean anim, final String url, HttpParams params, final HpCallbackTotal callback) {
        MyLogUtils.debug("TAG", "-------httpPost----params: "+ params.toString());
        if (isActivityDestroy(activity))return;
        if (anim)showLoading(activity);
        // NO_CACHE sends every call to the network, so a failed post is never answered with an
        // earlier reply.
        OkGo.<String>post(url).cacheKey(url+(params == null ? "" : params.toString())).cacheMode(CacheMode.NO_CACHE).params(params).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                if (anim) dismissLoading();
                if (isActivityDestroy(activity))return;
                callback.onEnd(response.body());
            }

            @Override
            public void onCacheSuccess(Response<String> response) {
                if (anim) dismissLoading();
                if (isActivityDestroy(activity))return;
                callback.onEnd(response.body());
            }

            @Override
            public void onError(Response<String> response) {
                dismissLoading();
                if (isActivityDestroy(activity))return;
                super.onError(response);
                callback.onError(response.code(),response.message());
            }
        });

    }
    /**
     * post
     * */
    public void httpPost(final Activity activity, final boolean anim, final String url, HttpParams params, final HpCallback callback) {
        MyLogUtils.debug("TAG", "-------httpPost----params: "+ params.toString());
        if (isActivityDestroy(activity))return;
        if (anim)showLoading(activity);
        // Same caching as httpPostTotal, but replies are sorted by parseResponse instead of being
        // passed on raw.
        OkGo.<String>post(url).cacheKey(url+(params == null ? "" : params.toString())).cacheMode(CacheMode.NO_CACHE).params(params).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                if (anim) dismissLoading();
                if (isActivityDestroy(activity))return;
                HpGo.parseResponse(response,callback);
            }

            @Override
            public void onCacheSuccess(Response<String> response) {
                if (anim) dismissLoading();
                if (isActivityDestroy(activity))return;
                HpGo.parseResponse(response,callback);
            }

            @Override
            public void onError(Response<String> response) {
                dismissLoading();
                if (isActivityDestroy(activity))return;
                super.onError(response);
                dismissLoading();
                callback.onError(response.code(),response.message());
            }
        });

    }
    /**
     * Sends the json string as the request body instead of form params; on error the dialog is
     * dismissed before the activity check, so it closes even when the callback is skipped.
     */
    public void httpPostJson(final Activity activity, final boolean anim, final String url, String json, final HpCallback callback) {
        if (isActivityDestroy(activity))return;
        if (anim)showLoading(activity);
        // The reply is not cached, so a failed write is never answered with an earlier reply.
        OkGo.<String>post(url).cacheKey(url+(json)).cacheMode(CacheMode.NO_CACHE).upJson(json).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                if (anim) dismissLoading();
                if (isActivityDestroy(activity))return;
                HpGo.parseResponse(response,callback);
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                dismissLoading();
                if (isActivityDestroy(activity))return;
                callback.onError(response.code(),response.message());
            }
        });

    }

    /**
     * post without checking whether the activity is destroyed
     * */
    public void httpPostNo(final Activity activity, final boolean anim, final String url, HttpParams params, final HpCallback callback) {
        MyLogUtils.debug("TAG", "-------PostNo----params: "+ params.toString());
        if (anim)showLoading(activity);
        // No activity check happens at any point, so callbacks run even after the activity is
        // gone; showLoading still returns early for a null activity.
        OkGo.<String>post(url).params(params).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                if (anim) dismissLoading();
                HpGo.parseResponse(response,callback);
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                dismissLoading();
                callback.onError(response.code(),response.message());
            }
        });

    }

    /**
     * 判断Activity是否Destroy
     *
     * @param activity
     * @return true:已销毁, 则不进行其他处理
     */
    public static boolean isActivityDestroy(Activity activity) {
        // A null activity counts as destroyed, so methods that check it skip the request entirely.
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return true;
        }
        return false;
    }
    /**
     * Returns this so the message can be set in the same chain as the request, as in
     * newInstance().setMess(text).httpGet(...).
     */
    public HpGo setMess(String mess) {
        this.mess = mess;
        return this;
    }
    /**
     * A dialog that is still showing is closed first, so only one exists at a time. Errors from
     * creating or showing the new dialog are printed and swallowed, so the request still goes
     * ahead.
     */
    private void showLoading(Activity activity) {
        if (activity == null) return;
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }
        try {
            dialog = DialogCreator.createLoadingDialog(activity, mess);
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Dismisses only a showing dialog and then clears the reference, so repeated calls in one
     * callback have no extra effect.
     */
    private void dismissLoading() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }
    /**
     * 解析
     * */
    private static void parseResponse(Response<String> response, HpCallback callback){
        // Expects a JSON object with an int "code" and a string "msg". A body that is not such
        // JSON is printed and passed to callback.onError with the HTTP code.
        String string = response.body();
        // code and msg are required: getInt or getString throws JSONException when either is
        // absent, and that lands in the catch below.
        int code;
        String msg;
        Object data = null;
        try {
            JSONObject jsonObject = new JSONObject(string);
             code = jsonObject.getInt("code");
             msg = jsonObject.getString("msg");
            // "data" wins over "page", and with neither present mData stays "". For example,
            // {"code":200,"msg":"ok","page":{"n":1}} gives onSuccess the text {"n":1}.
            if (jsonObject.has("data")) {
                data = jsonObject.get("data");
            } else if (jsonObject.has("page")) {
                data = jsonObject.get("page");
            }
             // A field "data": null is JSONObject.NULL, whose text is "null", so the callback then
             // gets "null" rather than "".
             String mData ="";
            if (data != null) {
                mData = data.toString();
            }
            // Only code 200 counts as success. Any other code goes to onFailed with msg and the
            // data text, unless msg equals the literal below, in which case no callback is called
            // at all.
            if (code == 200 ) {
                    callback.onSuccess(mData);
                MyLogUtils.debug("TAG", "-------httpPost----请求结束 ");
            }else if (!"token失效".equals(msg)){
                // an expired token is not reported to the callback
                callback.onFailed(code,msg,mData);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // A body that is not valid JSON reports the HTTP status code together with the
            // parser's message.
            callback.onError(response.code(), e.getMessage());
        }
    }

}
