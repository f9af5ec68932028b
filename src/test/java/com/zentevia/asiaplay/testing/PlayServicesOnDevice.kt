package com.zentevia.asiaplay.testing

import android.content.Context
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * A device with Google Play services (and the Play Store) on it, for a test's @Config(shadows):
 * Robolectric's host has neither, and GoogleApiAvailability answers there that the store is missing.
 * The billing library's client still finds no store to bind here and answers that billing is
 * unavailable, so nothing can be bought.
 */
@Implements(GoogleApiAvailability::class)
class PlayServicesOnDevice {
    @Implementation
    fun isGooglePlayServicesAvailable(context: Context): Int = ConnectionResult.SUCCESS
}
