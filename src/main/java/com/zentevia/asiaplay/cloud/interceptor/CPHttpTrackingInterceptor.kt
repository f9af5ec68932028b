/*
 * Logs the outcome of each request to "CPLog": status, method, URL, the ASIAPLAY-API-NAME header
 * and round-trip time. A failed proceed is logged and then rethrown. When enabled, it also copies
 * the request body, checks that it looks like text, parses it as JSON and logs its operationName
 * and variables.
 */
package com.zentevia.asiaplay.cloud.interceptor

import android.util.Log

import java.io.EOFException
import java.nio.charset.Charset
import java.nio.charset.StandardCharsets
import java.util.concurrent.TimeUnit

import okhttp3.Interceptor
import okhttp3.Response

import okio.Buffer

import org.json.JSONObject

/**
 * CP HTTP 追蹤器
 */
class CPHttpTrackingInterceptor : Interceptor {
    /**
     * Defaults to false, so body logging is off until set.
     */
    var enabled: Boolean = false

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val t1 = System.nanoTime()

        val response: Response = try {
            chain.proceed(request)
        } catch (e: Exception) {
            Log.d("CPLog", "CPLog API_TRACK <--- HTTP FAILED: $e")
            // Rethrown so the caller sees the same exception; nothing after this is logged.
            throw e
        }

        val t2 = System.nanoTime()

        val url = request.url
        val method: String = request.method
        val customApiName: String? = request.header("ASIAPLAY-API-NAME")

        if(enabled) {
            request.body?.apply {
                try {
                    // Falls back to UTF-8 when the body has no content type or the type names no
                    // charset.
                    val charset: Charset = contentType()?.charset(StandardCharsets.UTF_8) ?: StandardCharsets.UTF_8
                    val buf = Buffer().apply {
                        writeTo(this)
                    }

                    if (isPrintable(buf)) {
                        val requestBodyString = buf.readString(charset)
                        // A non-JSON body throws here and is caught below; opt gives null for
                        // missing keys, which logs as "null".
                        val jsonObject = JSONObject(requestBodyString)
                        val operationName = jsonObject.opt("operationName")
                        val variables = jsonObject.opt("variables")

                        Log.d("CPLog", "CPLog API_TRACK api name: $operationName, variables: $variables")
                    }
                } catch (e: Exception) {
                    // Body logging failures are only printed; the response is still logged and
                    // returned.
                    e.printStackTrace()
                }
            }
        }

        Log.d("CPLog", "CPLog API_TRACK -->"
                + " ${response.code}"
                + " $method"
                + " $url"
                + " (${customApiName ?: ""}"
                + ", ${TimeUnit.NANOSECONDS.toMillis(t2 - t1)}ms)")

        return response
    }

    // Returns true if the body in question probably contains human readable text. Uses a small sample
    // of code points to detect unicode control characters commonly used in binary file signatures.
    private fun isPrintable(buffer: Buffer): Boolean {
        try {
            val prefix = Buffer()
            // Samples at most 64 bytes; a 10-byte body copies all 10.
            val byteCount = if (buffer.size < 64) buffer.size else 64
            buffer.copyTo(prefix, 0, byteCount)
            // Checks up to 16 code points and stops early when the sample runs out, so an empty
            // body counts as printable.
            for (i in 0..15) {
                if (prefix.exhausted()) {
                    break
                }
                val codePoint = prefix.readUtf8CodePoint()
                // Tab and newline are control characters but also whitespace, so they pass; a NUL
                // rejects the body.
                if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
                    return false
                }
            }
            return true
        } catch (e: EOFException) {
            return false // Truncated UTF-8 sequence.
        }
    }
}
