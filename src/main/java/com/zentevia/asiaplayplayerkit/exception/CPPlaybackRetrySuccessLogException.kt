/*
 * Wraps a throwable in a CPPlayerException subtype with no added state.
 */
package com.zentevia.asiaplayplayerkit.exception

class CPPlaybackRetrySuccessLogException(throwable: Throwable) : CPPlayerException(throwable) {

}
