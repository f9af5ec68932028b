@file:JvmName("MediaSessionHelperKt")

package com.zentevia.asiaplay.player

/**
 * Converts seconds to milliseconds for MediaSession position APIs.
 */
fun Long.toPlaybackMillis(): Long = this * 1_000L
