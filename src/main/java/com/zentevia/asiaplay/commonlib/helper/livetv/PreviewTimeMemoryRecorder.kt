package com.zentevia.asiaplay.commonlib.helper.livetv

import com.zentevia.asiaplay.commonlib.util.CPLog

private const val TAG = "PreviewTimeMemoryRecorder"
class PreviewTimeMemoryRecorder(override val timeLimitationSecond: Int) : PreviewTimeRecordable{
    private fun log(desc: String){
        CPLog.v(TAG, desc)
    }
    /**
     * One total for all channels: channelId is only logged, so every channel shares one budget.
     */
    private var consumeTimeSecond = 0
    override fun consumeTime(channelId: String, second: Int) {
        log("consumeTime: $channelId , $second seconds")
        consumeTimeSecond += second
    }

    override fun isTimeUp(channelId: String): Boolean {
        return remainTime(channelId) <= 0
    }

    override fun remainTime(channelId: String): Int {
        val time = (timeLimitationSecond - consumeTimeSecond)
        // Clamped at zero: a limit of 60 with 75 consumed gives 0, not -15.
        return if (time < 0) 0 else time
    }

    override fun flush() {
        //nothing to be done
    }

}
