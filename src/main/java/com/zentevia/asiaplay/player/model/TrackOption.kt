/*
 * One selectable subtitle or audio track option.
 */
package com.zentevia.asiaplay.player.model

data class TrackOption(
    val id: String,
    val displayName: String,
    val languageCode: String?
) {
    companion object {
        /**
         * Having no language code, it never makes hasLanguageCodes true.
         */
        fun createOff(): TrackOption = TrackOption(id = "off", displayName = "關閉", languageCode = null)
    }
}
