/*
 * Holds tag display settings that Gson fills from JSON by their SerializedName keys, and carries
 * them between Android components as a Parcel. The outer model writes each of its four nullable
 * parts behind an int presence flag, then hands off to that part's own writeToParcel.
 * createFromParcel reads each flag and calls the matching CREATOR in the same order. The nested
 * text style writes its strings, booleans as ints and a float in a fixed sequence. The image style
 * writes three strings, and the style enum writes its constant name. Any change to field order
 * must be made on both the write and the read side.
 */
package com.zentevia.asiaplay.cloud.models

import android.os.Parcel
import android.os.Parcelable
import com.zentevia.asiaplay.cloud.models.type.GenericTagType
import com.google.gson.annotations.SerializedName

data class GenericTagPropertiesModel(
    @SerializedName("type")
    var type: GenericTagType? = null,

    @SerializedName("styleType")
    var styleType: TagStyleType? = null,

    @SerializedName("textStyle")
    var textStyle: TagTextStyle? = null,

    @SerializedName("imageStyle")
    var imageStyle: TagImageStyle? = null
) : Parcelable {

    data class TagTextStyle(
        @SerializedName("title")
        var title: String? = null,
        @SerializedName("symbol")
        var symbol: String? = null,
        @SerializedName("symbolColor")
        var symbolColor: String? = null,
        @SerializedName("textColor") // 文字顏色
        var textColor: String? = null,
        @SerializedName("textBold") // 文字是否加粗
        var textBold: Boolean = false,
        @SerializedName("backgroundBorderColor") // Tag 外框
        var backgroundBorderColor: String? = null,
        @SerializedName("backgroundBorderRadius") // Tag 外框圓角
        var backgroundBorderRadius: Boolean = false,
        @SerializedName("backgroundColor")
        var backgroundColor: String? = null,
        @SerializedName("backgroundShadow")
        var backgroundShadow: Boolean = false,
        @SerializedName("backgroundShadowColor")
        var backgroundShadowColor: String? = null,
        @SerializedName("backgroundOpacity") // 背景透明度
        var backgroundOpacity: Float = 0F
    ) : Parcelable {

        /**
         * Fields are written in declaration order and read back by position, so the two sequences
         * must stay aligned. For example, a field added between textColor and textBold needs its
         * write and its read inserted at that same spot.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(title)
            parcel.writeString(symbol)
            parcel.writeString(symbolColor)
            parcel.writeString(textColor)
            // Booleans are stored as ints, 1 for true and 0 for false, and the reader treats any
            // non-zero value as true.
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

        /**
         * The companion is named CREATOR because that is the static field the Android framework
         * looks up to rebuild instances from a Parcel.
         */
        companion object CREATOR : Parcelable.Creator<TagTextStyle> {
            override fun createFromParcel(parcel: Parcel): TagTextStyle {
                // Arguments are positional and match writeToParcel: four strings, the bold flag,
                // the border color, the radius flag, the background color, the shadow flag, the
                // shadow color, then the opacity float.
                return TagTextStyle(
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

            override fun newArray(size: Int): Array<TagTextStyle?> {
                return arrayOfNulls(size)
            }
        }
    }

    data class TagImageStyle(
        @SerializedName("small")
        var small: String? = null,
        @SerializedName("medium")
        var medium: String? = null,
        @SerializedName("large")
        var large: String? = null
    ) : Parcelable {

        /**
         * Writes the three image strings in small, medium, large order, which createFromParcel
         * reads back by position.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(small)
            parcel.writeString(medium)
            parcel.writeString(large)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<TagImageStyle> {
            override fun createFromParcel(parcel: Parcel): TagImageStyle {
                return TagImageStyle(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<TagImageStyle?> {
                return arrayOfNulls(size)
            }
        }
    }

    enum class TagStyleType : Parcelable {

        TEXT,
        IMAGE;

        /**
         * Writes the constant name rather than its ordinal, so reordering the constants keeps
         * parcels readable, but renaming one does not.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) { writeString(name) }

        override fun describeContents(): Int { return 0 }

        companion object CREATOR : Parcelable.Creator<TagStyleType> {
            /**
             * valueOf throws IllegalArgumentException if the name matches no constant, and the !!
             * throws if the string read is null.
             */
            override fun createFromParcel(parcel: Parcel) = TagStyleType.valueOf(parcel.readString()!!)
            override fun newArray(size: Int) = arrayOfNulls<TagStyleType?>(size)
        }
    }

    override fun describeContents(): Int { return 0 }

    // Each nullable member is preceded by a 0/1 presence flag
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        // Each part is written as a flag followed by its payload: a null part writes only 0, a
        // present one writes 1 and then its own data. A model with only textStyle set produces 0,
        // 0, 1, the text style fields, then 0.
        type.let {
            if (it == null) writeInt(0) else {
                writeInt(1)
                it.writeToParcel(dest, flags)
            }
        }

        styleType.let {
            if (it == null) writeInt(0) else {
                writeInt(1)
                it.writeToParcel(dest, flags)
            }
        }

        textStyle.let {
            if (it == null) writeInt(0) else {
                writeInt(1)
                it.writeToParcel(dest, flags)
            }
        }

        imageStyle.let {
            if (it == null) writeInt(0) else {
                writeInt(1)
                it.writeToParcel(dest, flags)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<GenericTagPropertiesModel> {
        /**
         * Each presence flag is read just before its payload, in the same type, styleType,
         * textStyle, imageStyle order as writeToParcel. A 0 flag yields null and reads nothing
         * further for that part. Kotlin evaluates the named arguments in source order, so the
         * order here matters.
         */
        override fun createFromParcel(parcel: Parcel): GenericTagPropertiesModel = with(parcel) {
            GenericTagPropertiesModel(
                type = if (readInt() == 0) null else GenericTagType.CREATOR.createFromParcel(this),
                styleType = if (readInt() == 0) null else TagStyleType.CREATOR.createFromParcel(this),
                textStyle = if (readInt() == 0) null else TagTextStyle.CREATOR.createFromParcel(this),
                imageStyle = if (readInt() == 0) null else TagImageStyle.CREATOR.createFromParcel(this)
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<GenericTagPropertiesModel?>(size)
    }
}
