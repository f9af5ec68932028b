/*
 * Lists widget display styles, each carrying its wire string. Gson maps a JSON name to an entry
 * through @SerializedName. Parcelling writes only that string, and reading looks the entry back up
 * by it, so the two sides stay in step.
 */
package com.zentevia.asiaplay.cloud.model3.type

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

enum class GqlThematicWidgetStyle constructor(val value: String?) : Parcelable {

    @SerializedName("BANNER_TALL") BANNER_TALL("BANNER_TALL"),

    @SerializedName("BANNER_SHORT") BANNER_SHORT("BANNER_SHORT"),

    @SerializedName("TEXT_BUTTON") TEXT_BUTTON("TEXT_BUTTON"),

    @SerializedName("GRID_LIST") GRID_LIST("GRID_LIST"),

    @SerializedName("LIST") LIST("LIST"),

    @SerializedName("LIST_WITH_TEXT") LIST_WITH_TEXT("LIST_WITH_TEXT"),

    @SerializedName("GRID_WITH_TEXT") GRID_WITH_TEXT("GRID_WITH_TEXT"),

    @SerializedName("SINGLE") SINGLE("SINGLE");

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<GqlThematicWidgetStyle> = object : Parcelable.Creator<GqlThematicWidgetStyle> {
            override fun createFromParcel(source: Parcel): GqlThematicWidgetStyle? =
                from(source.readString())


            override fun newArray(size: Int): Array<GqlThematicWidgetStyle?> =
                arrayOfNulls(size)
        }

        /**
         * Scans the entries for an equal value. A null or unknown string returns null, which is
         * why createFromParcel may hand back null.
         */
        fun from(value: String?): GqlThematicWidgetStyle? {
            return GqlThematicWidgetStyle.entries.firstOrNull { it.value == value }
        }
    }

    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeString(value)
}
