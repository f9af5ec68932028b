package com.zentevia.asiaplay.commonlib.chat.model

/**
 * Keys equal the JSON names in RoomClient's @SerializedName annotations.
 */
private const val SENDER_ATTRIBUTE_ID = "id"

private const val SENDER_ATTRIBUTE_USERNAME = "username"
private const val SENDER_ATTRIBUTE_AVATAR = "avatar"
private const val SENDER_ATTRIBUTE_ROLE = "role"
