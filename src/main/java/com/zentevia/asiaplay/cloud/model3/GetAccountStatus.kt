/*
 * Holds an account status description with start and end date strings, all optional and null by
 * default, and makes them Parcelable.
 */
package com.zentevia.asiaplay.cloud.model3

import android.os.Parcel
import android.os.Parcelable

class GetAccountStatus(
    var statusDescription: String? = null,
    var startDate: String? = null,
    var endDate: String? = null,
) : Parcelable {
    /**
     * Reads the three strings in the order writeToParcel writes them. Changing the order on either
     * side would mix up the fields.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(statusDescription)
        parcel.writeString(startDate)
        parcel.writeString(endDate)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GetAccountStatus> {
        override fun createFromParcel(parcel: Parcel): GetAccountStatus {
            return GetAccountStatus(parcel)
        }

        override fun newArray(size: Int): Array<GetAccountStatus?> {
            return arrayOfNulls(size)
        }
    }

}
