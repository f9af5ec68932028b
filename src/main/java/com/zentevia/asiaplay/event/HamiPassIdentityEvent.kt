/*
 * Carries a boolean identity flag set by the constructor.
 */
package com.zentevia.asiaplay.event

class HamiPassIdentityEvent(isHamiPass: Boolean) {
    var isHamiPass: Boolean

    init {
        this.isHamiPass = isHamiPass
    }
}
