/*
 * Holds a tag's kind, its style choice and its text or image styling, read from JSON through Gson
 * serialized names and passed between Android components as a Parcelable. Each nested type writes
 * its fields to a Parcel in a fixed order, and its CREATOR reads them back in that same order, so
 * each writer and its reader must change together. The outer writeToParcel puts an int flag before
 * each optional part: 0 for null, 1 for present. createFromParcel reads that flag first and calls
 * the nested creator only when the part is present.
 */
package com.zentevia.asiaplay.cloud.model3

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator
import com.zentevia.asiaplay.cloud.model3.type.GqlTagType
import com.google.gson.annotations.SerializedName

/**
 * Every part is nullable with a null default, so a tag may carry any mix of type, style choice,
 * text style and image style.
 */
data class GqlTagProperties(
    @SerializedName("type")
    val type: GqlTagType? = null,
    @SerializedName("styleType")
    val styleType: GqlTagStyleType? = null,
    @SerializedName("textStyle")
    val textStyle: GqlTagTextStyle? = null,
    @SerializedName("imageStyle")
    val imageStyle: GqlTagImageStyle? = null
) : Parcelable {
    /**
     * The enum parcels itself as its constant name, not its ordinal, so reordering constants does
     * not change what is written.
     */
    enum class GqlTagStyleType : Parcelable {
        TEXT, IMAGE;

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(name)
        }

        companion object CREATOR : Parcelable.Creator<GqlTagStyleType> {
            override fun createFromParcel(parcel: Parcel): GqlTagStyleType {
                // A null string fails the non-null assertion, and a name with no matching constant
                // makes valueOf throw IllegalArgumentException, so renaming a constant breaks
                // reading parcels written under the old name.
                return valueOf(parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<GqlTagStyleType?> {
                return arrayOfNulls(size)
            }
        }

    }

    /**
     * The boolean flags default to false and backgroundOpacity defaults to 0f when they are not
     * supplied.
     */
    data class GqlTagTextStyle(
        @SerializedName("title")
        val title: String? = null,
        @SerializedName("symbol")
        val symbol: String? = null,
        @SerializedName("symbolColor")
        val symbolColor: String? = null,
        @SerializedName("textColor")
        val textColor: String? = null,
        @SerializedName("textBold")
        val textBold: Boolean = false,
        @SerializedName("backgroundBorderColor")
        val backgroundBorderColor: String? = null,
        @SerializedName("backgroundBorderRadius")
        val backgroundBorderRadius: Boolean = false,
        @SerializedName("backgroundColor")
        val backgroundColor: String? = null,
        @SerializedName("backgroundShadow")
        val backgroundShadow: Boolean = false,
        @SerializedName("backgroundShadowColor")
        val backgroundShadowColor: String? = null,
        @SerializedName("backgroundOpacity")
        val backgroundOpacity: Float = 0f
    ) : Parcelable {

        /**
         * The order is title, symbol, symbolColor, textColor, textBold, backgroundBorderColor,
         * backgroundBorderRadius, backgroundColor, backgroundShadow, backgroundShadowColor,
         * backgroundOpacity, and createFromParcel reads in exactly this order.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(title)
            parcel.writeString(symbol)
            parcel.writeString(symbolColor)
            parcel.writeString(textColor)
            // Booleans go out as 1 or 0, and the reader maps any nonzero int back to true, so
            // textBold = true writes 1 and reads back as true.
            parcel.writeInt(if (textBold) 1 else 0)
            parcel.writeString(backgroundBorderColor)
            parcel.writeInt(if (backgroundBorderRadius) 1 else 0)
            parcel.writeString(backgroundColor)
            parcel.writeInt(if (backgroundShadow) 1 else 0)
            parcel.writeString(backgroundShadowColor)
            parcel.writeFloat(backgroundOpacity)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<GqlTagTextStyle> {
            override fun createFromParcel(parcel: Parcel): GqlTagTextStyle {
                // The arguments are positional, so swapping two readString calls would compile but
                // silently swap values such as title and symbol.
                return GqlTagTextStyle(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt() != 0,
                    parcel.readString(),
                    parcel.readInt() != 0,
                    parcel.readString(),
                    parcel.readInt() != 0,
                    parcel.readString(),
                    parcel.readFloat()
                )
            }

            override fun newArray(size: Int): Array<GqlTagTextStyle?> {
                return arrayOfNulls(size)
            }
        }

    }

    data class GqlTagImageStyle(
        @SerializedName("small")
        val small: String? = null,
        @SerializedName("medium")
        val medium: String? = null,
        @SerializedName("large")
        val large: String? = null
    ) : Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        /**
         * Null URLs are written as null strings, and readString returns them as null again.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(small)
            parcel.writeString(medium)
            parcel.writeString(large)
        }

        companion object CREATOR : Parcelable.Creator<GqlTagImageStyle> {
            override fun createFromParcel(parcel: Parcel): GqlTagImageStyle {
                return GqlTagImageStyle(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<GqlTagImageStyle?> {
                return arrayOfNulls(size)
            }
        }

    }

    /**
     * For example, type null, styleType TEXT, textStyle null and imageStyle present writes 0, 1
     * "TEXT", 0, 1 followed by three strings.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (type == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The type writes its own format here, which parcelableCreator<GqlTagType>() must read
            // back on the other side.
            type.writeToParcel(parcel, flags)
        }
        if (styleType == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            styleType.writeToParcel(parcel, flags)
        }
        if (textStyle == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            textStyle.writeToParcel(parcel, flags)
        }
        if (imageStyle == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            imageStyle.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GqlTagProperties> {
        override fun createFromParcel(parcel: Parcel): GqlTagProperties {
            // Kotlin evaluates the arguments left to right, so each readInt takes the flag of the
            // next part just before that part's nested read.
            return GqlTagProperties(
                if (parcel.readInt() == 0) null else parcelableCreator<GqlTagType>().createFromParcel(parcel),
                if (parcel.readInt() == 0) null else GqlTagStyleType.CREATOR.createFromParcel(
                    parcel
                ),
                if (parcel.readInt() == 0) null else GqlTagTextStyle.CREATOR.createFromParcel(
                    parcel
                ),
                if (parcel.readInt() == 0) null else GqlTagImageStyle.CREATOR.createFromParcel(
                    parcel
                )
            )
        }

        /**
         * Returns an all-null array of the requested size, which the Parcel machinery fills when
         * it reads arrays of this type.
         */
        override fun newArray(size: Int): Array<GqlTagProperties?> {
            return arrayOfNulls(size)
        }
    }
}
