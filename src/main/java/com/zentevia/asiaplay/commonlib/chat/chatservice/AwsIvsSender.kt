/*
 * Holds a chat message sender's id, username and avatar, mapped from JSON fields by Gson.
 */
package com.zentevia.asiaplay.commonlib.chat.chatservice

import com.google.gson.annotations.SerializedName

internal data class AwsIvsSender(
    @SerializedName("id")
    var id: String?,
    @SerializedName("username")
    var username: String?,
    @SerializedName("avatar")
    val avatar: String?)
