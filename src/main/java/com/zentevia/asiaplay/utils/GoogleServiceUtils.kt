/*
 * Reports whether Google Play services are usable on the device: true only when
 * GoogleApiAvailability returns SUCCESS. Every other code gives false, whether or not the user
 * could resolve it.
 */
package com.zentevia.asiaplay.utils

import android.content.Context
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability

object GoogleServiceUtils {
    @JvmStatic
    fun isPlayServicesAvailable(context: Context): Boolean {
        val googleApiAvailability = GoogleApiAvailability.getInstance()
        val code = googleApiAvailability.isGooglePlayServicesAvailable(context)
        if (code == ConnectionResult.SUCCESS) {
            return true
        } else {
            googleApiAvailability.isUserResolvableError(code)
        }
        return false
    }
}
