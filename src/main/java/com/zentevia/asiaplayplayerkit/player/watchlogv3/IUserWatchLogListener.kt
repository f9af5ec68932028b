/*
 * Single-callback sink that receives each user-initiated action as a LogAction.
 */
package com.zentevia.asiaplayplayerkit.player.watchlogv3

import com.zentevia.vcms.model3.LogAction

interface IUserWatchLogListener {
    fun onReceiveAction(actionModel: LogAction)
}
