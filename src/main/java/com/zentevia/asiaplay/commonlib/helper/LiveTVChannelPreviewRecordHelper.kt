/*
 * Has no members beyond a private constructor; the companion offers a lazily created shared
 * instance or a fresh one from newInstance.
 */
package com.zentevia.asiaplay.commonlib.helper

class LiveTVChannelPreviewRecordHelper private constructor() {

    companion object {
        val instance: LiveTVChannelPreviewRecordHelper by lazy {
            LiveTVChannelPreviewRecordHelper()
        }

        fun newInstance(): LiveTVChannelPreviewRecordHelper {
            return LiveTVChannelPreviewRecordHelper()
        }
    }
}
