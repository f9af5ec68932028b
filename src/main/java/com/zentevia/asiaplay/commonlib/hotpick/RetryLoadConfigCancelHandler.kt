/*
 * A no-op handler passed with the resume, because cancellation needs no cleanup.
 */
package com.zentevia.asiaplay.commonlib.hotpick

internal object RetryLoadConfigCancelHandler : (Throwable) -> Unit {
    override fun invoke(response: Throwable) {
        // 取消時不需處理
    }
}
