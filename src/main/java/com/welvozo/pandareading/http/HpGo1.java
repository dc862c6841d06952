/*
 * Wraps OkGo DELETE, GET and POST calls behind one shared instance that can show a loading dialog
 * while a request runs and then hands the result to a caller callback. Most request methods first
 * check the calling Activity, optionally open the dialog through DialogCreator, then send the
 * request. On the reply they close the dialog and either parse the body with parseResponse into
 * HpCallback onSuccess, onFailed or onError, or pass the raw body to HpCallbackTotal.onEnd. The
 * dialog field and the message text are shared by every request, so setMess changes the text for
 * all later dialogs.
 */
package com.welvozo.pandareading.http;

import android.app.Activity;
import android.app.Dialog;
import android.util.Log;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.welvozo.pandareading.http.loader.DialogCreator;
import com.welvozo.pandareading.utils.MyLogUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * description ：封装的okgo请求类
 */
public class HpGo1 {

    /**
     * Set by the first newInstance call and returned by every later one, so all callers share one
     * dialog field and one message text.
     */
    private static HpGo1 instance;


    //加载提示文字
   private String mess = "加载中...";

   /**
    * Holds the current loading dialog. showLoading replaces it and dismissLoading clears it. With
    * overlapping requests, the first reply to arrive closes whichever dialog was opened last.
    */
   private Dialog dialog = null;


    private HpGo1() {
    }

    /**
     * 获取网络请求实例 使用单例模式
     *
     * @return 单例实例
     */
    public static synchronized HpGo1 newInstance() {
        // The method is synchronized, so two threads calling at once cannot both see null and
        // create two instances.
        if (null == instance) {
            instance = new HpGo1();
        }
        return instance;
    }

    /**
     * delete请求
     * OkGo.delete
     *
     * @param anim    是否使用加载动画
     * @param url     请求的服务器地址
     * @param params  请求参数
     * @param callHp  默认使用统一的回调
     */
    public void httpDelete(final Activity activity, final boolean anim, final String url,
                           final HttpParams params, final HpCallback callHp) {
        // params must not be null, because toString is called on it before any other check.
        Log.i("TAG", "" + url);
        Log.i("TAG", "-------get----params: " + params.toString());
        // A null, finishing or destroyed Activity means no request is sent and no callback fires.
        if (isActivityDestroy(activity)) return;
        if (anim) showLoading(activity);
        OkGo.<String>delete(url)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        if (anim) dismissLoading();
                        // A reply that arrives after the Activity is gone is dropped without
                        // calling callHp, but the dialog is closed first so it does not stay on
                        // screen.
                        if (isActivityDestroy(activity)) return;
                        parseResponse(response, callHp);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // The dialog is closed even when anim was false, which also closes a
                        // dialog opened by another request.
                        dismissLoading();
                        if (isActivityDestroy(activity)) return;
                        super.onError(response);

                        dismissLoading();
                        // Reports the HTTP status and message from the OkGo response, not the code
                        // field from the body.
                        callHp.onError(response.code(), response.message());
                    }
                });
    }

    /**
     * get请求
     * OkGo.get
     *
     * @param anim    是否使用加载动画
     * @param url     请求的服务器地址
     * @param params  请求参数
     * @param callHp  默认使用统一的回调
     */
    public void httpGet(final Activity activity, final boolean anim, final String url,
                        final HttpParams params, final HpCallback callHp) {
        // Same flow as httpDelete, sending a GET with the same params and the same callback
        // handling.
        Log.i("TAG", "" + url);
        Log.i("TAG", "-------get----params: " + params.toString());
        if (isActivityDestroy(activity)) return;
        if (anim) showLoading(activity);
        OkGo.<String>get(url)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        if (anim) dismissLoading();
                        if (isActivityDestroy(activity)) return;
                        parseResponse(response, callHp);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        dismissLoading();
                        if (isActivityDestroy(activity)) return;
                        super.onError(response);

                        dismissLoading();
                        callHp.onError(response.code(), response.message());
                    }
                });
    }


    /**
     * Here the Activity check only decides whether to show the dialog. The request is sent even
     * for a null or finished Activity, and its reply still reaches callHp.
     */
    public void httpGetTotal(final Activity activity, final boolean anim,
                             final String url, final HttpParams params, final HpCallbackTotal callHp) {
        if (!isActivityDestroy(activity) && anim) showLoading(activity);
        OkGo.<String>get(url)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        dismissLoading();
                        isActivityDestroy(activity);
                        dismissLoading();
                        // onEnd receives the raw body with no JSON parsing, so the caller has to
                        // read the code and msg fields itself.
                        callHp.onEnd(response.body());
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        dismissLoading();
                        isActivityDestroy(activity);
                        callHp.onError(response.code(), response.message());
                    }
                });
    }

    /**
     * post请求全部返回数据
     *
     * @param anim    是否使用加载动画
     * @param url     请求的服务器地址
     * @param params  请求参数
     * @param callHp  默认使用统一的回调
     */
    public void httpPostTotal(final Activity activity, final boolean anim, final String url,
                              final HttpParams params, final HpCallbackTotal callHp) {
        // Unlike httpGetTotal, this stops before sending when the Activity is gone.
        Log.i("TAG", "-------httpPost----params: " + params.toString());
        if (isActivityDestroy(activity)) return;
        if (anim) showLoading(activity);
        OkGo.<String>post(url)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        if (anim) dismissLoading();
                        if (isActivityDestroy(activity)) return;
                        // The raw body goes to onEnd unparsed. A body whose code is not 200 still
                        // arrives here, not at onError.
                        callHp.onEnd(response.body());

                    }

                    @Override
                    public void onError(Response<String> response) {
                        dismissLoading();
                        if (isActivityDestroy(activity)) return;
                        super.onError(response);
                        callHp.onError(response.code(), response.message());
                    }
                });
    }

    /**
     * post请求
     *
     * @param anim    是否使用加载动画
     * @param url     请求的服务器地址
     * @param params  请求参数
     * @param callHp  默认使用统一的回调
     */
    public void httpPost(final Activity activity, final boolean anim, final String url,
                         final HttpParams params, final HpCallback callHp) {
        Log.i("TAG", "-------httpPost----params: " + params.toString());
        if (isActivityDestroy(activity)) return;
        if (anim) showLoading(activity);
        OkGo.<String>post(url)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        if (anim) dismissLoading();
                        if (isActivityDestroy(activity)) return;

                            // The body is parsed into success, failure or error as described on
                            // parseResponse.
                            parseResponse(response, callHp);

                    }

                    @Override
                    public void onError(Response<String> response) {
                        dismissLoading();
                        if (isActivityDestroy(activity)) return;
                        super.onError(response);
                        callHp.onError(response.code(), response.message());
                    }
                });
    }

    /**
     * json post请求
     *
     * @param anim    是否使用加载动画
     * @param url     请求的服务器地址
     * @param json     请求参数
     * @param callHp  默认使用统一的回调
     */
    public void httpPostJson(final Activity activity, final boolean anim, final String url,
                             final String json, final HpCallback callHp) {
        if (isActivityDestroy(activity)) return;
        if (anim) showLoading(activity);
        // The JSON string itself is the request body, sent with upJson, instead of form params.
        OkGo.<String>post(url).upJson(json).execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        if (anim) dismissLoading();
                        if (isActivityDestroy(activity)) return;
                        parseResponse(response, callHp);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // super.onError runs before the Activity check here, whereas httpPost and
                        // httpPostTotal call it after the check.
                        super.onError(response);
                        dismissLoading();
                        if (isActivityDestroy(activity)) return;
                        callHp.onError(response.code(), response.message());
                    }
                });
    }

    /**
     * post请求
     *
     * @param anim    是否使用加载动画
     * @param url     请求的服务器地址
     * @param params  请求参数
     * @param callHp  默认使用统一的回调
     */
    public void httpPostNo(final Activity activity, final boolean anim, final String url,
                           final HttpParams params, final HpCallback callHp) {
        Log.i("TAG", "-------PostNo----params: " + params.toString());
        // There is no Activity check in this method, so the request is sent and its reply is
        // delivered even after the Activity has finished. showLoading still skips the dialog when
        // the Activity is null.
        if (anim) showLoading(activity);
        OkGo.<String>post(url)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        if (anim) dismissLoading();
                        parseResponse(response, callHp);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        dismissLoading();
                        callHp.onError(response.code(), response.message());
                    }
                });
    }

    /**
     * 设置加载提示文字
     *
     * @param mess
     */
    public HpGo1 setMess(String mess) {
        // Returns this, so the text can be set in a chain such as
        // newInstance().setMess(text).httpPost(...). The text stays set for all later requests.
        this.mess = mess;
        return this;
    }

    /**
     * 显示加载对话框
     *
     * @param activity
     */
    private void showLoading(Activity activity) {
        // A null Activity only skips the dialog. Callers that do not check first, such as
        // httpPostNo, still send their request.
        if (activity == null) return;
        // Closes a dialog still showing from an earlier request, so at most one tracked dialog is
        // on screen.
        if (null != dialog && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }
        // An error while building or showing the dialog is printed and swallowed, so the request
        // still goes ahead without a visible dialog.
        try {
            dialog = DialogCreator.createLoadingDialog(activity, mess);
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 隐藏加载对话框
     */
    private void dismissLoading() {
        // The reference is cleared after dismiss; the isShowing check makes an already cancelled
        // dialog harmless.
        if (null != dialog && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;

    }

    /**
     * The body must be a JSON object with an int "code" and a string "msg". A missing field or
     * non-JSON body throws JSONException, which is printed and passed to callHp.onError with the
     * HTTP code.
     */
    private static void parseResponse(Response<String> response, HpCallback callHp) {
        String body = response.body();
        MyLogUtils.debug("------: " + body);
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(body);
            int code = jsonObject.getInt("code");
            String msg = jsonObject.getString("msg");
            Object data = null;
            // data takes precedence over page. If neither key is present, result stays the empty
            // string, e.g. {"code":200,"msg":"ok"} gives onSuccess("").
            if (jsonObject.has("data")) {
                data = jsonObject.get("data");
            } else if (jsonObject.has("page")) {
                data = jsonObject.get("page");
            }

            String result = "";
            if (data != null) {
                // A JSON object or array becomes its compact JSON text, a string stays as is, and
                // JSON null becomes "null".
                result = data.toString();
            }
            // Success is decided by the body's code field alone, so an HTTP 200 reply with code
            // 500 goes to onFailed.
            if (code==200) {
                callHp.onSuccess(result);
                Log.i("TAG", "-------httpPost----请求结束 ");
            } else if("token失效".equals(msg)){
                // token失效时不回调
            } else{
                // For example, {"code":401,"msg":"expired","data":{"a":1}} gives onFailed(401,
                // "expired", "{\"a\":1}").
                callHp.onFailed(code, msg, result);
            }

        } catch (JSONException e) {
            e.printStackTrace();
            callHp.onError(response.code(), e.getMessage());
        }

    }

    /**
     * A null Activity counts as destroyed, so methods that check it before sending do nothing when
     * passed null.
     */
    public static boolean isActivityDestroy(Activity activity) {
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) return true;
        return false;
    }

}
