package com.zentevia.asiaplay.utils

import com.zentevia.asiaplay.region.RegionSku
import java.text.NumberFormat
import java.util.Locale
import com.zentevia.asiaplay.commonlib.util.LocaleUtils

/**
 * Currency formatting utilities
 */
object CurrencyUtils {

    /**
     * Get currency symbol based on region
     *
     * @param regionCode Region code
     * @return Currency symbol of the region's currency
     */
    @JvmStatic
    fun currencyForRegion(regionCode: String?): String {
        // Null or any other region falls back to TWD, shown as "NTD $".
        val currency = when {
            RegionSku.isIndonesia(regionCode) -> "IDR"
            RegionSku.isSingapore(regionCode) -> "SGD"
            else -> "TWD"
        }
        return currencySymbol(currency)
    }

    /**
     * Format number with proper locale
     *
     * @param locale Target locale
     * @param value Price value
     * @return Formatted price string
     */
    @JvmStatic
    fun formatNumber(locale: Locale?, value: Double): String? {
        // Locales not matched below, including null, use US grouping, e.g. 1234.5 -> "1,234.5".
        val appLocale = Locale.US
        val currencyLocale = when {
            // Indonesian grouping swaps separators, e.g. 1234.5 -> "1.234,5".
            LocaleUtils.isIndonesian(locale) -> LocaleUtils.getIndonesianLocale()  // Indonesia
            LocaleUtils.isTraditionalChinese(locale) -> Locale.TRADITIONAL_CHINESE
            LocaleUtils.isChinese(locale) -> Locale.SIMPLIFIED_CHINESE
            else -> appLocale
        }

        return try{
            val format = NumberFormat.getNumberInstance(currencyLocale)
            format.format(value)
        }catch (ignore: Exception){
            null
        }
    }

    /**
     * Get currency symbol
     *
     * @param currencyCode Currency code (IDR, TWD, SGD, etc.)
     * @return Currency symbol prefix
     */
    fun currencySymbol(currencyCode: String?): String {
        // A null code gives an empty prefix.
        val currency = currencyCode ?: return ""
        return when {
            currency.contentEquals("IDR") -> "Rp "
            currency.contentEquals("TWD") || currency.contentEquals("NTD") -> "NTD $"
            currency.contentEquals("SGD") -> "$"
            else -> "$currency "
        }
    }

    /**
     * Format price with currency symbol
     *
     * @param locale Target locale
     * @param regionCode Region code
     * @param price Price value
     * @return Formatted price with currency symbol
     */
    fun formatPrice(locale: Locale?, regionCode: String?, price: Float?): String {
        // A null locale or region gives "", even though formatNumber accepts a null locale.
        if (locale == null) return ""
        if (regionCode == null) return ""
        if (null != price){
            val currencyCode = currencyForRegion(regionCode)
            val priceText = formatNumber(locale, price.toDouble())
            // Symbol and number are joined directly, e.g. an Indonesia region with an Indonesian
            // locale and 50000 gives "Rp 50.000".
            return "$currencyCode$priceText"
        }

        return ""
    }
}
