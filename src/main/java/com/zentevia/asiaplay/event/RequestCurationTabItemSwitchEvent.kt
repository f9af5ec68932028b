/*
 * Carries a tab key, which may be null, fixed at construction.
 */
package com.zentevia.asiaplay.event

/**
 * 通知要透過key找到item切tab
 */
class RequestCurationTabItemSwitchEvent(tabKey: String?) {
    val tabKey: String?

    init {
        this.tabKey = tabKey
    }
}
