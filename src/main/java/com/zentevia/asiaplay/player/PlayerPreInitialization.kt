/*
 * Starts IMA initialization ahead of playback and swallows any Throwable, so a failure never
 * reaches the caller.
 */
package com.zentevia.asiaplay.player

import android.content.Context
import com.zentevia.asiaplayplayerkit.ima.IMAUtils

object PlayerPreInitialization {

    @JvmStatic
    fun initializeIma(context: Context) {
        try {
            IMAUtils.initialize(context)
        } catch (_: Throwable) {
        }
    }
}
