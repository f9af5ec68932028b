/*
 * Holds a program entry with its child programs and a selected child, and copies it across Android
 * Parcels. The Parcel constructor must read in exactly the order writeToParcel writes: id, type,
 * title, totalChildren, then a children flag with count and items, then selected.
 */
package com.zentevia.asiaplay.cloud.model3

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * 從 GraphQL 取得的節目主體
 */
data class GqlMainProgram(
    @SerializedName("id") val id: String?,
    @SerializedName("type") var type: String?,
    @SerializedName("title") var title: GqlResourceTitle?,
    @SerializedName("totalChildren") var totalChildren: Int,
    @SerializedName("children") var children: List<GqlProgram>?,
    @SerializedName("selected") var selected: GqlProgram?
) : Parcelable {
    /**
     * Restores from a Parcel. The children list is rebuilt only when its flag int is nonzero, and
     * the count is read once when the range is built.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readParcelable(GqlMainProgram::class.java.classLoader),
        parcel.readInt(),
        if (parcel.readInt() == 0) null else ArrayList<GqlProgram>().apply {
            for (i in 0 until parcel.readInt()) { this.add(parcel.readParcelable<GqlProgram>(GqlMainProgram::class.java.classLoader)!!) }
        },
        parcel.readParcelable(GqlMainProgram::class.java.classLoader)
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(type)
        dest.writeParcelable(title, flags)
        dest.writeInt(totalChildren)
        // Null children writes only 0, while two children write 1, 2 and then both items, so an
        // empty list reads back empty rather than null.
        if (children == null) { dest.writeInt(0) } else {
            dest.writeInt(1); dest.writeInt(children!!.size); children?.forEach { dest.writeParcelable(it, flags) }
        }
        dest.writeParcelable(selected, flags)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<GqlMainProgram> {
        override fun createFromParcel(parcel: Parcel): GqlMainProgram = GqlMainProgram(parcel)
        override fun newArray(size: Int): Array<GqlMainProgram?> = arrayOfNulls(size)
    }

}
