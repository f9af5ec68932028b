/*
 * Enumerates drama playback failures; only the player error carries an optional code and
 * throwable.
 */
package com.zentevia.asiaplay.viewmodel.player

sealed class DramaError {
    object DramaProgramsInitializationFail : DramaError()
    object DramaMediaPlayRequestFail : DramaError()
    data class DramaMediaPlayerError(val errorCode: String?, val throwable: Throwable?) : DramaError()
}
