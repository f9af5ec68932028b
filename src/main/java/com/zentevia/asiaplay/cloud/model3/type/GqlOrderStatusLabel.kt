/*
 * Lists order status labels and parcels them by name through a custom Parceler, so a null label
 * survives the round trip.
 */
package com.zentevia.asiaplay.cloud.model3.type

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.Parceler
import kotlinx.parcelize.Parcelize

@Parcelize
enum class GqlOrderStatusLabel : Parcelable {

    ACTIVE,
    SUSPEND,
    QUEUE,
    PENDING,
    EXPIRED,
    UNKNOWN;

    @SuppressWarnings("RestrictedApi")
    companion object : Parceler<GqlOrderStatusLabel?> {

        override fun create(parcel: Parcel): GqlOrderStatusLabel? {
            // valueOf throws IllegalArgumentException for a name that matches no entry; only a
            // null string yields null.
            return parcel.readString()?.let { valueOf(it) }
        }

        override fun GqlOrderStatusLabel?.write(parcel: Parcel, flags: Int) {
            // Writes the entry's name, or null for a null receiver, which create then reads back
            // as null.
            parcel.writeString(this?.name)
        }
    }
}
