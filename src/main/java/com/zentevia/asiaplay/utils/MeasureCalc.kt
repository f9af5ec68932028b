/*
 * Times one span at a time. startMeasure records a tag and the current wall-clock time, and
 * finishMeasure resets both. finishMeasure returns early when no span was started.
 */
package com.zentevia.asiaplay.utils

class MeasureCalc(private val mainTag: String) {
    private var currentTag: String = ""
    private var startTime: Long = 0
    fun startMeasure(tag: String) {
        this.currentTag = tag
        this.startTime = System.currentTimeMillis()
    }

    fun finishMeasure(extra: String? = null) {
        if (currentTag.isEmpty()) {
            return
        }

        if (startTime == 0L) {
            return
        }
        val finishMills = System.currentTimeMillis()
        currentTag = ""
        startTime = 0
    }
}
