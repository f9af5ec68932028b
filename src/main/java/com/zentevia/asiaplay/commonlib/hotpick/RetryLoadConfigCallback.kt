/*
 * Resumes the coroutine that waits on the config fetch with the callback's Boolean result.
 */
package com.zentevia.asiaplay.commonlib.hotpick

import kotlinx.coroutines.CancellableContinuation

internal class RetryLoadConfigCallback(private val continuation: CancellableContinuation<Boolean>) : (Boolean) -> Unit {
    // 設定載入完成後，若協程仍在等待則恢復
    override fun invoke(isResponseExists: Boolean) {
        // A repeated call, or one after cancellation, is skipped so the continuation is never
        // resumed twice.
        if(continuation.isActive) {
            continuation.resume(isResponseExists, RetryLoadConfigCancelHandler)
        }
    }
}
