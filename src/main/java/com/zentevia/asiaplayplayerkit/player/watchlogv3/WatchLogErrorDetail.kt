package com.zentevia.asiaplayplayerkit.player.watchlogv3

import androidx.media3.exoplayer.ExoPlaybackException
import com.zentevia.asiaplayplayerkit.watchlog.VCMSWatchErrorLogDetailsGenerator
import com.zentevia.vcms.core.VCMSResponseException

/**
 * The text a watch-log error carries as its stack trace: the VCMS error as JSON, or the player
 * error's summary and cause chain.
 */
fun VCMSResponseException.toErrorDetail(): String =
    VCMSWatchErrorLogDetailsGenerator.generateVCMSExceptionJsonLog(this)

fun ExoPlaybackException.toErrorDetail(): String =
    VCMSWatchErrorLogDetailsGenerator.buildStackTraceString(this)
