/*
 * Holds two lists of search suggestions, persons and programs, and flattens them into a Parcel.
 * Each list is written as a presence flag, then its size, then its entries. Program entries may
 * themselves be null, so each gets its own 0/1 flag, while person entries are written directly.
 * createFromParcel reads in exactly this order, so both methods must change together.
 */
package com.zentevia.asiaplay.cloud.model3

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class GqlSearchKeywordSuggestions (
        @SerializedName("persons") val persons: List<GqlSearchSuggestion>?,
        @SerializedName("programs") val programs: List<GqlSearchSuggestion?>?
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dst: Parcel, flags: Int) {
        // let runs only for a non-null list. Its lambda yields Unit, not null, so the elvis branch
        // writes 0 only when persons is null.
        persons?.let { list ->
            dst.writeInt(1)
            dst.writeInt(list.size)
            for (item in list) {
                item.writeToParcel(dst, flags)
            }
        } ?: dst.writeInt(0)
        programs?.let { list ->
            dst.writeInt(1)
            dst.writeInt(list.size)
            for (item in list) {
                if (item == null) {
                    dst.writeInt(0)
                } else {
                    dst.writeInt(1)
                    item.writeToParcel(dst, flags)
                }
            }
        } ?: dst.writeInt(0)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<GqlSearchKeywordSuggestions> = object : Parcelable.Creator<GqlSearchKeywordSuggestions> {
            override fun createFromParcel(src: Parcel): GqlSearchKeywordSuggestions {
                // Flag 0 yields null. Flag 1 reads the size and then that many entries, so an
                // empty list comes back empty rather than null.
                val persons = if (src.readInt() == 0) null else {
                    val size = src.readInt()
                    val items = ArrayList<GqlSearchSuggestion>(size)
                    var i = 0
                    while (i != size) {
                        items.add(GqlSearchSuggestion.CREATOR.createFromParcel(src))
                        i++
                    }
                    items
                }
                // program entries carry a per-item presence flag
                val programs = if (src.readInt() == 0) null else {
                    val size = src.readInt()
                    val items = ArrayList<GqlSearchSuggestion?>(size)
                    var i = 0
                    while (i != size) {
                        // For example, programs [a, null] is written as 1, 2, 1, a's data, 0, and
                        // is read back here as the same two entries.
                        items.add(if (src.readInt() == 0) null else GqlSearchSuggestion.CREATOR.createFromParcel(src))
                        i++
                    }
                    items
                }
                return GqlSearchKeywordSuggestions(persons, programs)
            }

            override fun newArray(size: Int): Array<GqlSearchKeywordSuggestions?> = arrayOfNulls(size)
        }
    }

}
