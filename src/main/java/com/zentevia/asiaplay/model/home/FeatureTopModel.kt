/*
 * Holds one listed item (ids, portrait and landscape images, texts, tags, an ad action and a
 * release status) so it can be launched through ProgramLaunchable and passed between Android
 * components as a Parcelable. The launch properties read straight from id, type and
 * itemOrientation, while isComingSoon is worked out from type and status each time it is read.
 * writeToParcel and FeatureTopModelCreator form a pair that must keep one field order, which is
 * also the constructor's parameter order. equals, hashCode and toString cover all sixteen
 * constructor fields.
 */
package com.zentevia.asiaplay.model.home

import android.os.Parcel
import android.os.Parcelable
import com.zentevia.asiaplay.cloud.model3.type.GqlResourceOrientationType
import com.zentevia.asiaplay.cloud.models.GenericTagInfoModel
import com.zentevia.asiaplay.cloud.models.GqlAdCtaInfo
import com.zentevia.asiaplay.cloud.models.type.GenericResourceType
import com.zentevia.asiaplay.cloud.modelutils.GenericModelUtils
import com.zentevia.asiaplay.navigation.ProgramLaunchable

class FeatureTopModel(
    val id: String?,
    val type: String?,
    /* 直式圖片 */
    var posterUrl: String?,
    /* 橫式圖片 */
    var landscapePosterUrl: String?,
    var tagInfoModel: GenericTagInfoModel?,
    var tags: List<String>?,
    var title: String?,
    var titleEng: String?,
    var adCtaInfo: GqlAdCtaInfo?,
    var editorPickNote: String?,
    var synopsis: String?,
    var configStrategy: String?,
    var curation3: String?,
    val itemOrientation: GqlResourceOrientationType?,
    var status: String?,
    var highlightMessage: String? = null,
) : Parcelable, ProgramLaunchable {

    /**
     * These overrides are plain reads of id, type and itemOrientation, which are vals, so the
     * values ProgramLaunchable code sees never change after construction.
     */
    override val resourceId: String? get() = id
    override val resourceType: String? get() = type
    override val orientation: GqlResourceOrientationType? get() = itemOrientation

    /**
     * Nothing is cached. Assigning a new status changes the result on the very next read.
     */
    val isComingSoon get() = this.getResourceReadyStatus()

    /**
     * Every field is null, so isComingSoon is false for this instance.
     */
    constructor() : this(
        id = null,
        type = null,
        posterUrl = null,
        landscapePosterUrl = null,
        tagInfoModel = null,
        tags = null,
        title = null,
        titleEng = null,
        adCtaInfo = null,
        editorPickNote = null,
        synopsis = null,
        configStrategy = null,
        curation3 = null,
        itemOrientation = null,
        status = null,
    )

    /**
     * True only when type and status are both non-null, type is movie, series or season, and
     * status is metadata-ready or approved (a coming-soon status). Any other type, such as an
     * unknown one, gives false.
     */
    private fun getResourceReadyStatus(): Boolean {
        // A missing type or status ends the check early with false, before any type comparison.
        val type = this.type ?: return false
        val status = this.status ?: return false

        // Compares against the string each GenericResourceType entry holds, so the match is exact
        // and case-sensitive; for example, a type equal to the MOVIE string passes, and any other
        // string fails.
        val typeSupported = (type == GenericResourceType.MOVIE.type || type == GenericResourceType.SERIES.type || type == GenericResourceType.SEASON.type)

        if (typeSupported && GenericModelUtils.isComingSoonStatus(status)) {
            return true
        }

        return false
    }

    override fun toString(): String {
        return "FeatureTopModel(id=$id, type=$type, posterUrl=$posterUrl, landscapePosterUrl=$landscapePosterUrl, tagInfoModel=$tagInfoModel, tags=$tags, title=$title, titleEng=$titleEng, adCtaInfo=$adCtaInfo, editorPickNote=$editorPickNote, synopsis=$synopsis, configStrategy=$configStrategy, curation3=$curation3, itemOrientation=$itemOrientation, status=$status, highlightMessage=$highlightMessage)"
    }


    /**
     * Compares every field, highlightMessage included; tags and the nested models rely on their
     * own equals implementations.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FeatureTopModel) return false

        if (id != other.id) return false
        if (type != other.type) return false
        if (posterUrl != other.posterUrl) return false
        if (landscapePosterUrl != other.landscapePosterUrl) return false
        if (tagInfoModel != other.tagInfoModel) return false
        if (tags != other.tags) return false
        if (title != other.title) return false
        if (titleEng != other.titleEng) return false
        if (adCtaInfo != other.adCtaInfo) return false
        if (editorPickNote != other.editorPickNote) return false
        if (synopsis != other.synopsis) return false
        if (configStrategy != other.configStrategy) return false
        if (curation3 != other.curation3) return false
        if (itemOrientation != other.itemOrientation) return false
        if (status != other.status) return false
        if (highlightMessage != other.highlightMessage) return false

        return true
    }

    /**
     * Folds each field's hash in with the factor 31, using 0 for null, so an instance with every
     * field null hashes to 0. Most fields are vars, so changing one after the object is stored in
     * a hash-based set or map changes its hash and it can no longer be found there.
     */
    override fun hashCode(): Int {
        var result = id?.hashCode() ?: 0
        result = 31 * result + (type?.hashCode() ?: 0)
        result = 31 * result + (posterUrl?.hashCode() ?: 0)
        result = 31 * result + (landscapePosterUrl?.hashCode() ?: 0)
        result = 31 * result + (tagInfoModel?.hashCode() ?: 0)
        result = 31 * result + (tags?.hashCode() ?: 0)
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (titleEng?.hashCode() ?: 0)
        result = 31 * result + (adCtaInfo?.hashCode() ?: 0)
        result = 31 * result + (editorPickNote?.hashCode() ?: 0)
        result = 31 * result + (synopsis?.hashCode() ?: 0)
        result = 31 * result + (configStrategy?.hashCode() ?: 0)
        result = 31 * result + (curation3?.hashCode() ?: 0)
        result = 31 * result + (itemOrientation?.hashCode() ?: 0)
        result = 31 * result + (status?.hashCode() ?: 0)
        result = 31 * result + (highlightMessage?.hashCode() ?: 0)
        return result
    }

    /**
     * Rebuilds an instance by reading values positionally, in exactly the order writeToParcel
     * wrote them, with each read lining up with a constructor parameter. Adding a field means
     * editing the constructor, this list and writeToParcel together, or every later value is read
     * into the wrong slot.
     */
    class FeatureTopModelCreator : Parcelable.Creator<FeatureTopModel> {
        override fun createFromParcel(parcel: Parcel): FeatureTopModel {
            return FeatureTopModel(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readParcelable<GenericTagInfoModel>(FeatureTopModel::class.java.classLoader),
                parcel.createStringArrayList(),
                parcel.readString(),
                parcel.readString(),
                parcel.readParcelable<GqlAdCtaInfo>(FeatureTopModel::class.java.classLoader),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readParcelable<GqlResourceOrientationType>(FeatureTopModel::class.java.classLoader),
                parcel.readString(),
                parcel.readString(),
            )
        }

        /**
         * Returns an array of the requested size with every slot null.
         */
        override fun newArray(size: Int): Array<FeatureTopModel?> {
            return Array(size) { null }
        }
    }

    companion object {

        @JvmField
        val CREATOR = FeatureTopModelCreator()
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Nested models are written with writeParcelable, which records their class names; that is why
     * the creator passes this class's class loader when it reads them back. A null tags list is
     * written as null and comes back as null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(type)
        parcel.writeString(posterUrl)
        parcel.writeString(landscapePosterUrl)
        parcel.writeParcelable(tagInfoModel, flags)
        parcel.writeStringList(tags)
        parcel.writeString(title)
        parcel.writeString(titleEng)
        parcel.writeParcelable(adCtaInfo, flags)
        parcel.writeString(editorPickNote)
        parcel.writeString(synopsis)
        parcel.writeString(configStrategy)
        parcel.writeString(curation3)
        parcel.writeParcelable(itemOrientation, flags)
        parcel.writeString(status)
        parcel.writeString(highlightMessage)
    }
}
