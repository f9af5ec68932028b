/*
 * Holds the display data for a trailer linked to a main program: the program id, the main and
 * trailer titles, a poster URL, a required resource type and the trailer's position. It is a
 * Parcelable whose writeToParcel and CREATOR use the same field order. equals, hashCode and
 * toString all cover the six fields.
 */
package com.zentevia.asiaplay.model

import android.os.Parcel
import android.os.Parcelable

class PlayerTrailerMetadata(
    val mainProgramId: String?,
    val mainTitle: String?,
    val trailerTitle: String?,
    val posterUrl: String?,
    val resourceType: String,
    val trailerPosition: Int
) : Parcelable {
    /**
     * Combines the fields with the usual multiplier of 31, treats null as 0 and lets Int overflow
     * wrap. With every nullable field null, the result is 31 times the hash of resourceType plus
     * trailerPosition.
     */
    override fun hashCode(): Int {
        var result = mainProgramId?.hashCode() ?: 0
        result = 31 * result + (mainTitle?.hashCode() ?: 0)
        result = 31 * result + (trailerTitle?.hashCode() ?: 0)
        result = 31 * result + (posterUrl?.hashCode() ?: 0)
        result = 31 * result + resourceType.hashCode()
        result = 31 * result + trailerPosition
        return result
    }

    override fun toString(): String {
        return "PlayerTrailerMetadata(mainProgramId=$mainProgramId, mainTitle=$mainTitle, trailerTitle=$trailerTitle, posterUrl=$posterUrl, resourceType=$resourceType, trailerPosition=$trailerPosition)"
    }

    override fun describeContents(): Int = 0

    /**
     * Compares by value over the same six fields that hashCode uses, so equal objects always hash
     * alike.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PlayerTrailerMetadata) return false

        if (mainProgramId != other.mainProgramId) return false
        if (mainTitle != other.mainTitle) return false
        if (trailerTitle != other.trailerTitle) return false
        if (posterUrl != other.posterUrl) return false
        if (resourceType != other.resourceType) return false
        if (trailerPosition != other.trailerPosition) return false

        return true
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(mainProgramId)
        dest.writeString(mainTitle)
        dest.writeString(trailerTitle)
        dest.writeString(posterUrl)
        dest.writeString(resourceType)
        dest.writeInt(trailerPosition)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PlayerTrailerMetadata> =
            object : Parcelable.Creator<PlayerTrailerMetadata> {
                override fun createFromParcel(parcel: Parcel): PlayerTrailerMetadata? {
                    // The fifth string is asserted non-null because resourceType is non-nullable.
                    // A parcel holding null in that slot makes this throw a NullPointerException
                    // instead of building an object.
                    return PlayerTrailerMetadata(
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString()!!,
                        parcel.readInt()
                    )
                }

                override fun newArray(size: Int): Array<PlayerTrailerMetadata?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
