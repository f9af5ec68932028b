package com.zentevia.asiaplayplayerkit.exception

/**
 * Base of the player's own exceptions, which are reported rather than thrown. Message and cause
 * may each be null.
 */
open class CPPlayerException : RuntimeException {
    constructor(message: String?) : super(message)
    constructor(message: String?, cause: Throwable?) : super(message, cause)
    constructor(cause: Throwable) : super(cause)
}
