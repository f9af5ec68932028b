/*
 * Holds a thematic page package: styling strings, a status, SEO data and a list of
 * GqlThematicOutput widgets, filled by Gson and passed through an Android Parcel. Unlike the
 * widget, status and seo go through writeParcelable and readParcelable, which record their own
 * null marker and class, while children use an explicit flag and count. Each child is written
 * inline by GqlThematicOutput.writeToParcel, so any change to that class's layout also changes
 * this parcel's bytes.
 */
package com.zentevia.asiaplay.cloud.model3

import android.os.Parcel
import android.os.Parcelable
import com.zentevia.asiaplay.cloud.model3.type.GqlResourceStatus
import com.google.gson.annotations.SerializedName

data class GqlThematicPackage (
    @SerializedName("id")
    val id : String?,
    @SerializedName("type")
    val type : String?,
    @SerializedName("status")
    val status : GqlResourceStatus?,
    @SerializedName("backgroundColor")
    val backgroundColor : String?,
    @SerializedName("textButtonsStyle")
    val textButtonsStyle : String?,
    @SerializedName("curationTitleColor")
    val curationTitleColor : String?,
    @SerializedName("seo")
    val seo : GqlSeoInfo?,
    @SerializedName("children")
    val children : List<GqlThematicOutput>?,
) : Parcelable{
    /**
     * readParcelable resolves the classes of status and seo with this class's loader, and the read
     * order must mirror writeToParcel exactly.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readParcelable(GqlThematicPackage::class.java.classLoader),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readParcelable(GqlThematicPackage::class.java.classLoader),
        if (parcel.readInt() == 0) null else arrayListOf<GqlThematicOutput>().apply { repeat(parcel.readInt()){ add(GqlThematicOutput.CREATOR.createFromParcel(parcel)) } },
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(type)
        parcel.writeParcelable(status, flags)
        parcel.writeString(backgroundColor)
        parcel.writeString(textButtonsStyle)
        parcel.writeString(curationTitleColor)
        parcel.writeParcelable(seo, flags)
        // For two children the stream holds 1, 2 and then both children's bytes, while null writes
        // only 0.
        if (children == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(children.size)
            for (child in children) {
                child.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GqlThematicPackage> {
        override fun createFromParcel(parcel: Parcel): GqlThematicPackage {
            return GqlThematicPackage(parcel)
        }

        override fun newArray(size: Int): Array<GqlThematicPackage?> {
            return arrayOfNulls(size)
        }
    }
}
