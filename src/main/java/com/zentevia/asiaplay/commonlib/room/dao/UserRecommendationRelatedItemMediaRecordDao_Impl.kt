/*
 * Wraps each related record operation in its own performBlocking block: writes run in a
 * transaction, reads run read-only without one.
 */
package com.zentevia.asiaplay.commonlib.room.dao

import androidx.room.RoomDatabase
import androidx.room.util.performBlocking
import com.zentevia.asiaplay.commonlib.room.dao.MediaRecordStatements.RELATED_TABLE
import com.zentevia.asiaplay.commonlib.room.entity.UserRecommendationRelatedItemMediaRecord

/**
 * Reads and writes the related item records on [MediaRecordStatements].
 */
public class UserRecommendationRelatedItemMediaRecordDao_Impl(
  private val __db: RoomDatabase
) : UserRecommendationRelatedItemMediaRecordDao {
  /**
   * Every record of the list is inserted in one transaction, in list order; an empty list inserts
   * no row.
   */
  override fun addRecord(records: List<UserRecommendationRelatedItemMediaRecord>) =
      performBlocking(__db, false, true) { connection ->
    records.forEach { MediaRecordStatements.insert(connection, RELATED_TABLE, it.resourceId, it.lastHappened) }
  }

  override fun availableRecords(limit: Int, lastHappened: Long): List<UserRecommendationRelatedItemMediaRecord> =
      performBlocking(__db, true, false) {
    MediaRecordStatements.select(it, RELATED_TABLE, limit, lastHappened, ::UserRecommendationRelatedItemMediaRecord)
  }

  /**
   * Passes null for both limit and time, where availableRecords passes the caller's values.
   */
  override fun allRecords(): List<UserRecommendationRelatedItemMediaRecord> =
      performBlocking(__db, true, false) {
    MediaRecordStatements.select(it, RELATED_TABLE, null, null, ::UserRecommendationRelatedItemMediaRecord)
  }

  override fun deleteRecord(resourceId: String) =
      performBlocking(__db, false, true) { MediaRecordStatements.delete(it, RELATED_TABLE, resourceId) }

  /**
   * trimBySize and trimByTime each open a separate transaction, so a caller running both gets two
   * commits, unlike updateLastHappened in UserRecommendationDao_Impl, which trims in one.
   */
  override fun trimBySize(size: Int) =
      performBlocking(__db, false, true) { MediaRecordStatements.trimBySize(it, RELATED_TABLE, size) }

  override fun trimByTime(timeMillis: Long) =
      performBlocking(__db, false, true) { MediaRecordStatements.trimByTime(it, RELATED_TABLE, timeMillis) }

  override fun clear() = performBlocking(__db, false, true) { MediaRecordStatements.clear(it, RELATED_TABLE) }

  public companion object
}
