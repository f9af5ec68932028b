package com.zentevia.vcms.model3

/**
 * Const values are inlined at every use site when compiled.
 */
object VCMSWatchLogError {
    // Log fifo evicted
    const val PLAY_LOG_CODE_FIFO_EVICTED: String = "play-log-0001"

    // Log time - to - live expired
    const val PLAY_LOG_CODE_TTL_EXPIRED: String = "play-log-0002"
}
