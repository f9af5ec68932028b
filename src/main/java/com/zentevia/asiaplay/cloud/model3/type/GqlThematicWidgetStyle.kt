package com.zentevia.asiaplay.cloud.model3.type

import android.os.Parcel
import android.os.Parcelable
import unnamed.bt7

enum class GqlThematicWidgetStyle constructor(val value: String?) : Parcelable {

    @bt7("BANNER_TALL") BANNER_TALL("BANNER_TALL"),

    @bt7("BANNER_SHORT") BANNER_SHORT("BANNER_SHORT"),

    @bt7("TEXT_BUTTON") TEXT_BUTTON("TEXT_BUTTON"),

    @bt7("GRID_LIST") GRID_LIST("GRID_LIST"),

    @bt7("LIST") LIST("LIST"),

    @bt7("LIST_WITH_TEXT") LIST_WITH_TEXT("LIST_WITH_TEXT"),

    @bt7("GRID_WITH_TEXT") GRID_WITH_TEXT("GRID_WITH_TEXT"),

    @bt7("SINGLE") SINGLE("SINGLE");

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<GqlThematicWidgetStyle> = object : Parcelable.Creator<GqlThematicWidgetStyle> {
            // Reads the string written by writeToParcel. An unknown or null string yields null
            // rather than throwing.
            override fun createFromParcel(source: Parcel): GqlThematicWidgetStyle? =
                from(source.readString())


            override fun newArray(size: Int): Array<GqlThematicWidgetStyle?> =
                arrayOfNulls(size)
        }

        /**
         * Linear search by wire string. Returns null for null or any string no entry carries,
         * since every entry's value is non-null.
         */
        fun from(value: String?): GqlThematicWidgetStyle? {
            return GqlThematicWidgetStyle.entries.firstOrNull { it.value == value }
        }
    }

    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeString(value)
}
