/*
 * Wraps OkHttp's HttpLoggingInterceptor so its lines go to Android Log under the "CPLog" tag with
 * loggerPrefix added. It then logs the elapsed time of each call. init builds the inner
 * interceptor with the constructor's level, and intercept passes the whole chain to it while
 * timing around it.
 */
package com.zentevia.asiaplay.cloud.interceptor

import android.util.Log

import java.util.concurrent.TimeUnit

import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor

/**
 * 記錄 API 呼叫結果
 */
open class CPHttpLoggingInterceptor(val loggerPrefix: String, val level: HttpLoggingInterceptor.Level) : Interceptor {
    protected var
            /**
             * The lambda routes each line through logMessage with this instance, so subclasses
             * that swap logger change both the inner output and the timing line.
             */
            logger = HttpLoggingInterceptor.Logger {
        message -> logMessage(this, message)
    }
    protected var loggingInterceptor: HttpLoggingInterceptor

    companion object {
        /**
         * logMessage template：CPLog HTTP_TAG {loggerPrefix} CP_OKHTTP {message}
         */
        fun logMessage(intercepter: CPHttpLoggingInterceptor, message: String) {
            Log.d("CPLog", "CPLog HTTP_TAG ${intercepter.loggerPrefix} CP_OKHTTP $message")
        }
    }

    init {
        loggingInterceptor = HttpLoggingInterceptor(logger).apply {
            level = this@CPHttpLoggingInterceptor.level
        }
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val samplingTime = System.nanoTime()

        // call API
        val response = loggingInterceptor.intercept(chain)
        val responseTime = System.nanoTime()
        // The time includes the inner interceptor's own logging, and toMillis truncates, so
        // 1,500,000 ns logs as 1ms; if the chain throws, this line is never reached.
        logger.log("API spending time: ${TimeUnit.NANOSECONDS.toMillis(responseTime - samplingTime)}ms")
        return response
    }
}
