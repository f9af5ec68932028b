package com.zentevia.asiaplay.commonlib.room.dao

import androidx.room.RoomDatabase
import androidx.room.util.performBlocking
import com.zentevia.asiaplay.commonlib.room.dao.MediaRecordStatements.RELATED_TABLE
import com.zentevia.asiaplay.commonlib.room.dao.MediaRecordStatements.VIEW_TABLE
import com.zentevia.asiaplay.commonlib.room.entity.UserRecommendationRelatedItemMediaRecord
import com.zentevia.asiaplay.commonlib.room.entity.UserRecommendationViewItemMediaRecord

public class UserRecommendationDao_Impl(
  __db: RoomDatabase
) : UserRecommendationDao {
  @JvmField public val __db: RoomDatabase = __db

  public override fun getRelatedItems(limit: Int, lastHappened: Long):
      List<UserRecommendationRelatedItemMediaRecord> = performBlocking(__db, true, false) {
    // Rows with last_happened at or after lastHappened, newest first, at most limit rows.
    MediaRecordStatements.select(it, RELATED_TABLE, limit, lastHappened, ::UserRecommendationRelatedItemMediaRecord)
  }

  public override fun getViewItems(limit: Int, lastHappened: Long):
      List<UserRecommendationViewItemMediaRecord> = performBlocking(__db, true, false) {
    MediaRecordStatements.select(it, VIEW_TABLE, limit, lastHappened, ::UserRecommendationViewItemMediaRecord)
  }

  public override fun updateLastHappened(limit: Int, lastHappened: Long, offset: Int) {
    // Drops both kinds of records before lastHappened, then keeps the newest limit view records
    // and the newest offset related records.
    performBlocking(__db, false, true) {
      MediaRecordStatements.trimByTime(it, VIEW_TABLE, lastHappened)
      MediaRecordStatements.trimByTime(it, RELATED_TABLE, lastHappened)
      MediaRecordStatements.trimBySize(it, VIEW_TABLE, limit)
      MediaRecordStatements.trimBySize(it, RELATED_TABLE, offset)
    }
  }

  public override fun replaceViewItems(
    viewItem: UserRecommendationViewItemMediaRecord?,
    relatedItems: List<UserRecommendationRelatedItemMediaRecord>?,
    recordSource: Long,
    maxRecordSize: Int,
    increasingSort: Int
  ) {
    // All the writes for the replacement run inside this one transaction. Each insert runs before
    // its pruning, so the new rows are subject to the same expiry and count limits.
    performBlocking(__db, false, true) { connection ->
      if (viewItem != null) {
        MediaRecordStatements.insert(connection, VIEW_TABLE, viewItem.resourceId, viewItem.lastHappened)
        if (recordSource >= 0L) MediaRecordStatements.trimByTime(connection, VIEW_TABLE, recordSource)
        if (maxRecordSize >= 0) MediaRecordStatements.trimBySize(connection, VIEW_TABLE, maxRecordSize)
      }
      // An empty related list is treated like null: no insert and no pruning.
      if (!relatedItems.isNullOrEmpty()) {
        relatedItems.forEach {
          MediaRecordStatements.insert(connection, RELATED_TABLE, it.resourceId, it.lastHappened)
        }
        if (recordSource >= 0L) MediaRecordStatements.trimByTime(connection, RELATED_TABLE, recordSource)
        if (increasingSort >= 0) MediaRecordStatements.trimBySize(connection, RELATED_TABLE, increasingSort)
      }
    }
  }

  public override fun deleteAll() {
    performBlocking(__db, false, true) {
      MediaRecordStatements.clear(it, VIEW_TABLE)
      MediaRecordStatements.clear(it, RELATED_TABLE)
    }
  }

  public companion object
}
