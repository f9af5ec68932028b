package com.zentevia.asiaplay.viewmodel.social

/**
 * Where saving a share card picture stands: not asked for, saving, saved, or failed.
 */
enum class ShareCardDownloadState {
    TODO,
    PROGRESS,
    COMPLETED,
    ERROR
}
