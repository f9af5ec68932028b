/*
 * Keeps a running total of preview seconds per channel in the channel_preview table. The increase
 * helpers read a channel's row by id, add the new seconds, and write the row back through the
 * REPLACE insert. When a channel has no row yet, they insert one holding just the added seconds.
 * The batch variant runs all of its read-add-write steps inside one Room transaction.
 */
package com.zentevia.asiaplay.commonlib.room.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.zentevia.asiaplay.commonlib.room.entity.ChannelPreview

@Dao
interface ChannelPreviewDao {
    @Query("SELECT * FROM channel_preview WHERE id = :channelId")
    fun getChannelPreview(channelId: String): List<ChannelPreview>

    /**
     * Sums the preview seconds stored for every channel in the table.
     */
    @Query("SELECT SUM(preview_time_second) FROM channel_preview")
    fun getTotalPreviewTime():Int
    
    @Query("DELETE FROM channel_preview")
    fun clearAll()

    /**
     * REPLACE makes this an upsert, because a row with the same id is overwritten. Room returns
     * the row id of the written row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun updateChannelPreview(channelPreview: ChannelPreview):Long

    @Delete
    fun deleteChannelPreview(channelPreview: ChannelPreview)

    @Query("DELETE FROM channel_preview WHERE id = :channelId")
    fun deleteChannelPreview(channelId: String)
    //------ helpers
    fun updatePreviewTimeSecond(channelId: String, previewTimeSecond: Int) {
        updateChannelPreview(ChannelPreview(id = channelId, previewTimeSecond = previewTimeSecond))
    }

    /**
     * Returns the channel's new total, or 0 when channelId or previewTimeSecond is null. For
     * example, a stored 30 plus 15 saves and returns 45, while a missing row inserts 15 and
     * returns 15.
     */
    fun increaseChannelPreview(channelId: String?, previewTimeSecond: Int?):Int {
        if (channelId==null) return 0

        if (previewTimeSecond!=null){
            val list = getChannelPreview(channelId)
            if (list.isNotEmpty()){
                val entity = list.firstOrNull()
                entity?.let {
                    it.previewTimeSecond = it.previewTimeSecond.plus(previewTimeSecond)
                     updateChannelPreview(it)
                     return it.previewTimeSecond
                }
            }else{
                updateChannelPreview(ChannelPreview(id = channelId, previewTimeSecond = previewTimeSecond))
                return previewTimeSecond
            }
        }
        return 0
    }

    @Transaction
    fun increaseChannelPreviewBatch(list: List<Pair<String,Int>>)  {
            if (list.isNotEmpty()){
                list.forEach {
                    val channelId = it.first
                    val previewTimeSecond = it.second
                    val previews = getChannelPreview(channelId)
                    if (previews.isNotEmpty()){
                        val entity = previews.firstOrNull()
                        entity?.let {entityValue ->
                            entityValue.previewTimeSecond += previewTimeSecond
                            updateChannelPreview(entityValue)
                        }
                    }else{
                        updateChannelPreview(ChannelPreview(id = channelId, previewTimeSecond = previewTimeSecond))
                    }
                }
            }
    }

}
