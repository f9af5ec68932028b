/*
 * Models the outcome of a play-list like call; only LikeSuccess sets success to true, and failures
 * hold API errors or the thrown exception.
 */
package com.zentevia.asiaplay.repository

import com.zentevia.asiaplay.cloud.model3.GqlBaseErrors

sealed class LikePlayListResult(val success: Boolean) {
    class LikeSuccess(val playListId: String, val liked: Boolean, val likedCount: Int) :
        LikePlayListResult(true)

    class ApiFailure(val apiError: GqlBaseErrors?) : LikePlayListResult(false)
    class ExceptionFailure(val throwable: Throwable) : LikePlayListResult(false)
}
