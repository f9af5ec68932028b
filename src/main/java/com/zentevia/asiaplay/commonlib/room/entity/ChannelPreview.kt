/*
 * Room entity holding one row per channel id with its accumulated preview seconds. The migration
 * SQL creates the same table and defaults preview_time_second to 0.
 */
package com.zentevia.asiaplay.commonlib.room.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

const val CHANNEL_PREVIEW_MIGRATION_SQL =
    "CREATE TABLE IF NOT EXISTS 'channel_preview'('id' TEXT PRIMARY KEY NOT NULL, 'preview_time_second' INTEGER NOT NULL DEFAULT 0)"

@Entity(tableName = "channel_preview")
data class ChannelPreview(
    @PrimaryKey
    @ColumnInfo(name = "id")
    var id: String,
    @ColumnInfo(name = "preview_time_second")
    var previewTimeSecond: Int
)
