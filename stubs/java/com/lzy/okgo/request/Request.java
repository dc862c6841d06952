// Stand-in for OkGo 3's request base (com.lzy.okgo.request), written from the app's calls.
package com.lzy.okgo.request;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.io.IOException;

import okhttp3.Call;

/**
 * One request, configured fluently (each setter returns the request's own type R) and sent
 * asynchronously by execute. Connection failures are retried OkGo's retry count times; a
 * non-2xx status or a failed conversion is an error at once.
 */
@SuppressWarnings("unchecked")
public abstract class Request<T, R extends Request<T, R>> {

    private static final String CACHE_PREFS = "okgo_cache";

    protected final String url;
    protected HttpParams params = new HttpParams();
    protected Object tag;
    protected String cacheKey;
    protected CacheMode cacheMode = OkGo.getInstance().getCacheMode();

    protected Request(String url) {
        this.url = url;
    }

    public R params(HttpParams params) {
        if (params != null) this.params = params;
        return (R) this;
    }

    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    public R cacheKey(String cacheKey) {
        this.cacheKey = cacheKey;
        return (R) this;
    }

    public R cacheMode(CacheMode cacheMode) {
        this.cacheMode = cacheMode;
        return (R) this;
    }

    /** The OkHttp request this object describes. */
    protected abstract okhttp3.Request generateRequest();

    public void execute(final Callback<T> callback) {
        final OkGo okGo = OkGo.getInstance();
        final Handler delivery = okGo.getDelivery();
        final okhttp3.Request request;
        try {
            request = generateRequest().newBuilder().tag(tag).build();
        } catch (IllegalArgumentException e) {
            // A malformed URL fails like an unreachable one.
            delivery.post(() -> callback.onError(new Response<>(null, -1, e.getMessage(), e)));
            return;
        }
        final String key = cacheKey != null ? cacheKey : request.url().toString();
        okGo.getOkHttpClient().newCall(request).enqueue(new okhttp3.Callback() {
            private int retries;

            @Override
            public void onFailure(Call call, IOException e) {
                if (!call.isCanceled() && retries < okGo.getRetryCount()) {
                    retries++;
                    call.clone().enqueue(this);
                    return;
                }
                fail(-1, e.getMessage(), e);
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) {
                try {
                    // Every non-2xx status is an error here, before conversion. OkGo 3 fails only
                    // 404 and 5xx this way and passes other codes on to convertResponse.
                    if (!response.isSuccessful()) {
                        fail(response.code(), response.message(), new IOException("HTTP " + response.code()));
                        return;
                    }
                    T body = callback.convertResponse(response);
                    // Only String bodies are cached here, in SharedPreferences with a saved-at
                    // time. OkGo 3 caches any converted body in its own database.
                    if (cacheMode == CacheMode.REQUEST_FAILED_READ_CACHE && body instanceof String) {
                        writeCache(key, (String) body);
                    }
                    Response<T> result = new Response<>(body, response.code(), response.message(), null);
                    delivery.post(() -> callback.onSuccess(result));
                } catch (Throwable t) {
                    fail(response.code(), t.getMessage(), t);
                } finally {
                    response.close();
                }
            }

            private void fail(int code, String message, Throwable t) {
                String cached = cacheMode == CacheMode.REQUEST_FAILED_READ_CACHE ? readCache(key) : null;
                if (cached != null) {
                    Response<T> result = new Response<>((T) cached, code, message, t);
                    delivery.post(() -> callback.onCacheSuccess(result));
                } else {
                    Response<T> result = new Response<>(null, code, message, t);
                    delivery.post(() -> callback.onError(result));
                }
            }
        });
    }

    private static SharedPreferences cachePrefs() {
        Context context = OkGo.getInstance().getContext();
        return context == null ? null : context.getSharedPreferences(CACHE_PREFS, Context.MODE_PRIVATE);
    }

    private static void writeCache(String key, String body) {
        SharedPreferences prefs = cachePrefs();
        if (prefs == null) return;
        prefs.edit().putString(key, body).putLong("time:" + key, System.currentTimeMillis()).apply();
    }

    /** The stored body for key, or null when there is none or it is older than OkGo's cache time. */
    private static String readCache(String key) {
        SharedPreferences prefs = cachePrefs();
        if (prefs == null) return null;
        long cacheTime = OkGo.getInstance().getCacheTime();
        long savedAt = prefs.getLong("time:" + key, 0L);
        if (cacheTime > 0 && System.currentTimeMillis() - savedAt > cacheTime) return null;
        return prefs.getString(key, null);
    }
}
