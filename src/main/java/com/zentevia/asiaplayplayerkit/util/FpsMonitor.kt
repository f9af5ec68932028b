/*
 * Ties itself to the Choreographer frame loop: start posts the callback, every frame reposts it,
 * and stop removes it; lastSampleNanos advances once at least a second has passed.
 */
package com.zentevia.asiaplayplayerkit.util

import android.view.Choreographer

class FpsMonitor : Choreographer.FrameCallback {
    /**
     * Choreographer.getInstance needs a thread with a Looper, so this object must be built on such
     * a thread, normally the main thread.
     */
    private val choreographer = Choreographer.getInstance()
    private var lastSampleNanos = 0L

    override fun doFrame(frameTimeNanos: Long) {
        val now = System.nanoTime()
        if (now - lastSampleNanos >= 1_000_000_000L) {
            lastSampleNanos = now
        }
        // Frame callbacks fire only once, so reposting here keeps the monitor running on every
        // frame until stop removes it.
        choreographer.postFrameCallback(this)
    }

    fun start() {
        lastSampleNanos = System.nanoTime()
        choreographer.postFrameCallback(this)
    }

    fun stop() {
        choreographer.removeFrameCallback(this)
    }

    companion object
}
