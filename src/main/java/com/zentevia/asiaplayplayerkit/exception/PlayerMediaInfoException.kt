package com.zentevia.asiaplayplayerkit.exception

/**
 * A failure to get a title's media info, reported with the error message.
 */
class PlayerMediaInfoException : CPPlayerException {
    constructor(message: String?) : super(message)
    constructor(message: String?, cause: Throwable?) : super(message, cause)
}
