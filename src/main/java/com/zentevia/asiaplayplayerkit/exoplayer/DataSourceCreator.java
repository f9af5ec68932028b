/*
 * Builds Media3 DataSource factories for HTTP and cache access. The OkHttp-based factories wrap a
 * client obtained from HttpClientProvider.INSTANCE, always while holding the DataSourceCreator
 * class lock. Each HTTP factory sets the app user agent and the singleton DefaultBandwidthMeter as
 * its transfer listener. The cache factories wrap any upstream: the read-only ones never write,
 * while the writable one adds a CacheDataSink. DefaultCacheKeyFactory drops query strings, so URIs
 * that differ only in their query share one cache entry.
 */
package com.zentevia.asiaplayplayerkit.exoplayer;

import android.content.Context;
import android.net.Uri;

import androidx.media3.datasource.DataSource;
import androidx.media3.datasource.DefaultHttpDataSource;
import androidx.media3.datasource.FileDataSource;
import androidx.media3.datasource.cache.Cache;
import androidx.media3.datasource.cache.CacheDataSink;
import androidx.media3.datasource.cache.CacheDataSource;

import com.zentevia.asiaplayplayerkit.datasource.DumpDataOkHttpDataSource;
import com.zentevia.asiaplayplayerkit.log.PlayerLogger;
import com.zentevia.asiaplayplayerkit.util.UserAgent;

import java.util.concurrent.atomic.AtomicLong;

import androidx.media3.datasource.cache.CacheKeyFactory;
import androidx.media3.exoplayer.upstream.DefaultBandwidthMeter;
import okhttp3.OkHttpClient;
import okhttp3.Call;
import androidx.media3.datasource.DataSpec;
import androidx.media3.datasource.okhttp.OkHttpDataSource;
import okhttp3.Request;

public class DataSourceCreator {

    /**
     * Because it is static synchronized, this holds the same DataSourceCreator.class monitor as
     * the synchronized blocks below, so every client lookup in this class is serialized.
     */
    public static synchronized OkHttpClient defaultOkHttpClient() {

        HttpClientProvider httpClientProvider = HttpClientProvider.INSTANCE;
        return httpClientProvider.obtainDefaultOKHttpClient();
    }

    /**
     * Uses the platform-default HTTP stack instead of OkHttp, so no provider client or lock is
     * involved.
     */
    public static DataSource.Factory buildDefaultHttpDataSourceFactory(Context context) {
        DefaultHttpDataSource.Factory dataSourceFactory = new DefaultHttpDataSource.Factory();
        dataSourceFactory.setTransferListener(DefaultBandwidthMeter.getSingletonInstance(context));
        dataSourceFactory.setUserAgent(UserAgent.getUserAgent(context));

        return dataSourceFactory;
    }


    /**
     * Delegates with the flag false, so it always returns a plain OkHttpDataSource.Factory.
     */
    public static DataSource.Factory buildDrmHttpDataSourceFactory(Context context) {

        return buildOKHttpDataSourceFactory(context, false);
    }


    /**
     * Only forwards the flag, which picks between the plain factory and the
     * DumpDataOkHttpDataSource factory.
     */
    public static DataSource.Factory buildMediaHttpDataSourceFactory(Context context, boolean isDumpDataOkHttpDataSource) {

        return buildOKHttpDataSourceFactory(context, isDumpDataOkHttpDataSource);

    }


    public static DataSource.Factory buildOKHttpDataSourceFactory(Context context, boolean isDumpDataOkHttpDataSource) {


        OkHttpClient okHttpClient;

        // Fetches the client under the class monitor, the same one that defaultOkHttpClient holds.
        synchronized (DataSourceCreator.class) {
            okHttpClient = HttpClientProvider.INSTANCE.obtainDefaultOKHttpClient();
        }


        // The anonymous Call.Factory forwards each request to the client captured above, so every
        // data source from this factory uses that client.
        OkHttpDataSource.Factory dataSourceFactory = new OkHttpDataSource.Factory(new Call.Factory() {
            @Override
            public Call newCall(Request request) {
                return okHttpClient.newCall(request);
            }
        });
        dataSourceFactory.setUserAgent(UserAgent.getUserAgent(context));
        dataSourceFactory.setTransferListener(DefaultBandwidthMeter.getSingletonInstance(context));

        // When the flag is set, the plain factory built above is not returned. A
        // DumpDataOkHttpDataSource factory with the same user agent and transfer listener takes
        // its place, backed by a client fetched through defaultOkHttpClient.
        if (isDumpDataOkHttpDataSource) {

            OkHttpClient dumpDataClient = defaultOkHttpClient();

            DumpDataOkHttpDataSource.Factory dumpDataOkHttpFactory = new DumpDataOkHttpDataSource.Factory(new Call.Factory() {
                @Override
                public Call newCall(Request request) {
                    return dumpDataClient.newCall(request);
                }
            })
                    .setUserAgent(UserAgent.getUserAgent(context))
                    .setTransferListener(DefaultBandwidthMeter.getSingletonInstance(context));

            return dumpDataOkHttpFactory;
        }


        return dataSourceFactory;
    }


    /**
     * 使用預設 https 憑證驗證的 OkHttpClient 建立 DataSource.Factory
     */
    public static DataSource.Factory buildOKHttpDataSourceFactoryIgnoreSecurity(Context context) {


        // Builds the same plain OkHttp factory that buildOKHttpDataSourceFactory returns with the
        // flag false, using the same provider client under the same lock.
        OkHttpClient okHttpClient;
        synchronized (DataSourceCreator.class) {
            okHttpClient = HttpClientProvider.INSTANCE.obtainDefaultOKHttpClient();
        }

        OkHttpDataSource.Factory dataSourceFactory = new OkHttpDataSource.Factory(new Call.Factory() {
            @Override
            public Call newCall(Request request) {
                return okHttpClient.newCall(request);
            }
        });

        dataSourceFactory.setUserAgent(UserAgent.getUserAgent(context));

        dataSourceFactory.setTransferListener(DefaultBandwidthMeter.getSingletonInstance(context));
        return dataSourceFactory;
    }

    /**
     * Read-only cache data source factory over the given upstream, without a cache key factory.
     */
    public static CacheDataSource.Factory buildReadOnlyCacheDataSource(DataSource.Factory upstream,
                                                                       Cache cache) {

        // A null write sink factory makes the cache read-only. FLAG_IGNORE_CACHE_ON_ERROR sends
        // reads to the upstream after a cache error instead of failing. No key factory is set, so
        // the library's default keys apply, not the query-stripped ones.
        return new CacheDataSource.Factory()
                .setCache(cache)
                .setUpstreamDataSourceFactory(upstream)
                .setCacheReadDataSourceFactory(new FileDataSource.Factory())
                .setCacheWriteDataSinkFactory(null)
                .setFlags(CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR)
                .setEventListener(null);
    }

    /**
     * Read-only cache data source factory over the given upstream, logging cache hits.
     */
    public static CacheDataSource.Factory buildReadOnlyCacheDataSource(DataSource.Factory upstream,
                                                                       Cache cache,
                                                                       CacheKeyFactory cacheKeyFactory) {


        CacheDataSource.Factory cacheDataSourceFactory = new CacheDataSource.Factory()
                .setCache(cache)
                .setCacheKeyFactory(cacheKeyFactory)
                .setUpstreamDataSourceFactory(upstream)
                .setCacheReadDataSourceFactory(new FileDataSource.Factory())
                .setCacheWriteDataSinkFactory(null)
                .setFlags(CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR);

        // The counter belongs to this factory, so it sums cache hits over every data source the
        // factory creates. Example: hits of 4096 and then 2048 bytes log sessionTotal=4096, then
        // 6144.
        AtomicLong sessionBytes = new AtomicLong(0);

        cacheDataSourceFactory.setEventListener(new CacheDataSource.EventListener() {
            @Override
            public void onCachedBytesRead(long cacheSizeBytes, long cachedBytesRead) {
                // addAndGet keeps the running sum exact even if reads report from several threads.
                long total = sessionBytes.addAndGet(cachedBytesRead);

                PlayerLogger.d("MediaCacheRead", new StringBuilder("HIT mode=real-play bytes=")
                        .append(cachedBytesRead).append(" sessionTotal=")
                        .append(total).append(" cacheSpace=")
                        .append(cacheSizeBytes)
                        .toString());

            }

            @Override
            public void onCacheIgnored(int reason) {
                // reason is the library's cache-ignored reason code, logged as a raw int.
                PlayerLogger.d("MediaCacheRead", "IGNORED mode=real-play reason=" + reason);
            }
        });

        return cacheDataSourceFactory;
    }

    /**
     * Returns a new instance on each call; the factory holds no state, so instances are
     * interchangeable.
     */
    public static DefaultCacheKeyFactory defaultCacheKeyFactory() {
        return new DefaultCacheKeyFactory();
    }

    public static class DefaultCacheKeyFactory implements CacheKeyFactory {


        @Override
        public String buildCacheKey(DataSpec dataSpec) {
            // Keys only on the URI, so the other DataSpec fields play no part in the key.
            return this.generateKey(dataSpec.uri);
        }


        /**
         * Example: path/seg1.m4s?t=1 and path/seg1.m4s?t=2 both become path/seg1.m4s and therefore
         * share one cache entry.
         */
        public String generateKey(Uri uri) {

            String uriStr = null;
            try {
                uriStr = uri.buildUpon()
                        .clearQuery()
                        .build()
                        .toString();
            } catch (Exception e) {
                // After a failure the key falls back to the full URI, query included, so such URIs
                // get a separate key for each query.
                PlayerLogger.w("MediaCacheRead", "generateKey clearQuery failed, fallback to full uri: " + e.getMessage());

            }

            // uriStr stays null only when the query stripping threw.
            return uriStr == null ? uri.toString() : uriStr;
        }


    }

    /**
     * Cache data source factory that writes loaded data into the cache.
     */
    public static CacheDataSource.Factory buildWritableCacheDataSourceFactory(DataSource.Factory upstream,
                                                                              Cache cache,
                                                                              CacheKeyFactory cacheKeyFactory) {

        // No cache read factory is set here, so the library default is used. Loaded bytes go
        // through a CacheDataSink into the same cache. Pass the same key factory as the read-only
        // builder so that written data is found on later reads.
        return new CacheDataSource.Factory()
                .setCache(cache)
                .setCacheKeyFactory(cacheKeyFactory)
                .setUpstreamDataSourceFactory(upstream)
                .setFlags(CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR)
                .setCacheWriteDataSinkFactory(new CacheDataSink.Factory().setCache(cache));
    }
}
