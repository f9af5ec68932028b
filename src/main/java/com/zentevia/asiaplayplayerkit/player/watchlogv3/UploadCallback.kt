package com.zentevia.asiaplayplayerkit.player.watchlogv3

import com.zentevia.asiaplayplayerkit.log.PlayerLogger
import com.zentevia.vcms.corev3.WatchLogResult
import com.zentevia.vcms.model3.PlayLogError
import com.zentevia.vcms.model3.WatchLogDetail

/**
 * Receives the outcome of one watch-log upload (on the main thread). A refusal that carries an
 * error code, such as an expired play token or an evicted log, is handed to the collector's
 * onPlayLogError.
 */
class UploadCallback(
    private val collector: WatchLogCollector,
    private val watchLogDetail: WatchLogDetail,
    private val playToken: String?
) : (WatchLogResult) -> Unit {

    override fun invoke(result: WatchLogResult) {
        PlayerLogger.d(TAG, "upload ${watchLogDetail.category} of ${watchLogDetail.videoId}: $result")
        if (result is WatchLogResult.Failure) {
            val code = result.playLogErrorResponse?.code ?: return
            PlayerLogger.w(TAG, "watch log refused ($code) for play token ${playToken?.take(8)}")
            collector.onPlayLogError?.invoke(PlayLogError(code, result.playLogErrorResponse.message))
        }
    }

    private companion object {
        const val TAG = "WatchLogCollector"
    }
}
