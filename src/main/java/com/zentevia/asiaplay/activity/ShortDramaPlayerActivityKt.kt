package com.zentevia.asiaplay.activity

import android.view.Window
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.zentevia.asiaplay.cloud.constants.ApiHostEnvironment
import com.zentevia.asiaplay.commonlib.util.LocaleUtils
import com.zentevia.asiaplay.region.RegionSku
import com.zentevia.asiaplay.utils.ScreenUtils
import java.util.Locale
import kotlin.math.max

/**
 * Resolves the preferred language code from the system locale and the region sku,
 * falling back to a region-based code when the locale is not matched.
 */
internal fun getPreferredLanguageCode(): String? {
    // resolveLocale returns null when the system locale doesn't match the territory. Regions other
    // than Indonesia and Singapore then return null.
    var localeId: String? = ApiHostEnvironment.resolveLocale(
        Locale.getDefault(),
        RegionSku.getTerritoryCode()
    )
    // Fallback by region when the system locale is not matched
    if (localeId == null) {
        if (RegionSku.isIndonesia()) {
            localeId = LocaleUtils.LANGUAGE_INDONESIAN
        } else if (RegionSku.isSingapore()) {
            localeId = LocaleUtils.LANGUAGE_ENGLISH
        }
    }
    return localeId
}

/**
 * Modern API to observe insets changes.
 */
private fun observeWindowInsets(window: Window, paddingResponse: ((Int) -> Unit)) {
    // The callback runs on every insets dispatch, so paddingResponse may be called many times.
    ViewCompat.setOnApplyWindowInsetsListener(window.decorView) { view, insets ->
        val rootInsets = ScreenUtils.getWindowInsets(window)
        if (rootInsets == null) {
            // With no root insets the padding reported is 0.
            paddingResponse(0)
        } else {
            val systemBarsInsets = rootInsets.getInsets(WindowInsetsCompat.Type.systemBars())
            val displayCutoutInsets = rootInsets.getInsets(WindowInsetsCompat.Type.displayCutout())

            // The padding is the larger of the two b values. For example, 24 and 32 give 32.
            val paddingTop = max(systemBarsInsets.top, displayCutoutInsets.top)
            paddingResponse(paddingTop)
        }
        ViewCompat.onApplyWindowInsets(view, insets)
    }
}

/**
 * Observes the top padding of the system status bar.
 */
fun observeWindowPadding(window: Window, paddingResponse: ((Int) -> Unit)) {
    observeWindowInsets(window, paddingResponse)
}
