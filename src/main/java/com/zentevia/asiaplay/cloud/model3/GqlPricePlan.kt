/*
 * Carries a price plan that Gson decodes by field name, and lets it cross Android Parcels.
 * writeToParcel writes the fields in a fixed order, and CREATOR.createFromParcel reads them back
 * in the same order, so the two must change together. Each nullable list, Boolean and enum field
 * is preceded by an int presence flag, so null can be told apart from a value.
 */
package com.zentevia.asiaplay.cloud.model3

import android.os.Parcel
import android.os.Parcelable
import com.zentevia.asiaplay.cloud.model3.type.GqlPricePlanType
import com.google.gson.annotations.SerializedName

data class GqlPricePlan(
    @JvmField @SerializedName("id") var id: String? = null,
    @SerializedName("purchaseType") var purchaseType: GqlPurchaseType? = null,
    @JvmField @SerializedName("title") var title: PricePlanTitle? = null,
    @SerializedName("posters") var posters: GqlPosters? = null,
    @JvmField @SerializedName("descriptions") var descriptions: PricePlanDescriptions? = null,
    @JvmField @SerializedName("paymentGroups") var paymentGroups: List<GqlPaymentGroup>? = null,
    @SerializedName("available") var available: Boolean? = null,
    @SerializedName("planType") var planType: GqlPricePlanType? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeParcelable(purchaseType, flags)
        parcel.writeParcelable(title, flags)
        parcel.writeParcelable(posters, flags)
        parcel.writeParcelable(descriptions, flags)
        // A presence flag, then the size and each group
        val paymentGroups = paymentGroups
        // A null list writes only 0, so the reader expects no size. A non-null empty list writes 1
        // then 0, so empty and null stay distinct after the round trip.
        if (paymentGroups == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(paymentGroups.size)
            for (group in paymentGroups) {
                parcel.writeParcelable(group, flags)
            }
        }
        if (available == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (available == true) 1 else 0)
        }
        if (planType == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The enum travels as its constant name and is restored with valueOf, so both sides
            // depend on the constant names staying the same.
            parcel.writeString(planType?.name)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GqlPricePlan> {
        override fun createFromParcel(parcel: Parcel): GqlPricePlan {
            val id = parcel.readString()
            val purchaseType: GqlPurchaseType? = parcel.readParcelable(GqlPricePlan::class.java.classLoader)
            val title: PricePlanTitle? = parcel.readParcelable(GqlPricePlan::class.java.classLoader)
            val posters: GqlPosters? = parcel.readParcelable(GqlPricePlan::class.java.classLoader)
            val descriptions: PricePlanDescriptions? = parcel.readParcelable(GqlPricePlan::class.java.classLoader)
            // Mirrors the write side. A 0 flag yields null without reading a size; otherwise the
            // size is read, and exactly that many groups follow.
            val paymentGroups: List<GqlPaymentGroup>? = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                val list = ArrayList<GqlPaymentGroup?>(size)
                for (i in 0 until size) {
                    list.add(parcel.readParcelable(GqlPricePlan::class.java.classLoader))
                }
                @Suppress("UNCHECKED_CAST")
                list as List<GqlPaymentGroup>
            }
            // Reads the flag first and only then the value. For false, the ints 1, 0 give a
            // non-null flag and 0 != 0, so false. For null, the single 0 short-circuits, and no
            // second int is consumed.
            val available = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            // valueOf throws IllegalArgumentException if the read name matches no constant.
            val planType = if (parcel.readInt() == 0) null else GqlPricePlanType.valueOf(parcel.readString()!!)
            return GqlPricePlan(id, purchaseType, title, posters, descriptions, paymentGroups, available, planType)
        }

        override fun newArray(size: Int): Array<GqlPricePlan?> {
            return arrayOfNulls(size)
        }
    }
}
