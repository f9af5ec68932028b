/*
 * Holds one price plan that Gson decodes from JSON through the SerializedName keys, and lets it be
 * passed between Android components as a Parcelable. writeToParcel flattens the fields in a fixed
 * order, and the nested Creator rebuilds an instance by reading them back in that same order, so
 * the two methods must change together. Tags, the background and terms are written with presence
 * flags and their own writers. Prices and the purchase type go through writeParcelable, which
 * records their class for readParcelable. CREATOR in the companion is the entry point Android uses
 * to unparcel.
 */
package com.zentevia.asiaplay.cloud.model3

import android.os.Parcel
import android.os.Parcelable
import java.util.ArrayList
import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor, and unset
 * fields start as null or false.
 */
data class GqlPricePlanDetail(
        @SerializedName("id")
        var id: String? = null,
        @SerializedName("title")
        var title: String? = null,
        @SerializedName("subTitle")
        var subTitle: String? = null,
        @SerializedName("vat")
        var vat: String? = null,
        @SerializedName("bestOffer")
        var bestOffer: Boolean = false,
        @SerializedName("highlight")
        var highlight: String? = null,
        @SerializedName("purchaseTag")
        var purchaseTag: GqlPricePlanTag? = null,
        @SerializedName("promotionTags")
        var promotionTags: List<GqlPricePlanTag?>? = null,
        @SerializedName("priceBenefit")
        var priceBenefit: String? = null,
        @SerializedName("originalPrice")
        var originalPrice: GqlPrice? = null,
        @SerializedName("calculatedPrice")
        var calculatedPrice: GqlPrice? = null,
        @SerializedName("buttonWording")
        var buttonWording: String? = null,
        @SerializedName("available")
        var available: Boolean = false,
        @SerializedName("purchaseType")
        var purchaseType: GqlPurchaseType? = null,
        @SerializedName("style")
        var style: String? = null,
        @SerializedName("expiredDate")
        var expiredDate: String? = null,
        @SerializedName("background")
        var background: GqlPricePlanDetailBackground? = null,
        @SerializedName("termAndConditions")
        var termAndConditions: List<GqlTermAndCondition?>? = null
) : Parcelable {
    // Nullable objects and lists are preceded by a 0/1 presence flag.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(title)
        dest.writeString(subTitle)
        dest.writeString(vat)
        // Booleans travel as ints, 1 for true and 0 for false, and the reader treats any non-zero
        // value as true.
        dest.writeInt(if (bestOffer) 1 else 0)
        dest.writeString(highlight)
        // Copying the property to a local lets the null check smart-cast, since a var property
        // could change between the check and the use.
        val purchaseTag = this.purchaseTag
        if (purchaseTag == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            purchaseTag.writeToParcel(dest, flags)
        }
        val promotionTags = this.promotionTags
        if (promotionTags == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The element count goes before the elements so the reader can size its list; for
            // example, [tagA, null] writes 1, 2, 1, tagA's fields, then 0.
            dest.writeInt(promotionTags.size)
            for (tag in promotionTags) {
                if (tag == null) {
                    dest.writeInt(0)
                } else {
                    dest.writeInt(1)
                    tag.writeToParcel(dest, flags)
                }
            }
        }
        dest.writeString(priceBenefit)
        // Unlike the tags, prices use writeParcelable, which stores its own class name or null
        // marker, so no separate presence flag is written here.
        dest.writeParcelable(originalPrice, flags)
        dest.writeParcelable(calculatedPrice, flags)
        dest.writeString(buttonWording)
        dest.writeInt(if (available) 1 else 0)
        dest.writeParcelable(purchaseType, flags)
        dest.writeString(style)
        dest.writeString(expiredDate)
        val background = this.background
        if (background == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            background.writeToParcel(dest, flags)
        }
        val termAndConditions = this.termAndConditions
        if (termAndConditions == null) {
            dest.writeInt(0)
            // termAndConditions is the last field, so returning early skips nothing the reader
            // expects.
            return
        }
        dest.writeInt(1)
        dest.writeInt(termAndConditions.size)
        for (condition in termAndConditions) {
            if (condition == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                condition.writeToParcel(dest, flags)
            }
        }
    }

    // Zero means the parcel carries no file descriptors.
    override fun describeContents(): Int = 0

    // Reads must mirror writeToParcel field for field, because one missing or extra read shifts
    // every later value.
    class Creator : Parcelable.Creator<GqlPricePlanDetail> {
        override fun createFromParcel(parcel: Parcel): GqlPricePlanDetail {
            val id = parcel.readString()
            val title = parcel.readString()
            val subTitle = parcel.readString()
            val vat = parcel.readString()
            val bestOffer = parcel.readInt() != 0
            val highlight = parcel.readString()
            // The flag decides whether the tag's own Creator consumes the bytes that follow.
            val purchaseTag = if (parcel.readInt() == 0) null else GqlPricePlanTag.CREATOR.createFromParcel(parcel)
            val promotionTags: ArrayList<GqlPricePlanTag?>?
            if (parcel.readInt() == 0) {
                promotionTags = null
            } else {
                val size = parcel.readInt()
                // size comes straight from the parcel: a negative value makes the ArrayList
                // constructor throw, and 0 gives an empty list rather than null.
                promotionTags = ArrayList(size)
                for (i in 0 until size) {
                    promotionTags.add(if (parcel.readInt() == 0) null else GqlPricePlanTag.CREATOR.createFromParcel(parcel))
                }
            }
            val priceBenefit = parcel.readString()
            // This class's loader resolves the class name that writeParcelable stored.
            val originalPrice = parcel.readParcelable<GqlPrice>(GqlPricePlanDetail::class.java.classLoader)
            val calculatedPrice = parcel.readParcelable<GqlPrice>(GqlPricePlanDetail::class.java.classLoader)
            val buttonWording = parcel.readString()
            val available = parcel.readInt() != 0
            val purchaseType = parcel.readParcelable<GqlPurchaseType>(GqlPricePlanDetail::class.java.classLoader)
            val style = parcel.readString()
            val expiredDate = parcel.readString()
            val background = if (parcel.readInt() == 0) null else GqlPricePlanDetailBackground.CREATOR.createFromParcel(parcel)
            // Starts as null so that a zero flag leaves the list absent, matching the write side.
            var termAndConditions: ArrayList<GqlTermAndCondition?>? = null
            if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                termAndConditions = ArrayList(size)
                for (i in 0 until size) {
                    termAndConditions.add(if (parcel.readInt() == 0) null else GqlTermAndCondition.CREATOR.createFromParcel(parcel))
                }
            }
            return GqlPricePlanDetail(
                    id,
                    title,
                    subTitle,
                    vat,
                    bestOffer,
                    highlight,
                    purchaseTag,
                    promotionTags,
                    priceBenefit,
                    originalPrice,
                    calculatedPrice,
                    buttonWording,
                    available,
                    purchaseType,
                    style,
                    expiredDate,
                    background,
                    termAndConditions)
        }

        /**
         * Parcel calls this when reading arrays of this type, and every slot starts as null.
         */
        override fun newArray(size: Int): Array<GqlPricePlanDetail?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is where Android looks it up by
         * reflection when unparceling.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<GqlPricePlanDetail> = Creator()
    }
}
