/*
 * Contract for passing a user behavior watcher and action timing along with extra data.
 */
package com.zentevia.asiaplay.player

import android.os.Bundle

import com.zentevia.asiaplayplayerkit.player.watchlogv3.UserBehaviorWatcher

interface IUserLogPassable {
    fun logUserBehavior(
        userBehaviorWatcher: UserBehaviorWatcher?,
        actionSecond: Int,
        currentSecond: Int?,
        extraData: Bundle?,
    )
}
