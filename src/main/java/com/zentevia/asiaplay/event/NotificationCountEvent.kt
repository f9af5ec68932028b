/*
 * Carries an unread count set at construction; the property stays mutable.
 */
package com.zentevia.asiaplay.event

class NotificationCountEvent(unreadCount: Int) {
    var unreadCount: Int

    init {
        this.unreadCount = unreadCount
    }
}
