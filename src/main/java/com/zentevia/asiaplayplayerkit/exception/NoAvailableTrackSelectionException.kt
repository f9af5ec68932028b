/*
 * Unchecked exception carrying only an optional message, outside the CPPlayerException hierarchy.
 */
package com.zentevia.asiaplayplayerkit.exception

class NoAvailableTrackSelectionException(message: String?) : RuntimeException(message) {
}
