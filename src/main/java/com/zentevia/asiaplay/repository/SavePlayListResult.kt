/*
 * Outcome of saving a playlist; success is true only for SaveSuccess, and each failure subtype
 * carries its own cause.
 */
package com.zentevia.asiaplay.repository

import com.zentevia.asiaplay.cloud.model3.GqlBaseErrors

sealed class SavePlayListResult(val success: Boolean) {
    class SaveSuccess(val playListId: String, val saved: Boolean, val saveCount: Int) : SavePlayListResult(true)
    class OverLimitFailure(val errorCode: String) : SavePlayListResult(false)
    class ExceptionFailure(val throwable: Throwable?) : SavePlayListResult(false)
    /**
     * Fallback failure; apiError may be null.
     */
    class UndefinedFailure(val apiError: GqlBaseErrors?) : SavePlayListResult(false)
}
