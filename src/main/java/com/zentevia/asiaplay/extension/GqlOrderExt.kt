/*
 * Turns an order's date strings into full dates in the device locale, keeping the raw text when
 * parsing fails, and reads the plan's title and subtitle, giving empty text when they are absent.
 */
package com.zentevia.asiaplay.extension

import com.zentevia.asiaplay.cloud.model3.GqlOrder
import com.zentevia.asiaplay.cloud.utils.ParseDateUtils
import com.zentevia.asiaplay.commonlib.util.ZenteViaDateFormatUtils
import java.util.Locale

/**
 * 格式化活動日期字串
 */
fun GqlOrder.formatActiveDate(): String = formatDateText(this.activeDate)

/**
 * 格式化取消日期字串
 */
fun GqlOrder.formatCancelDate(): String = formatDateText(this.cancelDate)

/**
 * 格式化日期文字
 * @param dateText 原始日期字串
 * @return 格式化後的日期字串
 */
fun formatDateText(dateText: String?): String {
    if (dateText.isNullOrEmpty().not()) {
        try {
            val date = ParseDateUtils.parseDate(dateText)
            if (date != null) {
                // A parsed date that formats to null yields an empty string, not the raw text.
                return ZenteViaDateFormatUtils.formatFullDate(date, Locale.getDefault()) ?: ""
            }
        } catch (e: Exception) {
            // 如果解析失敗，回傳原始字串
        }
    }
    // Reached on null, empty, unparsable or throwing input; null becomes empty.
    return dateText ?: ""
}

/**
 * 提取訂閱方案的標題
 */
fun extractPricePlanTitle(order: GqlOrder?): CharSequence = order?.pricePlan?.title?.title ?: ""

/**
 * 提取訂閱方案的次標題
 */
fun extractPricePlanSubTitle(order: GqlOrder?): CharSequence = order?.pricePlan?.title?.subTitle ?: ""

/**
 * 格式化訂閱期間字串
 */
fun GqlOrder.formatPeriod(): String = "${formatDateText(this.startDate)} - ${formatDateText(this.endDate)}"
