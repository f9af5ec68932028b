/*
 * Callback contract for player-side watch logging: periodic timer ticks with the clock in
 * milliseconds and analytics, errors paired with the player clock, and discrete player actions as
 * LogAction models.
 */
package com.zentevia.asiaplayplayerkit.player.watchlogv3

import com.zentevia.asiaplayplayerkit.analytic.PlayerAnalytics
import com.zentevia.asiaplayplayerkit.watchlog.PlayerTimeClock
import com.zentevia.vcms.model3.ErrorModel
import com.zentevia.vcms.model3.LogAction

interface IPlayerWatchLogListener {
    fun onTimerTick(tickClockMillis: Long, playerAnalytics: PlayerAnalytics)
    fun onError(
        playerTimeClock: PlayerTimeClock,
        errorModel: ErrorModel
    )
    fun onReceiveAction(actionModel: LogAction)
}
