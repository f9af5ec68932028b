/*
 * Lazily builds one OkHttpClient limited to HTTP/1.1 and HTTP/2, then hands that same instance to
 * every caller of INSTANCE.
 */
package com.zentevia.asiaplayplayerkit.exoplayer;

import java.util.Arrays;

import okhttp3.OkHttpClient;
import okhttp3.Protocol;

/**
 * Holds the one OkHttpClient that the player's media and license requests share.
 */
public final class HttpClientProvider {
    public static final HttpClientProvider INSTANCE = new HttpClientProvider();

    private OkHttpClient defaultClient;

    private HttpClientProvider() {
    }

    /**
     * Synchronized so that two threads calling at once before the first build still create only
     * one client; later calls return the cached one.
     */
    public synchronized OkHttpClient obtainDefaultOKHttpClient() {
        if (defaultClient == null) {
            defaultClient = new OkHttpClient.Builder()
                    .protocols(Arrays.asList(Protocol.HTTP_1_1, Protocol.HTTP_2))
                    .build();
        }
        return defaultClient;
    }
}
