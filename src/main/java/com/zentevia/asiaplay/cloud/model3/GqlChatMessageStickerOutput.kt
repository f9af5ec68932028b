/*
 * Sticker description with size, icon and images, filled by Gson; Parcelize generates its
 * parceling, which nests the size and image types and allows null list entries.
 */
package com.zentevia.asiaplay.cloud.model3

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class GqlChatMessageStickerOutput(
    @SerializedName("size")
    val size: GqlChatMessageStickerSizeOutput?,
    @SerializedName("icon")
    val icon: String?,

    @SerializedName("images")
    val images: List<GqlChatMessageStickerImageOutput?>?
) :Parcelable
