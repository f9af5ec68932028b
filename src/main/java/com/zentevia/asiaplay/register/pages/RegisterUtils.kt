/*
 * Picks region-specific phone input settings for sign-up: placeholder and hint text, allowed
 * length range and a validity check. Each method asks RegionSku about Singapore first, then
 * Indonesia, and otherwise falls back to the Taiwan variant.
 */
package com.zentevia.asiaplay.register.pages

import android.content.Context
import android.text.TextUtils
import com.zentevia.asiaplay.R
import com.zentevia.asiaplay.region.RegionSku

object RegisterUtils {
    @JvmStatic
    fun getPhonePlaceholder(context: Context): String {
        // Starts from the Taiwan string and replaces it only for Singapore or Indonesia;
        // getPhoneHint follows the same pattern.
        var str = context.getString(R.string.SignUpPage_PlaceHolderPhone_TW)
        if (RegionSku.isSingapore()) {
            str = context.getString(R.string.SignUpPage_PlaceHolderPhone_SG)
        } else if (RegionSku.isIndonesia()) {
            str = context.getString(R.string.SignUpPage_PlaceHolderPhone_ID)
        }
        return str
    }

    @JvmStatic
    fun getPhoneHint(context: Context): String {
        var str = context.getString(R.string.LoginSignUpDiscovery_Please_fill_in_Taiwan_mobile_number_without_country_code)
        if (RegionSku.isSingapore()) {
            str = context.getString(R.string.LoginSignUpDiscovery_Please_fill_in_Sg_mobile_number_without_country_code)
        } else if (RegionSku.isIndonesia()) {
            str = context.getString(R.string.LoginSignUpDiscovery_Please_fill_in_Id_mobile_number_without_country_code)
        }
        return str
    }

    @JvmStatic
    fun getPhoneLengthRange(withCountryCode: Boolean = false): Pair<Int, Int> {
        // Returns a (min, max) length pair; adding the country code turns Singapore's 8 into 10
        // and the fallback's 10 into 12, while Indonesia's 9–15 shifts by one to 10–16.
        return when {
            RegionSku.isSingapore() -> {
                if (withCountryCode) {
                    Pair(10, 10)
                } else {
                    Pair(8, 8)
                }
            }

            RegionSku.isIndonesia() -> {
                if (withCountryCode) {
                    Pair(10, 16)
                } else {
                    Pair(9, 15)
                }
            }

            else -> {
                if (withCountryCode) {
                    Pair(12, 12)
                } else {
                    Pair(10, 10)
                }
            }
        }
    }

    @JvmStatic
    fun isValidPhoneNumber(phoneNumber: CharSequence?): Boolean {
        // Null and empty input fail before any filter is built.
        if (TextUtils.isEmpty(phoneNumber)) {
            return false
        }
        val cellFilter = RegionSku.createCellFilter()
        // With no filter from RegionSku, any non-empty number is accepted; otherwise isMatchable
        // decides.
        return cellFilter?.isMatchable(phoneNumber) ?: true
    }
}
