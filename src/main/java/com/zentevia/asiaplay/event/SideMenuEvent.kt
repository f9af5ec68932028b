/*
 * Carries an opened flag taken from the constructor.
 */
package com.zentevia.asiaplay.event

/**
 * side menu 狀態異動通知事件
 */
class SideMenuEvent(isOpened: Boolean) {
    var isOpened: Boolean

    init {
        this.isOpened = isOpened
    }
}
