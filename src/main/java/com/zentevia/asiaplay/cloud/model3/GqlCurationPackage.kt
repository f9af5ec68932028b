/*
 * Holds a curation package that Gson fills from the JSON keys named in each SerializedName, and
 * passes it between Android components through a Parcel. writeToParcel and
 * CREATOR.createFromParcel must stay in lockstep: both handle the fields in the same order, and
 * the reader consumes each list's int flag and count before that list's elements. Adding, removing
 * or reordering a property means changing both methods together, or every later field is read from
 * the wrong position.
 */
package com.zentevia.asiaplay.cloud.model3

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class GqlCurationPackage(
    @JvmField
    @SerializedName("name")
    var name: String? = null,
    @JvmField
    @SerializedName("type")
    var type: String? = null,
    @JvmField
    @SerializedName("version")
    var version: Int = 0,
    @JvmField
    @SerializedName("country")
    var country: String? = null,
    @JvmField
    @SerializedName("languages")
    var languages: List<String>? = null,
    @JvmField
    @SerializedName("publishedDate")
    var publishedDate: String? = null,
    @JvmField
    @SerializedName("updatedDate")
    var updatedDate: String? = null,
    @JvmField
    @SerializedName("tabs")
    var tabs: List<GqlCurationTab>? = null,
    @JvmField
    @SerializedName("curations")
    var curations: List<GqlCuration>? = null,
    @JvmField
    @SerializedName("genres")
    var genres: GqlCurationGenres? = null,
    @JvmField
    @SerializedName("packageType")
    var packageType: String? = null
) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeString(type)
        dest.writeInt(version)
        dest.writeString(country)
        dest.writeStringList(languages)
        dest.writeString(publishedDate)
        dest.writeString(updatedDate)
        // A null list writes only the flag 0, so the reader returns null rather than an empty
        // list; an empty list writes 1 then 0 and comes back empty.
        if (tabs == null) {
            dest.writeInt(0)
        } else {
            // presence marker, then the element count
            dest.writeInt(1)
            dest.writeInt(tabs?.size ?: 0)
            // writeParcelable records each tab's class name, so the reader needs a class loader
            // that can find GqlCurationTab.
            for (ele in tabs!!) {
                dest.writeParcelable(ele, flags)
            }
        }
        if (curations == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(curations?.size ?: 0)
            for (ele in curations!!) {
                dest.writeParcelable(ele, flags)
            }
        }
        // writeParcelable also accepts a null genres, which readParcelable later returns as null,
        // so no presence flag is needed here.
        dest.writeParcelable(genres, flags)
        dest.writeString(packageType)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GqlCurationPackage> = object : Parcelable.Creator<GqlCurationPackage> {
            @Suppress("UNCHECKED_CAST")
            override fun createFromParcel(parcel: Parcel): GqlCurationPackage {
                val name = parcel.readString()
                val type = parcel.readString()
                val version = parcel.readInt()
                val country = parcel.readString()
                // Pairs with writeStringList above and gives back null when the list was written
                // as null.
                val languages = parcel.createStringArrayList()
                val publishedDate = parcel.readString()
                val updatedDate = parcel.readString()
                val tabs = if (parcel.readInt() == 0) {
                    null
                } else {
                    val tabs = mutableListOf<GqlCurationTab?>()
                    // Reads the count, then reads one element per step; for example flag 1 and
                    // count 3 yield a list of three tabs, while a count of 0 or less runs no step.
                    repeat((0 until parcel.readInt()).count()) {
                        tabs.add(parcel.readParcelable<GqlCurationTab>(GqlCurationPackage::class.java.classLoader))
                    }
                    tabs as List<GqlCurationTab>
                }
                val curations = if (parcel.readInt() == 0) {
                    null
                } else {
                    val curationList = mutableListOf<GqlCuration?>()
                    repeat((0 until parcel.readInt()).count()) {
                        curationList.add(parcel.readParcelable<GqlCuration>(GqlCurationPackage::class.java.classLoader))
                    }
                    curationList as List<GqlCuration>
                }
                // Uses this class's loader to resolve the class names that writeParcelable stored
                // for genres and for the list elements.
                val genres = parcel.readParcelable<GqlCurationGenres>(GqlCurationPackage::class.java.classLoader)
                val packageType = parcel.readString()
                return GqlCurationPackage(
                    name = name,
                    type = type,
                    version = version,
                    country = country,
                    languages = languages,
                    publishedDate = publishedDate,
                    updatedDate = updatedDate,
                    tabs = tabs,
                    curations = curations,
                    genres = genres,
                    packageType = packageType
                )
            }

            override fun newArray(size: Int): Array<GqlCurationPackage?> {
                return arrayOfNulls(size)
            }
        }
    }
}
