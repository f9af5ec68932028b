/*
 * Models the outcome of a watch log submission as four cases, each carrying an optional
 * WatchLogDetail. Failure adds the server's error body, and Exception adds the caught Throwable.
 * Each case's toString names that case.
 */
package com.zentevia.vcms.corev3

import com.zentevia.vcms.model3.PlayLogErrorResponse
import com.zentevia.vcms.model3.WatchLogDetail

open class WatchLogResult(val detail: WatchLogDetail?) {
    class None(detail: WatchLogDetail?) : WatchLogResult(detail) {
        override fun toString(): String {
            return "WatchLogResult.None"
        }
    }

    class Success(detail: WatchLogDetail?) : WatchLogResult(detail) {
        override fun toString(): String {
            return "WatchLogResult.Success"
        }
    }

    class Failure(detail: WatchLogDetail?, val playLogErrorResponse: PlayLogErrorResponse?) : WatchLogResult(detail) {
        override fun toString(): String {
            // Shows "null" in the brackets when either the error body or its code is absent.
            return "WatchLogResult.Failure [${playLogErrorResponse?.code}]"
        }
    }

    /**
     * Callers refer to this case as WatchLogResult.Exception, which is a different type from
     * kotlin.Exception.
     */
    class Exception(detail: WatchLogDetail?, val throwable: Throwable) : WatchLogResult(detail) {
        override fun toString(): String {
            return "WatchLogResult.Exception [$throwable]"
        }
    }
}
