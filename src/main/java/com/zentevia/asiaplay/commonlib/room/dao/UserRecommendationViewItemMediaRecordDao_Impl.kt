/*
 * Wraps each view record operation in its own performBlocking block: writes run in a transaction,
 * reads run read-only without one.
 */
package com.zentevia.asiaplay.commonlib.room.dao

import androidx.room.RoomDatabase
import androidx.room.util.performBlocking
import com.zentevia.asiaplay.commonlib.room.dao.MediaRecordStatements.VIEW_TABLE
import com.zentevia.asiaplay.commonlib.room.entity.UserRecommendationViewItemMediaRecord

/**
 * Reads and writes the view item records on [MediaRecordStatements].
 */
public class UserRecommendationViewItemMediaRecordDao_Impl(
  private val __db: RoomDatabase
) : UserRecommendationViewItemMediaRecordDao {
  /**
   * One record per call, so a batch needs repeated calls, each in its own transaction.
   */
  override fun addRecord(record: UserRecommendationViewItemMediaRecord) =
      performBlocking(__db, false, true) {
    MediaRecordStatements.insert(it, VIEW_TABLE, record.resourceId, record.lastHappened)
  }

  override fun availableRecords(limit: Int, lastHappened: Long): List<UserRecommendationViewItemMediaRecord> =
      performBlocking(__db, true, false) {
    MediaRecordStatements.select(it, VIEW_TABLE, limit, lastHappened, ::UserRecommendationViewItemMediaRecord)
  }

  /**
   * Passes null for both limit and time, where availableRecords passes the caller's values.
   */
  override fun allRecords(): List<UserRecommendationViewItemMediaRecord> =
      performBlocking(__db, true, false) {
    MediaRecordStatements.select(it, VIEW_TABLE, null, null, ::UserRecommendationViewItemMediaRecord)
  }

  /**
   * Each trim is a separate transaction; calling both here gives two commits, unlike
   * updateLastHappened in UserRecommendationDao_Impl.
   */
  override fun trimBySize(size: Int) =
      performBlocking(__db, false, true) { MediaRecordStatements.trimBySize(it, VIEW_TABLE, size) }

  override fun trimByTime(timeMillis: Long) =
      performBlocking(__db, false, true) { MediaRecordStatements.trimByTime(it, VIEW_TABLE, timeMillis) }

  override fun clear() = performBlocking(__db, false, true) { MediaRecordStatements.clear(it, VIEW_TABLE) }

  public companion object
}
