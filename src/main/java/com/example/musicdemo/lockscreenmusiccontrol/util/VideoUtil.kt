package com.example.musicdemo.lockscreenmusiccontrol.util

import android.content.Context
import com.google.android.exoplayer2.database.StandaloneDatabaseProvider
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DefaultDataSource
import com.google.android.exoplayer2.upstream.cache.CacheDataSource
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor
import com.google.android.exoplayer2.upstream.cache.SimpleCache
import java.io.File

object VideoUtil {

    // One folder may back only one SimpleCache, so it is created once per process.
    private var cache: SimpleCache? = null

    /**
     * Media is read through a disk cache of up to 200 MB in the app's cache folder; whatever is
     * missing is fetched from the network (or a local file) and stored on the way.
     */
    @Synchronized
    fun getCacheFactory(context: Context): DataSource.Factory {
        val appContext = context.applicationContext
        val simpleCache = cache ?: SimpleCache(
            File(appContext.cacheDir, "media"),
            LeastRecentlyUsedCacheEvictor(200L * 1024 * 1024),
            StandaloneDatabaseProvider(appContext)
        ).also { cache = it }
        return CacheDataSource.Factory()
            .setCache(simpleCache)
            .setUpstreamDataSourceFactory(DefaultDataSource.Factory(appContext))
            .setFlags(CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR)
    }
}
