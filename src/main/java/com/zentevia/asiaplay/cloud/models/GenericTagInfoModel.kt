/*
 * Holds seven nullable tag lists, four named by corner plus hot picks, item page and information.
 * Gson fills them from JSON, and hand-written Parcel code passes them between components.
 * writeToParcel and createFromParcel walk the lists in one fixed order, through writeTagList and
 * readTagList. Adding, removing or reordering a field must change both sides together, or every
 * later list is read from the wrong bytes.
 */
package com.zentevia.asiaplay.cloud.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class GenericTagInfoModel(
    @SerializedName("topLeft")
    var topLeft: List<GenericTagPropertiesModel>? = null,

    @SerializedName("topRight")
    var topRight: List<GenericTagPropertiesModel>? = null,

    @SerializedName("bottomLeft")
    var bottomLeft: List<GenericTagPropertiesModel>? = null,

    @SerializedName("bottomRight")
    var bottomRight: List<GenericTagPropertiesModel>? = null,

    @SerializedName("hotPicks") var hotPicks: List<GenericTagPropertiesModel>? = null,
    @SerializedName("itemPage") var itemPage: List<GenericTagPropertiesModel>? = null,
    @SerializedName("information") var information: List<GenericTagPropertiesModel>? = null


) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GenericTagInfoModel> = object : Parcelable.Creator<GenericTagInfoModel> {
            // Kotlin evaluates these arguments in source order, so the reads happen exactly in the
            // order writeToParcel wrote the lists.
            override fun createFromParcel(parcel: Parcel): GenericTagInfoModel {
                return GenericTagInfoModel(
                    topLeft = readTagList(parcel),
                    topRight = readTagList(parcel),
                    bottomLeft = readTagList(parcel),
                    bottomRight = readTagList(parcel),
                    hotPicks = readTagList(parcel),
                    itemPage = readTagList(parcel),
                    information = readTagList(parcel)
                )
            }

            override fun newArray(size: Int): Array<GenericTagInfoModel?> =
                arrayOfNulls(size)
        }

        // A list is stored as a presence flag (0 = null, 1 = present), then its size and its items.
        private fun readTagList(parcel: Parcel): ArrayList<GenericTagPropertiesModel>? {
            if (parcel.readInt() == 0) {
                return null
            }
            val size = parcel.readInt()
            // The capacity comes from the parcel. A list written empty reads back as an empty
            // list, not null, so null and empty stay distinct across the trip.
            val list = ArrayList<GenericTagPropertiesModel>(size)
            repeat(size) {
                // Each item reads its own fields from the current position, so the loop count must
                // match the size that writeTagList wrote.
                list.add(GenericTagPropertiesModel.CREATOR.createFromParcel(parcel))
            }
            return list
        }

        private fun writeTagList(dest: Parcel, list: List<GenericTagPropertiesModel>?, flags: Int) {
            if (list == null) {
                dest.writeInt(0)
                return
            }
            // For example, a two-item list writes 1, then 2, then both items, while a null list
            // writes only 0.
            dest.writeInt(1)
            dest.writeInt(list.size)
            for (item in list) {
                item.writeToParcel(dest, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        writeTagList(dest, topLeft, flags)
        writeTagList(dest, topRight, flags)
        writeTagList(dest, bottomLeft, flags)
        writeTagList(dest, bottomRight, flags)
        writeTagList(dest, hotPicks, flags)
        writeTagList(dest, itemPage, flags)
        writeTagList(dest, information, flags)
    }
}
