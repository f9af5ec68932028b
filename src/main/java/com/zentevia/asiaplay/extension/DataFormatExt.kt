package com.zentevia.asiaplay.extension

import android.content.Context
import com.zentevia.asiaplay.R
import java.util.Locale
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/**
 * 此檔案包含格式化不同類型數據的擴展函數
 */

/**
 * 格式化整數計數為適當的顯示格式
 *
 * 將整數計數按以下規則格式化：
 * - 1,000 以下：直接顯示數字 (如 999)
 * - 1,000 到 99,999：使用千分位分隔符 (如 1,500)
 * - 超過 99,999：顯示 "99,999+"
 * - 負數超過 -99,999：顯示 "-99,999+"
 *
 * 注意：目前使用寫死的區域設置進行格式化，未適配多國格式
 *
 * @return 格式化後的字串
 */
fun Int.formatCount(): String {
    val max = 99999
    val min = -max
    // 使用區域性的千分位格式 - 暫時寫死美國格式，未適配多國
    val formatter = { number: Int -> String.format(Locale.US, "%,d", number) }

    return when {
        // Example: 999 stays "999", 1500 becomes "1,500", -1500 becomes "-1,500". Locale.US keeps
        // the comma separator on every device.
        this in -999..999 -> this.toString()  // 小於千的數直接顯示
        this in min..-1000 || this in 1000..max -> formatter(this)  // 千到萬的數使用千分位格式
        // Values past either bound are capped, so 100000 shows "99,999+".
        this < min -> "-99,999+"  // 極小的負數顯示下限標記
        else -> "99,999+"  // 極大的數顯示上限標記
    }
}

/**
 * 將 Duration 格式化為適合顯示的時間格式
 *
 * 根據時間長度使用不同的格式：
 * - 超過1小時：顯示時:分:秒 (h:m:s)
 * - 低於1小時：顯示分:秒 (m:s)
 *
 * @param context 上下文，用於獲取字符串資源
 * @return 格式化後的時間字串
 */
fun Duration.formatDuration(context: Context): String {
    // Each unit is the remainder after removing larger units, e.g. 3725 seconds gives 1 h, 2 min,
    // 5 s. toInt truncates, so fractions of a second are dropped.
    val durationHour = this.toInt(DurationUnit.HOURS)
    val durationMinutes = this.minus(
        durationHour.toDuration(DurationUnit.HOURS)
    ).toInt(DurationUnit.MINUTES)

    val durationSeconds = this.minus(
        durationHour.toDuration(DurationUnit.HOURS)
    ).minus(durationMinutes.toDuration(DurationUnit.MINUTES)).toInt(
        DurationUnit.SECONDS
    )

    // The hour format is used only once at least one full hour has passed.
    return if (durationHour > 0)
        context.getString(
            R.string.duration_display_format_hms,
            durationHour, durationMinutes, durationSeconds
        )
    else
        context.getString(
            R.string.duration_display_format_ms,
            durationMinutes, durationSeconds
        )
}
