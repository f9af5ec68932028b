/*
 * Sticker dimensions read by Gson; both are nullable Int, so a missing key leaves null, not zero.
 */
package com.zentevia.asiaplay.cloud.model3

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class GqlChatMessageStickerSizeOutput(
    @SerializedName("width")
    val width: Int?,
    @SerializedName("height")
    val height: Int?
) : Parcelable
