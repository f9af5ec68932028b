/*
 * Describes one playlist entry with every field nullable, so Gson can leave absent keys unset.
 * writeToParcel writes the seven fields in declaration order. CREATOR.createFromParcel reads them
 * back in that same order, so adding or moving a field means changing both methods together.
 */
package com.zentevia.asiaplay.cloud.model3

import android.os.Parcel
import android.os.Parcelable
import com.zentevia.asiaplay.cloud.model3.type.GqlResourceStatus
import com.google.gson.annotations.SerializedName

class GqlPlaylistItemOutput(
    @JvmField @SerializedName("id") var id: String? = null,
    @JvmField @SerializedName("type") var type: String? = null,
    @JvmField @SerializedName("title") var title: String? = null,
    @JvmField @SerializedName("status") var status: GqlResourceStatus? = null,
    @JvmField @SerializedName("posters") var posters: GqlPosters? = null,
    @JvmField @SerializedName("trailerVideoUrl") var trailerVideoUrl: String? = null,
    @JvmField @SerializedName("synopsis") var synopsis: String? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(type)
        parcel.writeString(title)
        // Status and posters are written as nested Parcelables, which records their class name, so
        // a null value comes back as null.
        parcel.writeParcelable(status, flags)
        parcel.writeParcelable(posters, flags)
        parcel.writeString(trailerVideoUrl)
        parcel.writeString(synopsis)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GqlPlaylistItemOutput> {
        override fun createFromParcel(parcel: Parcel): GqlPlaylistItemOutput {
            // Reads fields in write order. The nested objects are resolved with this class's class
            // loader, which must be able to load their classes.
            return GqlPlaylistItemOutput(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readParcelable(GqlPlaylistItemOutput::class.java.classLoader),
                parcel.readParcelable(GqlPlaylistItemOutput::class.java.classLoader),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<GqlPlaylistItemOutput?> {
            return arrayOfNulls(size)
        }
    }
}
