package com.zentevia.asiaplayplayerkit.uicontroller

import unnamed.Supplier

/**
 * Forward and rewind actions are separate Supplier<Unit> callbacks, one of each.
 */
interface TimeForwardController {
    fun setForwardListener(forwardListener: Supplier<Unit>)
    fun setRewindListener(rewindListener: Supplier<Unit>)
}
