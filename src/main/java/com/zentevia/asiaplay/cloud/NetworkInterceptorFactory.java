package com.zentevia.asiaplay.cloud;

import okhttp3.Interceptor;

/**
 * Supplies the interceptor that GenericServiceGenerator adds to its client.
 */
public interface NetworkInterceptorFactory {
    Interceptor createInterceptor();
}
