package com.zentevia.asiaplay.commonlib.room.dao

import com.zentevia.asiaplay.commonlib.room.entity.UserRecommendationRelatedItemMediaRecord
import com.zentevia.asiaplay.commonlib.room.entity.UserRecommendationViewItemMediaRecord
import androidx.room.RoomDatabase
import androidx.sqlite.SQLiteStatement
import androidx.room.EntityInsertAdapter
import unnamed.InsertMediaRecordsAction
import unnamed.LoadRecentRelatedMediaRecords
import unnamed.ProfileClickHandler
import unnamed.RecentMediaRecordQuery
import androidx.room.util.performBlocking
import unnamed.UserRecommendationUpdater

@Suppress("UNCHECKED_CAST")
public class UserRecommendationDao_Impl(
  __db: RoomDatabase
) : UserRecommendationDao {
  @JvmField public val __db: RoomDatabase

  @JvmField public val __insertionAdapterOfUserRecommendationRelatedItemMediaRecord:
      EntityInsertAdapter<UserRecommendationRelatedItemMediaRecord>

  @JvmField public val __insertionAdapterOfUserRecommendationViewItemMediaRecord:
      EntityInsertAdapter<UserRecommendationViewItemMediaRecord>

  init {
    this.__db = __db
    // Both record tables use INSERT OR REPLACE, so a row that conflicts on a key is overwritten
    // rather than raising a constraint error.
    this.__insertionAdapterOfUserRecommendationRelatedItemMediaRecord = object : EntityInsertAdapter<UserRecommendationRelatedItemMediaRecord>() {
      override fun createQuery(): String = "INSERT OR REPLACE INTO `user_recommendation_related_item_media_record` (`resource_id`,`last_happened`) VALUES (?,?)"

      // Bind positions match the column list: 1 is resource_id, 2 is last_happened.
      override fun bind(statement: SQLiteStatement, entity: UserRecommendationRelatedItemMediaRecord) {
        statement.bindString(1, entity.resourceId)
        statement.bindLong(2, entity.lastHappened)
      }
    }
    this.__insertionAdapterOfUserRecommendationViewItemMediaRecord = object : EntityInsertAdapter<UserRecommendationViewItemMediaRecord>() {
      override fun createQuery(): String = "INSERT OR REPLACE INTO `user_recommendation_view_item_media_record` (`resource_id`,`last_happened`) VALUES (?,?)"

      // Same binding layout as the related-item adapter above; keep both in step with their column
      // lists.
      override fun bind(statement: SQLiteStatement, entity: UserRecommendationViewItemMediaRecord) {
        statement.bindString(1, entity.resourceId)
        statement.bindLong(2, entity.lastHappened)
      }
    }
  }

  public override fun getRelatedItems(limit: Int, lastHappened: Long):
      List<UserRecommendationRelatedItemMediaRecord> {
    val _action_compositeSQL: LoadRecentRelatedMediaRecords = LoadRecentRelatedMediaRecords(limit,
        lastHappened)
    // The untyped result is cast to the element type without checking each element.
    return performBlocking(__db, true, false, _action_compositeSQL) as List<UserRecommendationRelatedItemMediaRecord>
  }

  public override fun getViewItems(limit: Int, lastHappened: Long):
      List<UserRecommendationViewItemMediaRecord> {
    val _action_compositeSQL: RecentMediaRecordQuery = RecentMediaRecordQuery(limit, lastHappened)
    return performBlocking(__db, true, false, _action_compositeSQL) as List<UserRecommendationViewItemMediaRecord>
  }

  public override fun updateLastHappened(limit: Int, lastHappened: Long, offset: Int) {
    // The updater takes lastHappened before limit, while this method takes limit first; the
    // arguments are reordered on purpose, so keep them in this order.
    val _action_compositeSQL: UserRecommendationUpdater = UserRecommendationUpdater(this, lastHappened, limit, offset)
    performBlocking(__db, false, true, _action_compositeSQL)
  }

  public override fun replaceViewItems(
    obj: UserRecommendationViewItemMediaRecord,
    relatedItem: ArrayList<UserRecommendationRelatedItemMediaRecord>,
    lastHappened: Long,
    limit: Int,
    offset: Int
  ) {
    // Passing this gives the action the insertion adapters held in the public fields; all the
    // writes for the replacement run inside this one runInTransaction call.
    val _action_compositeSQL: InsertMediaRecordsAction = InsertMediaRecordsAction(this, obj, relatedItem,
        lastHappened, limit, offset)
    performBlocking(__db, false, true, _action_compositeSQL)
  }

  public override fun deleteAll() {
    val _action_compositeSQL: ProfileClickHandler = ProfileClickHandler(this, 1)
      performBlocking(__db, false, true, _action_compositeSQL)
  }

  public companion object
}
