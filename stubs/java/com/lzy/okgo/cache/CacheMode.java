// Stand-in for OkGo 3's com.lzy.okgo.cache.CacheMode, written from the app's calls.
package com.lzy.okgo.cache;

public enum CacheMode {
    /** Responses are neither stored nor read back. */
    NO_CACHE,
    /** Each successful body is stored under the request's cache key; a failed request delivers the stored body through onCacheSuccess. */
    REQUEST_FAILED_READ_CACHE
}
