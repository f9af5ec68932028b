/*
 * Carries an original ISO code and a new one; changed stays false unless it is set afterward.
 */
package com.zentevia.asiaplay.event

class TerritoryEvent(originalIsoCode: String?, isoCode: String?) {
    var changed: Boolean = false
    var originalIsoCode: String? = null
    var isoCode: String? = null

    init {
        this.originalIsoCode = originalIsoCode
        this.isoCode = isoCode
    }
}
