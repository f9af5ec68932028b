package com.zentevia.asiaplay.commonlib.helper.livetv

import android.content.Context

/**
 * **未完成**
 * 以資料庫實作的試看紀錄器。
 */
abstract class PreviewTimeDatabaseRecorder
    : PreviewTimeRecordable {
    // An empty companion object lets extensions be declared on
    // PreviewTimeDatabaseRecorder.Companion.
    companion object
}

/**
 * Clears the preview records a database recorder keeps, for [context]'s application. No database
 * recorder is built yet (the class above is unfinished and nothing extends it), so none are kept.
 */
fun PreviewTimeDatabaseRecorder.Companion.clearRecord(context: Context) {
}
