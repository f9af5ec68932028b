package com.zentevia.asiaplayplayerkit.uicontroller

/**
 * Forward and rewind actions are separate () -> Unit callbacks, one of each.
 */
interface TimeForwardController {
    fun setForwardListener(forwardListener: (() -> Unit)?)
    fun setRewindListener(rewindListener: (() -> Unit)?)
}
