package com.zentevia.asiaplayplayerkit.exception

/**
 * A playback failure, reported with the error code and message in its text.
 */
class CPPlaybackException : CPPlayerException {
    constructor(message: String?) : super(message)
    constructor(message: String?, cause: Throwable?) : super(message, cause)
}
