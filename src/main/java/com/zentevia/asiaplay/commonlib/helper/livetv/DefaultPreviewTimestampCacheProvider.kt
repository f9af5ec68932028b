package com.zentevia.asiaplay.commonlib.helper.livetv

import android.content.Context
import android.content.SharedPreferences

/**
 * 預設的預覽時間戳記快取提供者。
 * 實作了 [PreviewTimestampCacheProvider]，並將時間資訊儲存在 [SharedPreferences] 中。
 */
open class DefaultPreviewTimestampCacheProvider(context: Context)
    : PreviewTimestampCacheProvider() 
{
    /** 指向 "tv_preview_timestamp_cache" 的 SharedPreferences，用於儲存時間戳記。 */
    override val preferences: SharedPreferences =
        context.getSharedPreferences("tv_preview_timestamp_cache", Context.MODE_PRIVATE)
}
