/*
 * CPPlayerException subtype built from an optional message and optional cause.
 */
package com.zentevia.asiaplayplayerkit.exception

class CPPlaybackWarningException(message: String?, cause: Throwable?) : CPPlayerException(message, cause)
