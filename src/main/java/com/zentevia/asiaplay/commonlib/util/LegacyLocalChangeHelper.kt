/*
 * Persists a chosen locale code in a private shared-preferences file and applies it either by
 * wrapping a base Context in a configuration set to that locale or by setting the JVM default
 * locale. Both apply paths change nothing when enabled is false or no code is stored.
 * isLegacyLocaleChange only reports whether the device runs below API level Tiramisu.
 */
package com.zentevia.asiaplay.commonlib.util

import android.content.Context
import android.content.res.Configuration
import android.os.Build
import java.util.Locale

object LegacyLocalChangeHelper {
    private const val PREF_NAME = "legacy_locale"
    private const val KEY_DEV_LOCALE = "dev_locale"

    /**
     * if using locale.xml, please setting it in application when after onCreate(super.onCreate())
     * `LegacyLocalChangeHelper.setDefaultLocale(this)`
     *
     * if don`t use locale.xml, please override the function to instance the Configuration
     * ```Kotlin
     *    override fun attachBaseContext(base: Context?) {
     *      super.attachBaseContext(LegacyLocalChangeHelper.generateBaseContextByFakeLanguage(base!!))
     *     }
     *  ```
     */
    @JvmStatic
    var enabled = true

    @JvmStatic
    fun isLegacyLocaleChange(): Boolean {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU
    }

    @JvmStatic
    fun generateBaseContextByFakeLanguage(baseContext: Context?): Context? {
        if (enabled) {
            getPreferredLocale(baseContext)?.let {
                // The !! holds because getPreferredLocale returns null for a null context, so a
                // non-null locale implies baseContext is non-null.
                return getBaseContextByFakeLanguage(baseContext!!, it)
            }
        }
        return baseContext
    }

    @JvmStatic
    fun getBaseContextByFakeLanguage(baseContext: Context, locale: Locale): Context {
        val configuration: Configuration = baseContext.resources.configuration
        configuration.setLocale(locale)
        configuration.setLayoutDirection(locale)
        return baseContext.createConfigurationContext(configuration)
    }

    @JvmStatic
    fun setDefaultLocale(context: Context?) {
        if (enabled) {
            getPreferredLocale(context)?.let {
                Locale.setDefault(it)
            }
        }
    }

    @JvmStatic
    fun getPreferredLocale(context: Context?): Locale? {
        val localeCode = context?.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)?.getString(KEY_DEV_LOCALE, null)
        if (localeCode != null) {
            // Only the first two parts are used: "en_US" gives language en and region US, "en"
            // gives just a language, and any third part such as a script or variant is dropped.
            val codes = localeCode.split("_")
            val builder = Locale.Builder().setLanguage(codes[0])
            if (codes.size > 1) {
                builder.setRegion(codes[1])
            }
            return builder.build()
        }
        return null
    }

    @JvmStatic
    fun savePreferredLocale(context: Context?, locale: Locale?) {
        if (locale != null) {
            // commit writes before returning, and passing a null locale deletes only the
            // dev_locale key.
            context?.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)?.edit()?.putString(KEY_DEV_LOCALE, locale.toString())?.commit()
        } else {
            context?.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)?.edit()?.remove(KEY_DEV_LOCALE)?.commit()
        }
    }

    @JvmStatic
    fun clearLocaleSetting(context: Context?) {
        // clear empties the whole legacy_locale file, not only the dev_locale key.
        context?.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)?.edit()?.clear()?.commit()
    }

}
