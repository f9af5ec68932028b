/*
 * Tracks preview time in memory against a fixed budget of maxSeconds. Every call adds to one
 * counter shared by all channel IDs. Nothing is persisted, so the count is lost with the instance.
 */
package com.zentevia.asiaplay.commonlib.helper.livetv

import com.zentevia.asiaplay.commonlib.util.CPLog

private const val TAG = "PreviewTimeMemoryRecorder"
class PreviewTimeMemoryRecorder(override val maxSeconds: Int) : PreviewTimeRecordable{
    private fun log(desc: String){
        CPLog.v(TAG, desc)
    }
    private var consumeTimeSecond = 0
    override fun recordPreview(channelId: String) {
        consumeTime(channelId, 1)
    }

    fun consumeTime(channelId: String, second: Int) {
        log("consumeTime: $channelId , $second seconds")
        consumeTimeSecond += second
    }

    override fun isExhausted(channelId: String): Boolean {
        return getRemainingSeconds(channelId) <= 0
    }

    override fun getRemainingSeconds(channelId: String): Int {
        val time = (maxSeconds - consumeTimeSecond)
        // For example, maxSeconds 60 after 75 consumed seconds gives 0, not -15, so isExhausted
        // reports true.
        return if (time < 0) 0 else time
    }

    fun flush() {
        //nothing to be done
    }

}
