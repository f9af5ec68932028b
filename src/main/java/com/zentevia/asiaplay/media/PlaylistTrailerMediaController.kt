/*
 * MediaUIController for playlist trailers, built entirely from controllers supplied by a
 * MediaControllersDependencyProvider, that changes only how playback errors are reported. When
 * isTrackPlayerError is false, errors are only logged. Otherwise, API-type errors (or code p001)
 * go to Crashlytics as PlayerMediaInfoException. Asset-type errors (or p004) go as
 * CPPlaybackException, with a JSON log of the throwable written first.
 */
package com.zentevia.asiaplay.media

import android.text.TextUtils
import android.view.View

import com.zentevia.asiaplay.activity.PlayerPageUtils
import com.zentevia.asiaplay.commonlib.util.CPLog
import com.zentevia.asiaplay.tool.CrashlyticUtils
import com.zentevia.asiaplayplayerkit.exception.CPPlaybackException
import com.zentevia.asiaplayplayerkit.exception.PlayerMediaInfoException
import com.zentevia.asiaplayplayerkit.uicontroller.MediaControllersDependencyProvider
import com.zentevia.asiaplayplayerkit.uicontroller.MediaUIController
import com.zentevia.asiaplayplayerkit.view.CPPlayerView

/**
 * Control the media on Playlist for trailer playback.
 */
class PlaylistTrailerMediaController(
    dependencyProvider: MediaControllersDependencyProvider,
    playerView: CPPlayerView,
    completeView: View?,
    errorView: View?,
    private val isTrackPlayerError: Boolean,

    ) : MediaUIController(
    dependencyProvider.providePlayPauseController(),
    dependencyProvider.provideVolumeMuteController(),
    dependencyProvider.provideTimeWidgetListener(),
    errorView,
    completeView,
    playerView,
    dependencyProvider.provideControllerHiddenAction(),
    dependencyProvider.provideVolumeManager(),
    dependencyProvider.provideSeekBarController(),
    dependencyProvider.provideLanguageSettingControl(),
    dependencyProvider.provideTimeForwardController(),
    dependencyProvider.provideFullScreenModeController(),
    dependencyProvider.provideWatchLogCollector()
) {

    override fun trackPlayError(
        errorCode: String?,
        throwable: Throwable?
    ) {
        // Any exception thrown while reporting is caught by runCatching and its result is
        // discarded.
        runCatching {
            // Null parts are rendered as the text null. For example, code p001 with no throwable
            // gives "p001 null".
            val errorMessage = "$errorCode ${throwable?.message}"

            if (isTrackPlayerError.not()) {
                CPLog.d(TAG, "trackPlayError: $errorMessage")
                return
            }

            if (PlayerPageUtils.isNetworkApiError(errorCode) || TextUtils.equals(
                    errorCode,
                    "p001"
                )
            ) {
                CrashlyticUtils.logException(
                    throwable?.let {
                        PlayerMediaInfoException(errorMessage, it)
                    } ?: PlayerMediaInfoException(errorMessage)
                )
            }

            // This is a separate check, not an else branch, so a code matching both checks is
            // reported twice, once as each exception type.
            if (PlayerPageUtils.isNetworkAssetError(errorCode) || TextUtils.equals(
                    errorCode,
                    "p004"
                )
            ) {
                // The JSON log entry is added only when a throwable exists. The exception below is
                // reported either way, and it wraps the throwable as its cause when one is
                // present.
                throwable?.let { exception ->
                    CrashlyticUtils.log(
                        CrashlyticUtils.generateExoPlaybackExceptionJsonLog(
                            exception
                        )
                    )
                }
                CrashlyticUtils.logException(
                    throwable?.let {
                        CPPlaybackException(errorMessage, it)
                    } ?: CPPlaybackException(errorMessage)
                )
            }
        }
    }

    companion object {
        val TAG: String = PlaylistTrailerMediaController::class.java.simpleName
    }
}
