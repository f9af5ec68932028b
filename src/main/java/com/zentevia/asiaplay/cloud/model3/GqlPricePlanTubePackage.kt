/*
 * Carries a price-plan page payload that Gson fills from JSON keys and that Android can pass
 * between components as a Parcelable. writeToParcel flattens the properties into the parcel in
 * declaration order. CREATOR.createFromParcel reads them back in that same order and passes them
 * positionally to the primary constructor, so the two sides must always change together. Nullable
 * nested objects and lists are preceded by an int presence flag of 0 or 1. Nested objects are
 * written and read by their own writeToParcel and CREATOR.
 */
package com.zentevia.asiaplay.cloud.model3

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class GqlPricePlanTubePackage(
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("subTitle")
    val subTitle: String? = null,
    @SerializedName("icons")
    val icons: List<GqlPricePlanIcon?>? = null,
    @SerializedName("message")
    val message: String? = null,
    @SerializedName("programSummary")
    val programSummary: PlanProgramInfoOfProgramSummary? = null,
    @SerializedName("noAvailablePlanMessage")
    val noAvailablePlanMessage: String? = null,
    @SerializedName("pricePlanTubes")
    val pricePlanTubes: List<GqlPricePlanTube?>? = null,
    @SerializedName("paymentMethodDarkImages")
    val paymentMethodDarkImages: List<String>? = null,
    @SerializedName("paymentMethodLightImages")
    val paymentMethodLightImages: List<String>? = null,
    @SerializedName("signUpInfo")
    val signUpInfo: GqlPricePlanSignUpInfo? = null
) : Parcelable {
    /**
     * Returns 0 because no property is a file descriptor or other special parcel object.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(subTitle)
        // A null icons list becomes the single int 0 with no size after it, and the reader checks
        // this flag before it tries to read a size.
        if (icons == null) dest.writeInt(0)
        else {
            // Presence flag, then size, then each element with its own presence flag
            dest.writeInt(1)
            dest.writeInt(icons.size)
            val iterator = icons.iterator()
            while (iterator.hasNext()) {
                val icon = iterator.next()
                if (icon == null) {
                    dest.writeInt(0)
                } else {
                    dest.writeInt(1)
                    // For icons [a, null] the parcel gets 1, 2, 1, then a's own fields, then 0,
                    // and the reader consumes those ints in exactly that order.
                    icon.writeToParcel(dest, flags)
                }
            }
        }
        dest.writeString(message)
        // Single nested objects use the same 0/1 flag with no size.
        if (programSummary == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            programSummary.writeToParcel(dest, flags)
        }
        dest.writeString(noAvailablePlanMessage)

        if (pricePlanTubes == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            dest.writeInt(pricePlanTubes.size)
            val iterator = pricePlanTubes.iterator()
            while (iterator.hasNext()) {
                val tube = iterator.next()
                if (tube == null) {
                    dest.writeInt(0)
                } else {
                    dest.writeInt(1)
                    tube.writeToParcel(dest, flags)
                }
            }
        }
        // writeStringList handles a null list itself, so these two lists need no separate flag,
        // and createStringArrayList on the read side gives null back for it.
        dest.writeStringList(paymentMethodDarkImages)
        dest.writeStringList(paymentMethodLightImages)
        if (signUpInfo == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            signUpInfo.writeToParcel(dest, flags)
        }

    }

    companion object CREATOR : Parcelable.Creator<GqlPricePlanTubePackage> {
        /**
         * Reads are positional and must follow both the constructor's parameter order and the
         * write order, because swapping any two reads shifts every later value.
         */
        override fun createFromParcel(parcel: Parcel): GqlPricePlanTubePackage {
            return GqlPricePlanTubePackage(
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null
                else {
                    // The size is read only after a non-zero flag, so a size of 0 yields an empty
                    // list rather than null, and empty and null stay distinct after a round trip.
                    val size = parcel.readInt()
                    val list = ArrayList<GqlPricePlanIcon?>(size)
                    var index = 0
                    // Loops exactly size times, reading one flag per element and calling the
                    // element's CREATOR only when that flag is non-zero.
                    while (index != size) {
                        list.add(
                            if (parcel.readInt() == 0) null
                            else GqlPricePlanIcon.CREATOR.createFromParcel(parcel)
                        )
                        index++
                    }
                    list
                },
                parcel.readString(),
                if (parcel.readInt() == 0) null
                else PlanProgramInfoOfProgramSummary.CREATOR.createFromParcel(parcel),
                parcel.readString(),
                if (parcel.readInt() == 0) null
                else {
                    val size = parcel.readInt()
                    val list = ArrayList<GqlPricePlanTube?>(size)
                    var index = 0
                    while (index != size) {
                        list.add(
                            if (parcel.readInt() == 0) null
                            else GqlPricePlanTube.CREATOR.createFromParcel(parcel)
                        )
                        index++
                    }
                    list
                },
                parcel.createStringArrayList(),
                parcel.createStringArrayList(),
                if (parcel.readInt() == 0) null
                else GqlPricePlanSignUpInfo.CREATOR.createFromParcel(parcel)

            )
        }

        /**
         * Returns an array of the requested length with every slot null, for Parcel's typed-array
         * reads.
         */
        override fun newArray(size: Int): Array<GqlPricePlanTubePackage?> {
            return Array<GqlPricePlanTubePackage?>(size) { null }
        }
    }

}
