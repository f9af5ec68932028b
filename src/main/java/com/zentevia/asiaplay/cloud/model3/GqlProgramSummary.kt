package com.zentevia.asiaplay.cloud.model3

import android.os.Parcel
import android.os.Parcelable

import com.zentevia.asiaplay.cloud.model3.type.DataSourceType
import com.zentevia.asiaplay.cloud.model3.type.GqlResourceOrientationType
import com.zentevia.asiaplay.cloud.model3.type.GqlResourceStatus
import com.zentevia.asiaplay.cloud.models.GqlAdCtaInfo

import unnamed.bt7

class GqlProgramSummary() : Parcelable {
    @JvmField
    @bt7("adCtaInfo")
    var adCtaInfo: GqlAdCtaInfo? = null

    @JvmField
    @bt7("author")
    var author: GqlAuthorProfile? = null

    @JvmField
    @bt7("castAndCrew")
    var castAndCrew: GqlCastAndCrew? = null

    @JvmField
    @bt7("channelPosters")
    var channelPosters: GqlPosters? = null

    @JvmField
    @bt7("countryCodes")
    var countryCodes: MutableList<String>? = null

    /**
     * The annotation key "dataSource" differs from the property name.
     */
    @JvmField
    @bt7("dataSource")
    var dataSourceType: DataSourceType? = null

    @JvmField
    @bt7("editorPickNote")
    var editorPickNote: String? = null


    @JvmField
    @bt7("epgStyle")
    var epgStyle: String? = null

    @JvmField
    @bt7("genres")
    var genres: List<GqlGenre>? = null

    @JvmField
    @bt7("highlightMessage")
    var highlightMessage: String? = null

    @JvmField
    @bt7("id")
    var id: String? = null

    /**
     * The annotation keys "likes" and "saves" differ from the property names likeCount and
     * saveCount.
     */
    @JvmField
    @bt7("likes")
    var likeCount: Long = 0

    @JvmField
    @bt7("liked")
    var liked: Boolean = false

    @JvmField
    @bt7("orientation")
    var orientation: GqlResourceOrientationType? = null

    @JvmField
    @bt7("playerInfo")
    var playerInfo: GqlPlayerInfo? = null

    @JvmField
    @bt7("playlistItems")
    var playlistItems: MutableList<GqlPlaylistItemOutput>? = null

    @JvmField
    @bt7("portraitPosters")
    var portraitPosters: GqlPosters? = null

    @JvmField
    @bt7("posters")
    var posters: GqlPosters? = null

    @JvmField
    @bt7("publishedDate")
    var publishedDate: String? = null

    @JvmField
    @bt7("publishedNote")
    var publishedNote: String? = null

    @JvmField
    @bt7("rating")
    var rating: GqlRating? = null

    @JvmField
    @bt7("releaseDate")
    var releaseDate: String? = null

    @JvmField
    @bt7("releaseYear")
    var releaseYear: Int = 0

    @JvmField
    @bt7("saves")
    var saveCount: Long = 0

    @JvmField
    @bt7("saved")
    var saved: Boolean = false

    @JvmField
    @bt7("scores")
    var scores: GqlScores? = null

    @JvmField
    @bt7("seo")
    var seo: GqlSeoInfo? = null

    @JvmField
    @bt7("status")
    var status: GqlResourceStatus? = null

    @JvmField
    @bt7("synopsis")
    var synopsis: String? = null

    @JvmField
    @bt7("tagInfo")
    var tagInfo: GqlTagInfo? = null

    @JvmField
    @bt7("tags")
    var tags: MutableList<String>? = null

    @JvmField
    @bt7("text")
    var text: String? = null

    @JvmField
    @bt7("title")
    var title: GqlResourceTitle? = null

    @JvmField
    @bt7("titleImages")
    var titleImages: GqlPosters? = null

    @JvmField
    @bt7("totalChildren")
    var totalChildren: Int = 0

    @JvmField
    @bt7("trailerVideoUrl")
    var trailerVideoUrl: String? = null

    @JvmField
    @bt7("type")
    var type: String? = null

    @JvmField
    @bt7("unpublishedDate")
    var unpublishedDate: String? = null

    @JvmField
    @bt7("unpublishedNote")
    var unpublishedNote: String? = null

    // Only a marker value is parcelled; the fields are not carried over
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The reader consumes exactly this one int, which keeps later values in a shared parcel
        // aligned.
        parcel.writeInt(1)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GqlProgramSummary> {
        override fun createFromParcel(parcel: Parcel): GqlProgramSummary {
            // The value read is discarded. The returned object has every property at its default:
            // null references, 0 for likeCount, releaseYear, saveCount and totalChildren, and
            // false for liked and saved.
            parcel.readInt()
            return GqlProgramSummary()
        }

        override fun newArray(size: Int): Array<GqlProgramSummary?> {
            return arrayOfNulls(size)
        }
    }

}
