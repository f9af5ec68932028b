/*
 * Groups up to four poster images for a thematic banner, one each for mobile, big screen, tablet
 * portrait and tablet landscape. Gson fills it from JSON, and it is passed between Android
 * components through a Parcel. Any of the four may be null; writeParcelable accepts null and
 * readParcelable then returns null, so a missing image comes back as null. The write order in
 * writeToParcel and the read order in Creator.createFromParcel must stay identical.
 */
package com.zentevia.asiaplay.cloud.model3

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class GqlThematicBannerImageOutput(
    @JvmField
    @SerializedName("mobile")
    val mobile: GqlPosters.Poster?,
    @JvmField
    @SerializedName("bigScreen")
    val bigScreen: GqlPosters.Poster?,
    @JvmField
    @SerializedName("tabletPortrait")
    val tabletPortrait: GqlPosters.Poster?,
    @JvmField
    @SerializedName("tabletLandscape")
    val tabletLandscape: GqlPosters.Poster?
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Each Poster is written together with its class name, which readParcelable uses to
        // rebuild it.
        dest.writeParcelable(mobile, flags)
        dest.writeParcelable(bigScreen, flags)
        dest.writeParcelable(tabletPortrait, flags)
        dest.writeParcelable(tabletLandscape, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<GqlThematicBannerImageOutput> {
        override fun createFromParcel(parcel: Parcel): GqlThematicBannerImageOutput {
            // The four reads rely on the class loader of this class to resolve the Poster class
            // named in the parcel, and they fill the constructor in write order.
            return GqlThematicBannerImageOutput(
                parcel.readParcelable(GqlThematicBannerImageOutput::class.java.classLoader),
                parcel.readParcelable(GqlThematicBannerImageOutput::class.java.classLoader),
                parcel.readParcelable(GqlThematicBannerImageOutput::class.java.classLoader),
                parcel.readParcelable(GqlThematicBannerImageOutput::class.java.classLoader)
            )
        }

        override fun newArray(size: Int): Array<GqlThematicBannerImageOutput?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GqlThematicBannerImageOutput> = Creator()
    }
}
