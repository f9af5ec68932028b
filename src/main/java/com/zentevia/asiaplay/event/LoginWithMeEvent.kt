/*
 * Carries the Me model passed to the constructor, which may be null.
 */
package com.zentevia.asiaplay.event

import com.zentevia.asiaplay.cloud.model.Me

class LoginWithMeEvent(me: Me?) {
    var me: Me? = null

    init {
        this.me = me
    }
}
