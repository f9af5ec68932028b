package com.zentevia.asiaplay.hotpick

/**
 * Error callback that ignores the exception.
 */
internal object LogErrorHandler : (Throwable) -> Unit {
    /**
     * As an object, one shared instance serves every caller.
     */
    override fun invoke(throwable: Throwable) {
    }
}
