/*
 * Supplies the analytics, elapsed time and ad state that sendWatchLogFromItr reads.
 */
package com.zentevia.asiaplay.player

import com.zentevia.asiaplayplayerkit.analytic.PlayerAnalytics

interface WatchUserLogPlayerItr {
    val playerAnalytics: PlayerAnalytics
    val elapsedMillis: Long
    val isPlayingAd: Boolean
}
