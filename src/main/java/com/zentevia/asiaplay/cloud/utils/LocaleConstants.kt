/*
 * Gathers locale values and language codes treated as Indonesian, covering both the "in" and "id"
 * language codes.
 */
package com.zentevia.asiaplay.cloud.utils

import java.util.Locale

object LocaleConstants {

    val legacyIndonesianLocale: Locale = Locale("in", "ID")
    val indonesianLocale: Locale = Locale("id", "ID")

    /**
     * Language codes that all denote Indonesian.
     */
    @JvmField
    val indonesianLanguageCodes: List<String> = listOf("id", "in", "ind")
}
