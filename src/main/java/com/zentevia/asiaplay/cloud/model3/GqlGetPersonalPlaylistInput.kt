/*
 * Wraps one required id string, serialized under the key id, and passes it through a Parcel as a
 * single string.
 */
package com.zentevia.asiaplay.cloud.model3

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class GqlGetPersonalPlaylistInput(
    @JvmField
    @SerializedName("id")
    var id: String
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GqlGetPersonalPlaylistInput> =
            object : Parcelable.Creator<GqlGetPersonalPlaylistInput> {
                override fun createFromParcel(parcel: Parcel): GqlGetPersonalPlaylistInput {
                    // id is non-null, so writeToParcel never writes null; the !! throws only if
                    // the Parcel holds something else at this position.
                    return GqlGetPersonalPlaylistInput(id = parcel.readString()!!)
                }

                override fun newArray(size: Int): Array<GqlGetPersonalPlaylistInput?> = arrayOfNulls(size)

            }
    }
}
