// Stand-in for OkGo 3's com.lzy.okgo.cookie.store.CookieStore, written from the app's calls.
package com.lzy.okgo.cookie.store;

import java.util.List;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

/** Where CookieJarImpl keeps cookies. */
public interface CookieStore {

    void saveCookie(HttpUrl url, List<Cookie> cookies);

    /** The unexpired cookies that match url. */
    List<Cookie> loadCookie(HttpUrl url);
}
