/*
 * Wraps the outcome of a GraphQL call in one of three shapes: a success with data, a failure with
 * status code, message and parsed errors, or a failure that holds a thrown exception. Every
 * property has a private setter, so callers build instances only through the companion factories,
 * which set fields inside apply. fromErrorJson parses the raw error body and passes the result to
 * fromErrors.
 */
package com.zentevia.asiaplay.cloud.apiresponse

import com.zentevia.asiaplay.cloud.model3.GqlBaseErrors
import com.zentevia.asiaplay.cloud.utils.APIErrorUtils

/**
 * 更簡化的 GQL 介面回傳處理
 */
class CommonApiResponseCompact<T> {
    var success: Boolean = false
        private set

    /**
     * Stays -1 for results built by fromThrowable, which never sets it.
     */
    var statusCode: Int = -1
        private set

    var message:String? = null
        private set

    var data: T? = null
        private set

    var errors: GqlBaseErrors? = null
        private set

    var throwable: Throwable? = null
        private set

    companion object {

        fun <T> success(dataModel: T): CommonApiResponseCompact<T> {
            return CommonApiResponseCompact<T>().apply {
                success = true
                data = dataModel
                statusCode = 200
                message = "OK"
            }
        }

        /**
         * @param statusCode 回傳的 HTTP status code
         * @param message 訊息文字
         * @param errorResponseSting [HttpException.response]?.errorBody()?.string() 的回傳 json 字串
         */
        fun <T> fromErrorJson(statusCode: Int, message: String?, errorResponseSting: String): CommonApiResponseCompact<T> {
            // When parsing yields null, the result still keeps the status code and message, with
            // errors left null.
            APIErrorUtils.parseGqlErrors(errorResponseSting)?.let {
                return@fromErrorJson fromErrors(statusCode, message, it)
            }
            return fromErrors(statusCode, message, null)
        }

        fun <T> fromErrors(statusCode: Int, message: String?, errors: GqlBaseErrors?): CommonApiResponseCompact<T> {
            return CommonApiResponseCompact<T>().apply {
                success = false
                this.statusCode = statusCode
                this.errors = errors
                this.message = message
            }
        }

        /**
         * message, statusCode and errors keep their defaults (null, -1, null), so callers must
         * read throwable.
         */
        fun <T> fromThrowable(throwable: Throwable): CommonApiResponseCompact<T> {
            return CommonApiResponseCompact<T>().apply {
                success = false
                this.throwable = throwable
            }
        }
    }
}
