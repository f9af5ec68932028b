/*
 * Holds the display content of one price plan package (type, headings, descriptive lines, plan
 * entries and terms), filled by Gson from the JSON keys in the SerializedName annotations and
 * passed between Android components as a Parcelable. writeToParcel and CREATOR.createFromParcel
 * must handle the fields in the same order and with the same null markers, so any change to one
 * has to be mirrored in the other. Nested plan entries and terms are written by their own
 * writeToParcel and rebuilt by their own creators.
 */
package com.zentevia.asiaplay.cloud.model3

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator
import com.zentevia.asiaplay.cloud.model.GqlPricePlanInfo
import com.zentevia.asiaplay.cloud.model3.type.GqlPricePlanPackageType
import com.google.gson.annotations.SerializedName

data class GqlPricePlanConfiguration(
    @SerializedName("type")
    var type: GqlPricePlanPackageType? = null,
    @SerializedName("title")
    var title: String? = null,
    @SerializedName("subTitle")
    var subTitle: String? = null,
    @SerializedName("description")
    var description: List<String>? = null,
    @SerializedName("pricePlanInfoList")
    var pricePlanInfoList: List<GqlPricePlanInfo?>? = null,
    @SerializedName("termAndConditions")
    var termAndConditions: List<GqlTermAndCondition?>? = null,
    @SerializedName("termAndConditionTitle")
    var termAndConditionTitle: String? = null,
    @SerializedName("termAndConditionDetail")
    var termAndConditionDetail: List<String>? = null
):Parcelable{

    // Nullable values and list items are preceded by an int: 0 for null, 1 for present.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The property is a var, so it is copied into a local first; this lets the compiler
        // smart-cast it to non-null in the else branch.
        val type = this.type
        if (type == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // createFromParcel reads this back with parcelableCreator for the same type, so
            // whatever this call writes must match what that creator reads.
            type.writeToParcel(parcel, flags)
        }
        parcel.writeString(title)
        parcel.writeString(subTitle)
        // writeStringList records a null list itself, so no marker int is written before it.
        parcel.writeStringList(description)
        val pricePlanInfoList = this.pricePlanInfoList
        if (pricePlanInfoList == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // For example, a list of [info, null] is written as 1, 2, 1, then info's fields, then
            // 0.
            parcel.writeInt(pricePlanInfoList.size)
            for (info in pricePlanInfoList) {
                if (info == null) {
                    parcel.writeInt(0)
                    continue
                }
                parcel.writeInt(1)
                info.writeToParcel(parcel, flags)
            }
        }
        val termAndConditions = this.termAndConditions
        if (termAndConditions == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(termAndConditions.size)
            for (condition in termAndConditions) {
                if (condition == null) {
                    parcel.writeInt(0)
                    continue
                }
                parcel.writeInt(1)
                condition.writeToParcel(parcel, flags)
            }
        }
        parcel.writeString(termAndConditionTitle)
        parcel.writeStringList(termAndConditionDetail)
    }

    /**
     * Returning 0 says the flattened content holds no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GqlPricePlanConfiguration> {
        override fun createFromParcel(parcel: Parcel): GqlPricePlanConfiguration {
            // This reads the same marker int that writeToParcel wrote before the type: 0 gives
            // null, and any other value reads the type's content.
            val type = if (parcel.readInt() == 0) null else parcelableCreator<GqlPricePlanPackageType>().createFromParcel(parcel)
            val title = parcel.readString()
            val subTitle = parcel.readString()
            val description = parcel.createStringArrayList()
            val pricePlanInfoList: ArrayList<GqlPricePlanInfo?>?
            if (parcel.readInt() == 0) {
                pricePlanInfoList = null
            } else {
                // The stored size sets both the list's capacity and the loop count, and each entry
                // then reads its own marker.
                val size = parcel.readInt()
                pricePlanInfoList = ArrayList(size)
                for (i in 0 until size) {
                    pricePlanInfoList.add(
                        if (parcel.readInt() == 0) null else GqlPricePlanInfo.CREATOR.createFromParcel(parcel)
                    )
                }
            }
            val termAndConditions: ArrayList<GqlTermAndCondition?>?
            if (parcel.readInt() == 0) {
                termAndConditions = null
            } else {
                val size = parcel.readInt()
                termAndConditions = ArrayList(size)
                for (i in 0 until size) {
                    termAndConditions.add(
                        if (parcel.readInt() == 0) null else GqlTermAndCondition.CREATOR.createFromParcel(parcel)
                    )
                }
            }
            val termAndConditionTitle = parcel.readString()
            val termAndConditionDetail = parcel.createStringArrayList()
            // The arguments are positional, so they must stay in declaration order; swapping two
            // of the String? fields would still compile.
            return GqlPricePlanConfiguration(
                type,
                title,
                subTitle,
                description,
                pricePlanInfoList,
                termAndConditions,
                termAndConditionTitle,
                termAndConditionDetail
            )
        }

        /**
         * The array starts with every slot null.
         */
        override fun newArray(size: Int): Array<GqlPricePlanConfiguration?> {
            return arrayOfNulls(size)
        }
    }
}
