/*
 * Lists the kinds of tag that can be attached to content, and lets each value travel in a Parcel
 * as its constant name.
 */
package com.zentevia.asiaplay.cloud.models.type

import android.os.Parcel
import android.os.Parcelable

enum class GenericTagType : Parcelable {
    COMING_SOON,    //敬請期待
    EXCLUSIVE,
    NEW_SEASON, //新季上架
    FREE,
    CINEMA_PREMIER,
    NEW_EP_WEEKLY,  //週週新集
    UHD,
    PVOD,
    SINGLE_RENTAL_ONLY,
    CP_LOGO,
    HBO_LOGO,
    ON_THE_HOUSE,
    THEMATIC,
    AVOD,
    AVOD_ONLY,
    LOGIN_REQUIRED, //登入即可
    PAY_REQUIRED,
    GUEST_WATCH,
    SHORTS, //短視頻
    EXPIRE_SOON;    // 即將下架

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Writing the name rather than the ordinal means reordering constants leaves reading
        // unaffected, but renaming one does not.
        dest.writeString(this.name)
    }

    class Creator : android.os.Parcelable.Creator<GenericTagType> {
        override fun createFromParcel(parcel: Parcel): GenericTagType {
            // valueOf throws on a name with no matching constant, and the !! throws if the string
            // read is null.
            return GenericTagType.valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<out GenericTagType?> {
            return arrayOfNulls<GenericTagType?>(size)
        }
    }

    companion object {
        @kotlin.jvm.JvmField()
        val CREATOR: android.os.Parcelable.Creator<GenericTagType> = Creator()
    }
}
