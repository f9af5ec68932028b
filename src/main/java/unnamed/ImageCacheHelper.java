/*
 * Caches image downloads on disk, keyed by the full URI string. getImageCache lazily creates one
 * shared DiskLruCache2 named after this class. getCachedStream reads an entry for a URI. For a 200
 * response, wrapResponseStream pairs the body with a put stream opened on the cache under the same
 * key. Both first consult isCacheable, so rejected URIs bypass the cache entirely. Cache failures
 * degrade to no caching: reads log and return null, and writes fall back to the raw response
 * stream.
 */
package unnamed;

import android.net.Uri;

import com.facebook.LoggingBehavior;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import kotlin.jvm.internal.Intrinsics;

public final class ImageCacheHelper {
    public static DiskLruCache2 imageCache;
    public static final ImageCacheHelper INSTANCE = new ImageCacheHelper();
    public static final String TAG = ImageCacheHelper.class.getSimpleName();

    /**
     * Synchronized so that concurrent first callers create only one cache; every later call
     * returns that same instance.
     */
    public static final synchronized DiskLruCache2 getImageCache() throws IOException {
        if (imageCache == null) {
            DiskLruCache2.sequenceCounter.getClass();
            String tag = TAG;
            Intrinsics.checkNotNullExpressionValue(tag, "TAG");
            imageCache = new DiskLruCache2(tag, new DiskLruCache2.CacheConfig());
        }

        DiskLruCache2 diskLruCache2 = imageCache;
        if (diskLruCache2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("imageCache");
            throw null;
        }
        return diskLruCache2;
    }

    public static final BufferedInputStream getCachedStream(Uri uri) {
        INSTANCE.getClass();
        // Uncacheable or null URIs return null without touching the cache, the same result a cache
        // miss or cache error gives.
        if (!isCacheable(uri)) {
            return null;
        }
        try {
            DiskLruCache2 cache = getImageCache();
            // The key is uri.toString(), the same key wrapResponseStream writes under, so a stored
            // download is found by the identical URL.
            String key = uri.toString();
            Intrinsics.checkNotNullExpressionValue(key, "uri.toString()");
            DiskLruCache2.sequenceCounter.getClass();
            return cache.get(key, null);
        } catch (IOException e) {
            Logger3.LogWriter logWriter = Logger3.writer;
            LoggingBehavior loggingBehavior = LoggingBehavior.CACHE;
            String tag = TAG;
            Intrinsics.checkNotNullExpressionValue(tag, "TAG");
            // An I/O failure opening or reading the cache is logged under the CACHE logging
            // behavior and reported to the caller as a miss.
            logWriter.log(loggingBehavior, 5, tag, e.toString());
            return null;
        }
    }

    public static final InputStream wrapResponseStream(HttpURLConnection httpURLConnection) throws IOException {
        InputStream inputStream = null;
        // Only HTTP 200 produces a stream; any other status returns null, so callers must handle a
        // null result.
        if (httpURLConnection.getResponseCode() == 200) {
            Uri uri = Uri.parse(httpURLConnection.getURL().toString());
            InputStream responseStream = httpURLConnection.getInputStream();
            try {
                INSTANCE.getClass();
                if (isCacheable(uri)) {
                    DiskLruCache2 cache = getImageCache();
                    String key = uri.toString();
                    Intrinsics.checkNotNullExpressionValue(key, "uri.toString()");
                    // The 8192-byte buffered stream remembers its connection so closing it also
                    // disconnects that connection.
                    CachingInputStream cachingInputStream = new CachingInputStream(responseStream, 8192);
                    cachingInputStream.connection = httpURLConnection;
                    return new DiskLruCache2.CachingResponse(cachingInputStream, cache.openPutStream(key, null));
                }
            } catch (IOException ignored) {
            }
            // Reached when the URI is not cacheable or opening the cache or its put stream failed;
            // the plain response stream is returned instead.
            inputStream = responseStream;
        }
        return inputStream;
    }

    /**
     * Null URIs and URIs without a host are never cacheable; otherwise the host checks below
     * decide.
     */
    public static boolean isCacheable(Uri uri) {
        if (uri == null) {
            return false;
        }
        String host = uri.getHost();
        if (host == null) {
            return false;
        }
        return host.equals("") || dj8.j(host, "", false) || (dj8.p(host, "", false) && dj8.j(host, "", false));
    }

    public static final class CachingInputStream extends BufferedInputStream {
        public HttpURLConnection connection;

        public CachingInputStream(InputStream inputStream, int i) {
            super(inputStream, i);
        }

        // Also disconnects the connection the stream was read from.
        @Override
        public final void close() throws IOException {
            super.close();
            ConnectionUtils connectionUtils = ConnectionUtils.INSTANCE;
            // Runs only after super.close() returns, so the buffer is released before the
            // connection is disconnected.
            ConnectionUtils.disconnect(this.connection);
        }
    }
}
