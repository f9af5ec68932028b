package com.zentevia.asiaplay.cloud.interceptor

import okhttp3.Interceptor

/**
 * 接管 Graphql 請求，並在攔截請求時回應 mock data
 */
abstract class CPGqlMockDataInterceptor : Interceptor {
}
