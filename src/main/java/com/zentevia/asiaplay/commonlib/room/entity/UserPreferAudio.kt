package com.zentevia.asiaplay.commonlib.room.entity

import androidx.room.ColumnInfo
import androidx.room.Entity

/**
 * The audio language a user last chose for a resource; one row per user and resource.
 */
@Entity(tableName = "user_prefer_audio", primaryKeys = ["uid", "resource_id"])
class UserPreferAudio(
    @JvmField
    val uid: String,
    @JvmField
    @ColumnInfo(name = "resource_id")
    val resourceId: String,
    @JvmField
    val language: String
)
