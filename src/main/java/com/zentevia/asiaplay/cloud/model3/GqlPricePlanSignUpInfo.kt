/*
 * Holds a price plan's sign-up texts: a title, a subtitle, button wording and a list of
 * description lines. Gson fills it from JSON, and it is passed through a Parcel. The three strings
 * go first and the list goes last. createFromParcel must read them back in that order, because the
 * values carry no names in the parcel.
 */
package com.zentevia.asiaplay.cloud.model3

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class GqlPricePlanSignUpInfo(
    @field:SerializedName("title") val title: String? = null,
    @field:SerializedName("subTitle") val subTitle: String? = null,
    @field:SerializedName("buttonWording") val buttonWording: String? = null,
    @field:SerializedName("description") val description: List<String>? = null,
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(subTitle)
        dest.writeString(buttonWording)
        dest.writeStringList(description)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<GqlPricePlanSignUpInfo> {
        override fun createFromParcel(parcel: Parcel): GqlPricePlanSignUpInfo {
            return GqlPricePlanSignUpInfo(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.createStringArrayList())
        }

        override fun newArray(size: Int): Array<GqlPricePlanSignUpInfo?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GqlPricePlanSignUpInfo> = Creator()
    }
}
