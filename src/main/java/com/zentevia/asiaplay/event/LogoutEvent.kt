/*
 * Logout event whose two flags both stay false until they are set.
 */
package com.zentevia.asiaplay.event

class LogoutEvent {
    var forceLogout: Boolean = false
    var clearData: Boolean = false
}
