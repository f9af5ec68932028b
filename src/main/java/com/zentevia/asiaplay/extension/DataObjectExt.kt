package com.zentevia.asiaplay.extension

import com.zentevia.asiaplay.cloud.model3.GqlPersonalPlaylistOutput
import com.zentevia.asiaplay.cloud.model3.GqlPlaylistItemOutput
import com.zentevia.asiaplay.cloud.model3.GqlPosters
import com.zentevia.asiaplay.cloud.model3.GqlProgram
import com.zentevia.asiaplay.cloud.model3.GqlProgramSummary
import com.zentevia.asiaplay.cloud.model3.type.GqlPrivacyStatus
import com.zentevia.asiaplay.cloud.model3.type.GqlResourceStatus
import com.zentevia.asiaplay.cloud.models.GenericPostersModel
import com.zentevia.asiaplay.cloud.models.GenericProgramModel
import com.zentevia.asiaplay.cloud.models.type.GenericResourceStatus
import com.zentevia.asiaplay.model.social.PlayListUIModel
import com.zentevia.asiaplay.model.social.ResourceStatus

/**
 * 將 GqlProgram 轉換為 GqlPlaylistItemOutput
 *
 * @return 轉換後的 GqlPlaylistItemOutput 對象
 */
fun GqlProgram.toPlaylistItem(): GqlPlaylistItemOutput {
    // Fields are copied one by one. Only the local variant of the title is kept, and status and
    // posters pass through unchanged.
    return GqlPlaylistItemOutput().apply {
        id = this@toPlaylistItem.id
        type = this@toPlaylistItem.type
        title = this@toPlaylistItem.title?.local
        status = this@toPlaylistItem.status
        posters = this@toPlaylistItem.posters
        trailerVideoUrl = this@toPlaylistItem.trailerVideoUrl
    }
}

/**
 * 將 GenericProgramModel 轉換為 GqlPlaylistItemOutput
 *
 * @return 轉換後的 GqlPlaylistItemOutput 對象
 */
fun GenericProgramModel.toPlaylistItemFromModel(): GqlPlaylistItemOutput {
    // Unlike toPlaylistItem, status and posters must be converted from the generic model types. A
    // null status or null posters stays null.
    return GqlPlaylistItemOutput().apply {
        id = this@toPlaylistItemFromModel.id
        type = this@toPlaylistItemFromModel.type
        title = this@toPlaylistItemFromModel.title
        status = this@toPlaylistItemFromModel.status?.toGqlResourceStatus()
        posters = this@toPlaylistItemFromModel.posters?.toGqlPosters()
        trailerVideoUrl = this@toPlaylistItemFromModel.trailerVideoUrl
    }
}

/**
 * 批量將 GqlProgram 列表轉換為 GqlPlaylistItemOutput 列表
 *
 * @return 轉換後的 GqlPlaylistItemOutput 對象列表
 */
fun List<GqlProgram>.toPlaylistItems(): List<GqlPlaylistItemOutput> {
    // Keeps order and size; an empty list gives an empty list.
    return this.map { it.toPlaylistItem() }
}

/**
 * 將 GenericPostersModel 轉換為 GqlPosters
 *
 * @return 轉換後的 GqlPosters 對象
 */
fun GenericPostersModel.toGqlPosters(): GqlPosters {
    return GqlPosters().apply {
        // Every slot gets a Poster object, whatever its URL value.
        homeKeyVisual = GqlPosters.Poster(this@toGqlPosters.homeKeyVisualUrl)
        keyVisual = GqlPosters.Poster(this@toGqlPosters.keyVisualUrl)
        extraLarge = GqlPosters.Poster(this@toGqlPosters.extraLargeUrl)
        large = GqlPosters.Poster(this@toGqlPosters.largeUrl)
        medium = GqlPosters.Poster(this@toGqlPosters.mediumUrl)
        small = GqlPosters.Poster(this@toGqlPosters.smallUrl)
        thumbnail = GqlPosters.Poster(this@toGqlPosters.thumbnailUrl)
    }
}

/**
 * 將 GqlResourceStatus 轉換為 GqlPrivacyStatus
 *
 * @return 轉換後的 GqlPrivacyStatus 狀態
 */
fun GqlResourceStatus.toPrivacyStatus(): GqlPrivacyStatus {
    // The when has no else branch, so adding a GqlResourceStatus value breaks compilation until it
    // is mapped here.
    return when (this) {
        GqlResourceStatus.PUBLISHED -> GqlPrivacyStatus.PUBLISHED
        GqlResourceStatus.UNPUBLISHED -> GqlPrivacyStatus.UNPUBLISHED
        GqlResourceStatus.HIDDEN -> GqlPrivacyStatus.HIDDEN
        // 其他狀態一律映射為不公開
        GqlResourceStatus.INITIAL,
        GqlResourceStatus.METADATA_READY,
        GqlResourceStatus.APPROVED,
        GqlResourceStatus.DELETED -> GqlPrivacyStatus.UNPUBLISHED
    }
}

/**
 * 將 GenericResourceStatus 轉換為 GqlResourceStatus
 *
 * @return 轉換後的 GqlResourceStatus 狀態
 */
fun GenericResourceStatus.toGqlResourceStatus(): GqlResourceStatus {
    // GenericResourceStatus has no HIDDEN or DELETED, so those values never come from this
    // conversion. A new generic value breaks compilation until mapped.
    return when (this) {
        GenericResourceStatus.INITIAL ->  GqlResourceStatus.INITIAL
        GenericResourceStatus.METADATA_READY -> GqlResourceStatus.METADATA_READY
        GenericResourceStatus.APPROVED -> GqlResourceStatus.APPROVED
        GenericResourceStatus.PUBLISHED -> GqlResourceStatus.PUBLISHED
        GenericResourceStatus.UNPUBLISHED ->GqlResourceStatus.UNPUBLISHED
    }
}

/**
 * 將 GqlPersonalPlaylistOutput 轉換為 PlayListUIModel
 */
fun GqlPersonalPlaylistOutput.toPlayListUIModel(): PlayListUIModel {
    // Missing strings become empty strings and missing flags become false. Like and save counts
    // stay null when absent instead of becoming 0. A null status passes a null name to fromString.
    return PlayListUIModel(
        id = this.id ?: "",
        title = this.title ?: "",
        status = ResourceStatus.fromString(this.status?.name),
        synopsis = this.synopsis ?: "",
        likeCount = this.likes?.toInt(),
        isLiked = this.liked ?: false,
        saveCount = this.saves?.toInt(),
        isSaved = this.saved ?: false,
        // 創作者資訊
        userId = this.author?.userId ?: "",
        displayName = this.author?.displayName ?: "",
        avatarUrl = this.author?.avatarUrl ?: "",
        biography = this.author?.biography ?: "",
        playlistItems = this.playlistItems
    )
}

/**
 * 將 GqlProgramSummary 轉換為 PlayListUIModel
 */
fun GqlProgramSummary.toPlayListUIModelFromSummary(): PlayListUIModel {
    // The counts and flags are read here without null handling. A missing status defaults to
    // UNPUBLISHED without calling getStatus.
    return PlayListUIModel(
        id = this.id ?: "",
        title = this.title?.local ?: "",
        status = (this.status?.let { ResourceStatus.fromString(it.name) } ?: ResourceStatus.UNPUBLISHED),
        synopsis = this.synopsis ?: "",
        likeCount = this.likeCount.toInt(),
        isLiked = this.liked,
        saveCount = this.saveCount.toInt(),
        isSaved = this.saved,
        // 創作者資訊
        userId = this.author?.userId ?: "",
        displayName = this.author?.displayName ?: "",
        avatarUrl = this.author?.avatarUrl ?: "",
        biography = this.author?.biography ?: "",
        playlistItems = this.playlistItems
    )
}

/**
 * 批量將 GqlProgramSummary 列表轉換為 PlayListUIModel 列表
 */
fun List<GqlProgramSummary>.summariesToPlayListUIModels(): List<PlayListUIModel> {
    // Keeps order; an empty list gives an empty list.
    return this.map { it.toPlayListUIModelFromSummary() }
}

/**
 * 批量將 GqlPersonalPlaylistOutput 列表轉換為 PlayListUIModel 列表
 */
fun List<GqlPersonalPlaylistOutput>.playlistsToPlayListUIModels(): List<PlayListUIModel> {
    // Keeps order; an empty list gives an empty list.
    return this.map { it.toPlayListUIModel() }
}
