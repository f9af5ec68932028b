/*
 * Sticker image entry holding an id and a url, filled by Gson, with parcel code generated by
 * Parcelize.
 */
package com.zentevia.asiaplay.cloud.model3

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class GqlChatMessageStickerImageOutput(
    @SerializedName("id")
    val id: String?,
    @SerializedName("url")
    val url: String?
) :Parcelable
