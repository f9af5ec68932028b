/*
 * Collects player and user playback actions into two in-memory stores and sends them as watch logs
 * through a WatchLogHelper, together with session identifiers and device details. A builder fills
 * a mutable settings object, and the update methods change it later; every store and upload path
 * first checks its enabled flag. Control comes in from the two watcher listeners and from timer
 * ticks: actions are saved, and some actions, minute boundaries or player errors start an upload.
 * Each upload builds a WatchLogDetail from both stores' exports, then clears both stores before
 * the asynchronous send.
 */
package com.zentevia.asiaplayplayerkit.player.watchlogv3

import android.content.Context
import android.os.Build
import android.os.Handler
import android.os.Looper
import com.zentevia.asiaplayplayerkit.analytic.PlayerAnalytics
import com.zentevia.asiaplayplayerkit.log.PlayerLogger
import com.zentevia.asiaplayplayerkit.player.CPPlayer2
import com.zentevia.asiaplayplayerkit.player.PlayBackAndPlayState
import com.zentevia.asiaplayplayerkit.player.watchlogv3.storage.PlayerActionStorage
import com.zentevia.asiaplayplayerkit.player.watchlogv3.storage.UserActionStorage
import com.zentevia.asiaplayplayerkit.watchlog.PlayerTimeClock
import com.zentevia.vcms.base.DeviceType
import com.zentevia.vcms.base.OsType
import com.zentevia.vcms.base.PlatformType
import com.zentevia.vcms.corev3.VCMSHelperV3Kt
import com.zentevia.vcms.corev3.WatchLogHelper
import com.zentevia.vcms.model3.CategoryType
import com.zentevia.vcms.model3.ErrorModel
import com.zentevia.vcms.model3.LogAction
import com.zentevia.vcms.model3.PlayLogError
import com.zentevia.vcms.model3.PlayerPeriodActionModel
import com.zentevia.vcms.model3.WatchLogDetail
import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class WatchLogCollector(
    private val setting: WatchLogCollectorSetting,
    private val uploadExecutor: Executor = Executors.newSingleThreadExecutor(),
    private val mainHandler: Handler = Handler(Looper.getMainLooper())
) {

    /**
     * Holds the settings shared by every store and upload path. The var fields are changed in
     * place by the collector's update methods, so a later upload uses whatever values were set
     * most recently.
     */
    data class WatchLogCollectorSetting(
        val context: Context,
        val VCMSEnvironmentSiteURL: String?,
        val isDebug: Boolean,
        var isWatchLogCollectorEnabled: Boolean,
        var playType: String?,
        var playToken: String?,
        var userId: String?,
        var reportId: String?,
        val territory: String,
        var videoId: String?,
        val appVersion: String,
        var watchLogHelper: WatchLogHelper?,
        var environmentTerritory: String?,
    )

    class WatchLogCollectorBuilder {
        /**
         * Has no default value, so calling create() before setContext throws
         * UninitializedPropertyAccessException.
         */
        private lateinit var context: Context

        private var vcmsEnvironmentSiteUrl: String? = null

        private var debug: Boolean = false

        /**
         * Defaults to false, so a collector built without enableWatchLogCollector(true) ignores
         * all store and upload calls until it is enabled on the instance.
         */
        private var watchLogCollectorEnabled: Boolean = false
        private var playType: String? = null
        private var playToken: String? = null
        private var userId: String? = null
        private var reportId: String? = null
        private var territory: String = ""
        private var videoId: String? = null
        private var appVersion = ""
        private var environmentTerritory: String? = null

        fun setContext(context: Context): WatchLogCollectorBuilder {
            this.context = context
            return this
        }

        fun setVCMSEnvironmentSiteURL(VCMSEnvironmentSiteURL: String): WatchLogCollectorBuilder {
            this.vcmsEnvironmentSiteUrl = VCMSEnvironmentSiteURL
            return this
        }

        fun isDebug(isDebug: Boolean): WatchLogCollectorBuilder {
            debug = isDebug
            return this
        }

        fun enableWatchLogCollector(enabled: Boolean): WatchLogCollectorBuilder {
            this.watchLogCollectorEnabled = enabled
            return this
        }

        fun setPlayType(playType: String?): WatchLogCollectorBuilder {
            this.playType = playType
            return this
        }

        fun setPlayToken(token: String?): WatchLogCollectorBuilder {
            this.playToken = token
            return this
        }

        fun setUserId(userId: String?): WatchLogCollectorBuilder {
            this.userId = userId
            return this
        }

        fun setReportId(reportId: String?): WatchLogCollectorBuilder {
            this.reportId = reportId
            return this
        }

        fun setTerritory(territory: String): WatchLogCollectorBuilder {
            this.territory = territory
            return this
        }

        fun setVideoId(videoId: String?): WatchLogCollectorBuilder {
            this.videoId = videoId
            return this
        }

        fun setAppVersion(appVersion: String): WatchLogCollectorBuilder {
            this.appVersion = appVersion
            return this
        }

        fun setEnvironmentTerritory(environmentTerritory: String?): WatchLogCollectorBuilder {
            this.environmentTerritory = environmentTerritory
            return this
        }

        /**
         * JvmOverloads gives Java callers a no-argument create(). A null helper makes the
         * collector build its own WatchLogHelper from the site URL, debug flag and environment
         * territory.
         */
        @JvmOverloads
        fun create(watchLogHelper: WatchLogHelper? = null): WatchLogCollector {
            val settings = WatchLogCollectorSetting(
                context,
                vcmsEnvironmentSiteUrl,
                debug,
                watchLogCollectorEnabled,
                playType,
                playToken,
                userId,
                reportId,
                territory,
                videoId,
                appVersion,
                watchLogHelper,
                environmentTerritory
            )

            return WatchLogCollector(settings)
        }
    }

    companion object {
        /**
         * Returns the playback position in whole seconds for non-live content. It returns null
         * when there is no analytics object or when the stream is live, because a live stream has
         * no fixed position to report.
         */
        fun obtainCurrentSecondForLogFromPlayerAnalytics(playerAnalytics: PlayerAnalytics?): Int? {
            playerAnalytics ?: return null

            return if (playerAnalytics.isIsLive) {
                null
            } else {
                playerAnalytics.currentPlayPositionSecond
            }
        }

        /**
         * Applies the same rule as the analytics variant, but reads the position from the player
         * and truncates it to Int.
         */
        fun obtainCurrentSecondForLogFromPlayerKit(playable: CPPlayer2?): Int? {
            playable ?: return null

            return if (playable.isLiveStreaming) {
                null
            } else {
                playable.currentPositionSecond.toInt()
            }
        }
    }

    private val TAG = "WatchLogCollector"

    /**
     * Changes the shared settings only. Actions that are already stored are not touched, and the
     * next upload uses the new values.
     */
    fun updatePlayType(playType: String?) {
        this.setting.playType = playType
    }

    fun updateMyPlayInfo(playToken: String?, reportId: String?, videoId: String?) {
        this.setting.playToken = playToken
        this.setting.reportId = reportId
        this.setting.videoId = videoId
    }

    fun updateUserId(userId: String?) {
        this.setting.userId = userId
    }

    fun enableWatchLogCollector(enabled: Boolean) {
        this.setting.isWatchLogCollectorEnabled = enabled
    }

    /**
     * Does nothing while the collector is disabled, so actions that arrive during that time are
     * dropped, not queued.
     */
    fun storePlayerAction(playerActionModel: LogAction) {
        if (!setting.isWatchLogCollectorEnabled) return
        PlayerLogger.d(TAG, "storePlayerAction actionType = ${playerActionModel.actionType}, actionSecond = ${playerActionModel.actionSecond}, currentSecond = ${playerActionModel.currentSecond}")
        playerActionStorage.save(playerActionModel)
    }

    fun exportPlayerActionList(): List<LogAction> {
        // Falls back to an empty list when the storage export returns null, so callers never
        // receive null.
        return playerActionStorage.export() ?: ArrayList<LogAction>().toList()
    }

    fun exportUserActionList(): List<LogAction> {
        return userActionStorage.export() ?: ArrayList<LogAction>().toList()
    }

    fun storeUserAction(userActionModel: LogAction) {
        if (!setting.isWatchLogCollectorEnabled) return
        PlayerLogger.d(TAG, "storeUserAction actionType = ${userActionModel.actionType}, actionSecond = ${userActionModel.actionSecond}, currentSecond = ${userActionModel.currentSecond}")
        userActionStorage.save(userActionModel)
    }

    /**
     * Set to null by release().
     */
    var onPlayLogError: ((PlayLogError) -> Unit)? = null

    private val playerActionStorage = PlayerActionStorage()
    private val userActionStorage = UserActionStorage()

    /**
     * Routes player events into the collector. Every action is stored first, and START and STOP
     * also trigger an upload, so the upload already includes that action. Any other action type is
     * only stored.
     */
    val playerWatcher: VCMSPlayerWatcherV3 = VCMSPlayerWatcherV3(object :
        IPlayerWatchLogListener {
        override fun onTimerTick(
            tickTimeClockMillis: Long,
            playerAnalytics: PlayerAnalytics
        ) {
            processTimerTick(tickTimeClockMillis, playerAnalytics)
        }

        override fun onReceiveAction(actionModel: LogAction) {
            storePlayerAction(actionModel)
            when (actionModel.actionType) {
                "START" -> {
                    uploadAllLogs(actionModel.actionSecond, actionModel.currentSecond)
                }

                "STOP" -> {
                    uploadAllLogs(actionModel.actionSecond, actionModel.currentSecond)
                }
            }
        }

        // Errors bypass the action stores. They are uploaded straight away in the FAIL category,
        // with the tick time and player progress taken from the clock.
        override fun onError(playerTimeClock: PlayerTimeClock, errorModel: ErrorModel) {
            uploadAllLogsForError(playerTimeClock, errorModel)
        }
    })

    /**
     * Stores every user action. PAUSE and CLOSE also flush all pending logs, with the action's own
     * seconds as the upload timestamps.
     */
    val userWatcher: UserBehaviorWatcher = UserBehaviorWatcher(object :
        IUserWatchLogListener {
        override fun onReceiveAction(actionModel: LogAction) {
            storeUserAction(actionModel)
            when (actionModel.actionType) {
                "PAUSE",
                "CLOSE" -> {
                    uploadAllLogs(actionModel.actionSecond, actionModel.currentSecond)
                }
            }
        }

    })

    /**
     * An injected helper takes priority. Otherwise a helper is built once, at construction time,
     * from the settings, so later changes to the settings do not rebuild it.
     */
    private val watchLogHelper: WatchLogHelper =
        setting.watchLogHelper ?: VCMSHelperV3Kt.VCMSHelperV3KtBuilder().setHost(setting.VCMSEnvironmentSiteURL)
            .enableLog(setting.isDebug)
            .setEnvironmentTerritory(setting.environmentTerritory).create()

    /**
     * Ticks that arrive while an ad is playing are ignored completely, so ad time adds neither
     * PERIOD actions nor uploads.
     */
    fun processTimerTick(tickTimeClockMillis: Long, playerAnalytics: PlayerAnalytics) {
        if (!setting.isWatchLogCollectorEnabled) return
        if (playerAnalytics.isInAdPlaying) {
            return
        }

        // Integer division. For example, 120500 ms gives 120 s, and 120 % 60 == 0, so any tick
        // between 120000 and 120999 ms counts as a minute boundary.
        val seconds = tickTimeClockMillis / 1000

        // Once a minute a PERIOD action is stored
        if (seconds % 60 == 0L) {
            // Records 1 only when playback is meant to run (playWhenReady) and the player is
            // buffering or ready. Otherwise it records 0, which marks whether that minute was
            // spent trying to play.
            var isBufferingOrReadyWhenPlay =
                playerAnalytics.isPlayWhenReady && (playerAnalytics.playBackAndPlayState == PlayBackAndPlayState.BUFFERING || playerAnalytics.playBackAndPlayState == PlayBackAndPlayState.READY)
            // The PERIOD action stores the tick second and a null current second. The flag is the
            // last argument.
            storePlayerAction(
                PlayerPeriodActionModel(
                    "PERIOD",
                    seconds.toInt(),
                    null,
                    if (isBufferingOrReadyWhenPlay) 1 else 0
                )
            )
        }

        // Once a minute pending logs are uploaded while buffering or ready
        if (seconds % 60 == 0L) {
            // Unlike the PERIOD flag, this check ignores playWhenReady, so a paused player that is
            // in the READY state still uploads.
            var isBufferingOrReady = playerAnalytics.playBackAndPlayState == PlayBackAndPlayState.BUFFERING
                    || playerAnalytics.playBackAndPlayState == PlayBackAndPlayState.READY
            var hasLogs: Boolean = !playerActionStorage.isEmpty() || !userActionStorage.isEmpty()
            if (isBufferingOrReady && hasLogs) {
                // Null for live streams, so live uploads carry no current position.
                val currentSecond = obtainCurrentSecondForLogFromPlayerAnalytics(playerAnalytics)
                uploadAllLogs(seconds.toInt(), currentSecond)
            }
        }
    }

    /**
     * Sends everything stored so far in the ACTION category. actionSecond becomes the tick time,
     * and currentSecond may be null.
     */
    fun uploadAllLogs(actionSecond: Int, currentSecond: Int?) {
        if (!setting.isWatchLogCollectorEnabled) return
        val data =
            buildWatchLogDetail(
                CategoryType.ACTION,
                actionSecond,
                currentSecond,
                null
            )

        PlayerLogger.d(TAG, "uploadAllLogsForSecond data = $data")
        uploadWatchLog(data)
    }

    /**
     * The error model may be null. The tick millis are converted to seconds and the player
     * progress is truncated to Int before building the detail.
     */
    fun uploadAllLogsForError(playerTimeClock: PlayerTimeClock, errorModel: ErrorModel?) {
        if (!setting.isWatchLogCollectorEnabled) return
        val data =
            buildWatchLogDetail(
                CategoryType.FAIL,
                (playerTimeClock.tickTimeClockMillis / 1000).toInt(),
                playerTimeClock.playerCurrentProgressSecond.toInt(),
                errorModel
            )
        PlayerLogger.d(TAG, "error data = $data")

        uploadWatchLog(data)
    }

    /**
     * Synchronized on the collector, so two threads cannot build a detail at the same time. Null
     * user, report and video IDs are sent as empty strings, and the export order is user actions
     * first, then player actions.
     */
    @Synchronized
    private fun buildWatchLogDetail(
        category: CategoryType,
        tickTimeSeconds: Int,
        currentProgressSeconds: Int?,
        errorModel: ErrorModel?
    ): WatchLogDetail {
        return WatchLogDetail(
            setting.userId ?: "",
            setting.reportId ?: "",
            category.name,
            currentProgressSeconds,
            tickTimeSeconds,
            setting.territory,
            setting.videoId ?: "",
            errorModel,
            userActionStorage.export(),
            playerActionStorage.export()
        )
    }

    private fun uploadWatchLog(watchLogDetail: WatchLogDetail) {

        // Clears both stores after the detail has been built from their exports, so the next
        // upload starts from empty stores. A failed send therefore does not put these actions
        // back.
        userActionStorage.clear()
        playerActionStorage.clear()

        // The play token is read into a local before the send and passed to the callback as well,
        // so the request and the callback use the same token even if updateMyPlayInfo changes it
        // while the send is in progress.
        val myPlayToken = setting.playToken
        // The platform type is worked out from the context on each upload. The device type and OS
        // type are fixed values, and the OS version is the numeric SDK level.
        val vcmsPlatformType: PlatformType = VCMSHelperV3Kt.obtainVCMSPlatformType(setting.context)
        val appVersion = setting.appVersion
        val deviceType: DeviceType = DeviceType.ANDROID
        val deviceInfo: String = Build.MODEL
        val osType: OsType = OsType.APP
        val osVersion: String = Build.VERSION.SDK_INT.toString()

        // Returns before the upload finishes. The result is handled by UploadCallback, which
        // receives the collector, the detail that was sent and its token.
        watchLogHelper.sendWatchLogAsync(
            myPlayToken,
            watchLogDetail,
            vcmsPlatformType,
            deviceType,
            deviceInfo,
            osType,
            osVersion,
            appVersion,
            UploadCallback(this, watchLogDetail, myPlayToken)
        )
    }

    /**
     * Only shuts down the executor when it is an ExecutorService. Tasks that are already queued
     * can still run, and the watchers and stores stay as they are.
     */
    fun release() {
        (uploadExecutor as? ExecutorService)?.shutdown()
        onPlayLogError = null
    }
}
