/*
 * Holds a price plan package: nullable price plan configurations plus dark and light payment
 * method image lists, filled by Gson and passed through a Parcel. writeToParcel writes the
 * configuration list with its own int markers and then the two string lists. The nested Creator
 * must read them back in that exact sequence.
 */
package com.zentevia.asiaplay.cloud.model3

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class GqlPricePlanPackage(
    @field:SerializedName("pricePlanConfigurations") var pricePlanConfigurations: List<GqlPricePlanConfiguration?>? = null,
    @field:SerializedName("paymentMethodDarkImages") var paymentMethodDarkImages: List<String>? = null,
    @field:SerializedName("paymentMethodLightImages") var paymentMethodLightImages: List<String>? = null
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Presence flag, then the size, then a presence flag before each item
        pricePlanConfigurations?.let {
            dest.writeInt(1)
            dest.writeInt(it.size)
            // For example, a list [cfg, null] writes 1, 2, then 1 followed by cfg's own fields,
            // then 0.
            it.forEach { configuration ->
                if (configuration == null)
                    dest.writeInt(0)
                else {
                    dest.writeInt(1)
                    configuration.writeToParcel(dest, flags)
                }
            }
        } ?: dest.writeInt(0)
        // writeStringList records null as its own case, so createStringArrayList on the reading
        // side returns null for a missing list.
        dest.writeStringList(paymentMethodDarkImages)
        dest.writeStringList(paymentMethodLightImages)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<GqlPricePlanPackage> {
        override fun createFromParcel(parcel: Parcel): GqlPricePlanPackage {
            // A 0 here means the list itself was null. Any other value means a size and per-item
            // markers follow.
            val exists = parcel.readInt()
            val configurations = if (exists == 0)
                null
            else {
                val size = parcel.readInt()
                // The item loop must match the writer, since each item's marker and fields sit
                // between the size and the string lists. A null item keeps its place in the list.
                ArrayList<GqlPricePlanConfiguration?>(size).apply {
                    repeat(size) {
                        val existNested = parcel.readInt()
                        val item = if (existNested == 0)
                            null
                        else
                            GqlPricePlanConfiguration.CREATOR.createFromParcel(parcel)
                        this.add(item)
                    }
                }
            }
            return GqlPricePlanPackage(
                configurations,
                parcel.createStringArrayList(),
                parcel.createStringArrayList())
        }

        override fun newArray(size: Int): Array<GqlPricePlanPackage?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GqlPricePlanPackage> = Creator()
    }
}
