/*
 * Carries the old and new tab indexes; userInitiated defaults to false.
 */
package com.zentevia.asiaplay.event

class UserTabSwitchEvent(oldTab: Int, newTab: Int) {
    var userInitiated: Boolean = false

    var oldTab: Int
    var newTab: Int

    init {
        this.oldTab = oldTab
        this.newTab = newTab
    }
}
