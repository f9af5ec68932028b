/*
 * Carries a cast remote message, stored by the constructor in a mutable, nullable property.
 */
package com.zentevia.asiaplay.event

import com.zentevia.asiaplay.model.cast.CastRemoteMessage

class CastChannelMessageEvent (castRemoteMessage: CastRemoteMessage?) {
    var castRemoteMessage: CastRemoteMessage? = null

    init {
        this.castRemoteMessage = castRemoteMessage
    }
}
