/*
 * Converts a price-plan tube to and from an Android Parcel by hand: its package type, text fields,
 * terms and conditions, and plan details. writeToParcel emits the fields in a fixed order and
 * Creator.createFromParcel reads them back in that same order, so the two methods must change
 * together. Each nullable object or list is preceded by an int flag, 0 for null and 1 for present.
 * Lists also carry their size and a flag per element. Nested GqlTermAndCondition and
 * GqlPricePlanDetail objects are written by their own writeToParcel and rebuilt through their
 * CREATOR, so their layouts must match as well.
 */
package com.zentevia.asiaplay.cloud.model3

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator
import com.zentevia.asiaplay.cloud.model3.type.GqlPricePlanPackageType
import com.google.gson.annotations.SerializedName

data class GqlPricePlanTube(
    @SerializedName("type")
    val type: GqlPricePlanPackageType? = null,
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("subTitle")
    val subTitle: String? = null,
    @SerializedName("style")
    val style: String? = null,
    @SerializedName("termAndConditions")
    val termAndConditions: List<GqlTermAndCondition?>? = null,
    @SerializedName("termAndConditionTitle")
    val termAndConditionTitle: String? = null,
    @SerializedName("termAndConditionDetail")
    val termAndConditionDetail: List<String>? = null,
    @SerializedName("pricePlans")
    val pricePlans: List<GqlPricePlanDetail?>? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The flag tells the reader whether any type bytes follow. The type's own writeToParcel
        // must write exactly what its creator later reads.
        parcel.writeInt(if (type == null) 0 else 1)
        type?.writeToParcel(parcel, flags)
        parcel.writeString(title)
        parcel.writeString(subTitle)
        parcel.writeString(style)
        // A list is written as flag, size, then a flag and the nested fields for each element. For
        // example, [a, null] becomes 1, 2, 1, a's fields, 0, while a null list is just 0.
        if (termAndConditions == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(termAndConditions.size)
            for (condition in termAndConditions) {
                parcel.writeInt(if (condition == null) 0 else 1)
                condition?.writeToParcel(parcel, flags)
            }
        }
        parcel.writeString(termAndConditionTitle)
        // writeStringList encodes a null list on its own, and createStringArrayList in Creator
        // reads it back, so this field needs no separate presence flag.
        parcel.writeStringList(termAndConditionDetail)
        if (pricePlans == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(pricePlans.size)
            for (detail in pricePlans) {
                parcel.writeInt(if (detail == null) 0 else 1)
                detail?.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<GqlPricePlanTube> {
        override fun createFromParcel(parcel: Parcel): GqlPricePlanTube {
            val type: GqlPricePlanPackageType?
            val termAndConditions: ArrayList<GqlTermAndCondition?>?
            val pricePlans: ArrayList<GqlPricePlanDetail?>?
            if (parcel.readInt() == 0) {
                type = null
            } else {
                // parcelableCreator looks up GqlPricePlanPackageType's creator, which has to
                // consume the same bytes that type.writeToParcel produced.
                type = parcelableCreator<GqlPricePlanPackageType>().createFromParcel(parcel)
            }
            val title = parcel.readString()
            val subTitle = parcel.readString()
            val style = parcel.readString()
            if (parcel.readInt() == 0) {
                termAndConditions = null
            } else {
                val size = parcel.readInt()
                // The list is pre-sized from the stored count. The loop then reads one flag per
                // slot and one nested object whenever that flag is 1, leaving null otherwise.
                termAndConditions = ArrayList(size)
                for (i in 0 until size) {
                    termAndConditions.add(
                        if (parcel.readInt() == 0) {
                            null
                        } else {
                            GqlTermAndCondition.CREATOR.createFromParcel(parcel)
                        }
                    )
                }
            }
            val termAndConditionTitle = parcel.readString()
            val termAndConditionDetail = parcel.createStringArrayList()
            if (parcel.readInt() == 0) {
                pricePlans = null
            } else {
                val size = parcel.readInt()
                pricePlans = ArrayList(size)
                for (i in 0 until size) {
                    pricePlans.add(
                        if (parcel.readInt() == 0) {
                            null
                        } else {
                            GqlPricePlanDetail.CREATOR.createFromParcel(parcel)
                        }
                    )
                }
            }
            return GqlPricePlanTube(
                type,
                title,
                subTitle,
                style,
                termAndConditions,
                termAndConditionTitle,
                termAndConditionDetail,
                pricePlans
            )
        }

        override fun newArray(i: Int): Array<GqlPricePlanTube?> {
            // Returns an all-null array of the requested length, for the framework to fill.
            return Array(i) { null }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GqlPricePlanTube> = Creator()
    }
}
