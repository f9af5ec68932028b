/*
 * Describes a program summary item parsed by Gson: two optional strings plus four nested
 * Parcelable objects for the title, the status and two poster sets. @JvmField exposes each one as
 * a plain Java field. Parceling writes the strings first and then the nested objects in a fixed
 * order, which createFromParcel mirrors.
 */
package com.zentevia.asiaplay.cloud.model3

import android.os.Parcel
import android.os.Parcelable
import com.zentevia.asiaplay.cloud.model3.type.GqlResourceStatus
import com.google.gson.annotations.SerializedName

data class PlanProgramInfoOfProgramSummary(
    @JvmField
    @SerializedName("id")
    val id: String?,
    @JvmField
    @SerializedName("type")
    val type: String?,
    @JvmField
    @SerializedName("title")
    val title: GqlResourceTitle?,
    @JvmField
    @SerializedName("status")
    val status: GqlResourceStatus?,
    @JvmField
    @SerializedName("posters")
    val posters: GqlPosters?,
    @JvmField
    @SerializedName("portraitPosters")
    val portraitPosters: GqlPosters?,
): Parcelable {
    companion object CREATOR: Parcelable.Creator<PlanProgramInfoOfProgramSummary> {
        override fun createFromParcel(parcel: Parcel): PlanProgramInfoOfProgramSummary {
            return PlanProgramInfoOfProgramSummary(
                parcel.readString(),
                parcel.readString(),
                parcel.readParcelable(PlanProgramInfoOfProgramSummary::class.java.classLoader),
                parcel.readParcelable(PlanProgramInfoOfProgramSummary::class.java.classLoader),
                parcel.readParcelable(PlanProgramInfoOfProgramSummary::class.java.classLoader),
                parcel.readParcelable(PlanProgramInfoOfProgramSummary::class.java.classLoader),
            )
        }

        override fun newArray(size: Int): Array<PlanProgramInfoOfProgramSummary?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(type)
        // writeParcelable records the object's class along with its contents, so the reader can
        // rebuild the right type.
        dest.writeParcelable(title, flags)
        dest.writeParcelable(status, flags)
        dest.writeParcelable(posters, flags)
        dest.writeParcelable(portraitPosters, flags)
    }

}
