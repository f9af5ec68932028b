/*
 * Holds a price plan package whose fields Gson maps from JSON keys, and makes it Parcelable by
 * hand so it can travel in Android bundles and intents. writeToParcel and CREATOR.createFromParcel
 * must handle the fields in one fixed order, the constructor's order. Nullable nested values get
 * an int flag before their data, 1 for present and 0 for null. Any field added or reordered on one
 * side must change on the other side the same way.
 */
package com.zentevia.asiaplay.cloud.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

import com.zentevia.asiaplay.cloud.model3.GqlPosters
import com.zentevia.asiaplay.cloud.model3.GqlPricePlanDetail
import com.zentevia.asiaplay.cloud.model3.type.GqlPricePlanPackageType

import com.google.gson.annotations.SerializedName

data class GqlPricePlanInfo(
    @field:SerializedName("type")
    var type: GqlPricePlanPackageType? = null,
    @field:SerializedName("title")
    var title: String? = null,
    @field:SerializedName("subTitle")
    var subTitle: String? = null,
    @field:SerializedName("description")
    var description: List<String>? = null,

    @field:SerializedName("fontColor")
    var fontColor: String? = null,

    @field:SerializedName("backgroundColor")
    var backgroundColor: String? = null,

    @field:SerializedName("pricePlans")
    var pricePlans: List<GqlPricePlanDetail?>? = null,

    @field:SerializedName("posters")
    var posters: GqlPosters? = null,

    @field:SerializedName("trailerVideoUrl")
    var trailerVideoUrl: String? = null
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<GqlPricePlanInfo> {
        override fun createFromParcel(parcel: Parcel): GqlPricePlanInfo {
            return GqlPricePlanInfo(
                if (parcel.readInt() != 0) {
                    parcelableCreator<GqlPricePlanPackageType>().createFromParcel(parcel)
                } else {
                    null
                },
                parcel.readString(),
                parcel.readString(),
                parcel.createStringArrayList(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() != 0) {
                    // After flag 1 comes the list size, used here as the initial capacity, then
                    // one flag per element; for example [A, null] is written as 1, 2, 1, A's data,
                    // 0 and is read back as a list of A and null.
                    parcel.readInt().let { int ->
                        ArrayList<GqlPricePlanDetail?>(int).also {
                            for (i in 0 until int) {
                                it.add(
                                    if (parcel.readInt() != 0) {
                                        GqlPricePlanDetail.CREATOR.createFromParcel(parcel)
                                    } else {
                                        null
                                    }
                                )
                            }
                        }
                    }
                } else {
                    null
                },
                parcel.readParcelable(GqlPricePlanInfo::class.java.classLoader),
                parcel.readString()
            )

        }

        override fun newArray(size: Int): Array<GqlPricePlanInfo?> {
            return arrayOfNulls(size)
        }

    }

    override fun describeContents(): Int {
        // No file descriptors are written, so no content flags are reported.
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            // The flag lets the reader skip the creator when type is null.
            if (type != null) {
                writeInt(1)
                type!!.writeToParcel(this, flags)
            } else {
                writeInt(0)
            }
            writeString(title)
            writeString(subTitle)
            // writeStringList records a null list itself, so createStringArrayList returns null
            // without an extra flag.
            writeStringList(description)
            writeString(fontColor)
            writeString(backgroundColor)
            // A null list writes only 0, while an empty list writes 1 and then size 0, so the two
            // stay distinct after reading.
            if (pricePlans != null) {
                writeInt(1)
                writeInt(pricePlans!!.size)
                pricePlans!!.forEach {
                    if (it != null) {
                        writeInt(1)
                        it.writeToParcel(this, flags)
                    } else {
                        writeInt(0)
                    }
                }
            } else {
                writeInt(0)
            }
            // writeParcelable stores the class name or a null marker, which readParcelable uses
            // with the given class loader to rebuild posters.
            writeParcelable(posters, flags)
            writeString(trailerVideoUrl)
        }
    }
}
