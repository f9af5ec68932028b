/*
 * Describes a program for Gson deserialisation. Each mutable property is bound to a JSON key,
 * several of them under a different Kotlin name, and nested values use other model types. Counts,
 * the year and the flags default to 0 or false, so an absent key leaves those values rather than
 * null. As a Parcelable, it writes one int and reads one int, and its CREATOR always returns a
 * fresh default instance.
 */
package com.zentevia.asiaplay.cloud.model3

import android.os.Parcel
import android.os.Parcelable

import com.zentevia.asiaplay.cloud.model3.type.DataSourceType
import com.zentevia.asiaplay.cloud.model3.type.GqlResourceOrientationType
import com.zentevia.asiaplay.cloud.model3.type.GqlResourceStatus
import com.zentevia.asiaplay.cloud.models.GqlAdCtaInfo

import com.google.gson.annotations.SerializedName

/**
 * The empty primary constructor lets both Gson and CREATOR create an instance first and assign
 * properties afterwards, with every property starting at its initializer.
 */
class GqlProgramSummary() : Parcelable {
    @JvmField
    @SerializedName("adCtaInfo")
    var adCtaInfo: GqlAdCtaInfo? = null

    @JvmField
    @SerializedName("author")
    var author: GqlAuthorProfile? = null

    @JvmField
    @SerializedName("castAndCrew")
    var castAndCrew: GqlCastAndCrew? = null

    @JvmField
    @SerializedName("channelPosters")
    var channelPosters: GqlPosters? = null

    @JvmField
    @SerializedName("countryCodes")
    var countryCodes: MutableList<String>? = null

    /**
     * The JSON key "dataSource" fills dataSourceType; renaming the property leaves parsing
     * unchanged, but editing the annotation changes which key is read.
     */
    @JvmField
    @SerializedName("dataSource")
    var dataSourceType: DataSourceType? = null

    @JvmField
    @SerializedName("editorPickNote")
    var editorPickNote: String? = null


    @JvmField
    @SerializedName("epgStyle")
    var epgStyle: String? = null

    @JvmField
    @SerializedName("genres")
    var genres: List<GqlGenre>? = null

    @JvmField
    @SerializedName("highlightMessage")
    var highlightMessage: String? = null

    @JvmField
    @SerializedName("id")
    var id: String? = null

    /**
     * JSON "likes" fills likeCount, which is separate from the liked flag below.
     */
    @JvmField
    @SerializedName("likes")
    var likeCount: Long = 0

    @JvmField
    @SerializedName("liked")
    var liked: Boolean = false

    @JvmField
    @SerializedName("orientation")
    var orientation: GqlResourceOrientationType? = null

    @JvmField
    @SerializedName("playerInfo")
    var playerInfo: GqlPlayerInfo? = null

    @JvmField
    @SerializedName("playlistItems")
    var playlistItems: MutableList<GqlPlaylistItemOutput>? = null

    @JvmField
    @SerializedName("portraitPosters")
    var portraitPosters: GqlPosters? = null

    @JvmField
    @SerializedName("posters")
    var posters: GqlPosters? = null

    @JvmField
    @SerializedName("publishedDate")
    var publishedDate: String? = null

    @JvmField
    @SerializedName("publishedNote")
    var publishedNote: String? = null

    @JvmField
    @SerializedName("rating")
    var rating: GqlRating? = null

    @JvmField
    @SerializedName("releaseDate")
    var releaseDate: String? = null

    /**
     * A value of 0 cannot tell an absent key apart from an explicit 0.
     */
    @JvmField
    @SerializedName("releaseYear")
    var releaseYear: Int = 0

    /**
     * JSON "saves" fills saveCount, which is kept apart from the saved flag.
     */
    @JvmField
    @SerializedName("saves")
    var saveCount: Long = 0

    @JvmField
    @SerializedName("saved")
    var saved: Boolean = false

    @JvmField
    @SerializedName("scores")
    var scores: GqlScores? = null

    @JvmField
    @SerializedName("seo")
    var seo: GqlSeoInfo? = null

    @JvmField
    @SerializedName("status")
    var status: GqlResourceStatus? = null

    @JvmField
    @SerializedName("synopsis")
    var synopsis: String? = null

    @JvmField
    @SerializedName("tagInfo")
    var tagInfo: GqlTagInfo? = null

    @JvmField
    @SerializedName("tags")
    var tags: MutableList<String>? = null

    @JvmField
    @SerializedName("text")
    var text: String? = null

    @JvmField
    @SerializedName("title")
    var title: GqlResourceTitle? = null

    @JvmField
    @SerializedName("titleImages")
    var titleImages: GqlPosters? = null

    /**
     * Like the other Int and Long counts, this defaults to 0 when the key is missing.
     */
    @JvmField
    @SerializedName("totalChildren")
    var totalChildren: Int = 0

    @JvmField
    @SerializedName("trailerVideoUrl")
    var trailerVideoUrl: String? = null

    @JvmField
    @SerializedName("type")
    var type: String? = null

    @JvmField
    @SerializedName("unpublishedDate")
    var unpublishedDate: String? = null

    @JvmField
    @SerializedName("unpublishedNote")
    var unpublishedNote: String? = null

    // Only a marker value is parcelled; the fields are not carried over
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The value 1 only occupies one int so that the reader has exactly one value to consume.
        parcel.writeInt(1)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GqlProgramSummary> {
        override fun createFromParcel(parcel: Parcel): GqlProgramSummary {
            // Consumes the int written by writeToParcel so that a containing parcel stays aligned
            // for whatever follows this object.
            parcel.readInt()
            return GqlProgramSummary()
        }

        /**
         * Gives a null-filled array of the requested length.
         */
        override fun newArray(size: Int): Array<GqlProgramSummary?> {
            return arrayOfNulls(size)
        }
    }

}
