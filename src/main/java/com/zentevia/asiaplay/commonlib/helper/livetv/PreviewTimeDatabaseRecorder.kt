package com.zentevia.asiaplay.commonlib.helper.livetv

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
