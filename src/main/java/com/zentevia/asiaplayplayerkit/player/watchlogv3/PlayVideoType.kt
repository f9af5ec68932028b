/*
 * Kinds of playable content, each carrying a lowercase string form in type.
 */
package com.zentevia.asiaplayplayerkit.player.watchlogv3

enum class PlayVideoType(val type: String) {
    MOVIE("movie"),
    TRAILER("trailer"),
    EPISODE("episode"),
    LIVE("live"),
    CHANNEL("channel")
}
