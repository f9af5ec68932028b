/*
 * Sends a user watch log through IUserLogPassable, taking data from either the player wrapper or a
 * WatchUserLogPlayerItr. Both paths return without logging when any argument except extraData is
 * null, or when an ad is playing and contentOnly is true. Each passes elapsed whole seconds, the
 * current second (null when negative) and extraData, or an empty Bundle if extraData is null.
 */
package com.zentevia.asiaplay.player

import android.os.Bundle
import com.zentevia.asiaplayplayerkit.analytic.PlayerAnalytics
import com.zentevia.asiaplayplayerkit.player.watchlogv3.WatchLogCollector

object SendWatchLogHelper {
    @JvmStatic
    fun sendWatchLog(
        playerKitWrap: ZenteViaPlayerKitWrap?,
        collector: WatchLogCollector?,
        contentOnly: Boolean,
        extraData: Bundle?,
        userLogPassable: IUserLogPassable?,
    ) {
        val collector: WatchLogCollector = collector ?: return
        val userLogPassable: IUserLogPassable = userLogPassable ?: return
        val playerKitWrap: ZenteViaPlayerKitWrap = playerKitWrap ?: return
        if (playerKitWrap.isPlayingAd && contentOnly) {
            return
        }
        // Integer division truncates, so a tickClockMillis of 12,999 is logged as 12 seconds.
        userLogPassable.logUserBehavior(
            collector.userWatcher,
            (playerKitWrap.tickClockMillis / 1000L).toInt(),
            playerKitWrap.currentSecondForLog.takeIf { it >= 0 },
            extraData ?: Bundle(),
        )
    }

    @JvmStatic
    fun sendWatchLogFromItr(
        watchUserLogPlayerItr: WatchUserLogPlayerItr?,
        collector: WatchLogCollector?,
        contentOnly: Boolean,
        extraData: Bundle?,
        userLogPassable: IUserLogPassable?,
    ) {
        val collector: WatchLogCollector = collector ?: return
        val userLogPassable: IUserLogPassable = userLogPassable ?: return
        val watchUserLogPlayerItr: WatchUserLogPlayerItr = watchUserLogPlayerItr ?: return
        if (watchUserLogPlayerItr.isPlayingAd && contentOnly) {
            return
        }
        userLogPassable.logUserBehavior(
            collector.userWatcher,
            (watchUserLogPlayerItr.elapsedMillis / 1000L).toInt(),
            getCurrentSecondForLog(watchUserLogPlayerItr.playerAnalytics)
                .takeIf { it >= 0 },
            extraData ?: Bundle(),
        )
    }

    /**
     * Maps a null result from the collector to -1, which both send paths then turn into null.
     */
    fun getCurrentSecondForLog(playerAnalytics: PlayerAnalytics?): Int {
        return WatchLogCollector.obtainCurrentSecondForLogFromPlayerAnalytics(playerAnalytics)
            .takeIf { it != null }
            ?: -1
    }
}
