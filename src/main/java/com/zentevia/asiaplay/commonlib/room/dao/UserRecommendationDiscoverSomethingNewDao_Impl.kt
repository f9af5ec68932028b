package com.zentevia.asiaplay.commonlib.room.dao

import com.zentevia.asiaplay.commonlib.room.entity.UserRecommendationDiscoverSomethingNew
import unnamed.ClearDiscoverNewRecommendationsAction
import unnamed.CursorHelper
import androidx.room.RoomDatabase
import androidx.sqlite.SQLiteStatement
import unnamed.DeleteByUidCallback
import unnamed.DiscoverSomethingNewCallback
import unnamed.DiscoverSomethingNewCountTask
import unnamed.FindByUidAndGenresCallback
import androidx.room.EntityInsertAdapter
import unnamed.InsertDiscoverSomethingNewCallback
import androidx.room.util.performBlocking
import unnamed.UserRecommendationLookup

@Suppress("UNCHECKED_CAST")
public class UserRecommendationDiscoverSomethingNewDao_Impl(
  __db: RoomDatabase
) : UserRecommendationDiscoverSomethingNewDao {
  @JvmField public val __db: RoomDatabase

  @JvmField public val __insertionAdapterOfUserRecommendationDiscoverSomethingNew:
      EntityInsertAdapter<UserRecommendationDiscoverSomethingNew>
  init {
    this.__db = __db
    this.__insertionAdapterOfUserRecommendationDiscoverSomethingNew = object :
        EntityInsertAdapter<UserRecommendationDiscoverSomethingNew>() {
      // rowid is bound explicitly. Binding NULL lets SQLite assign a new rowid, while a set value
      // replaces the row holding that rowid.
      override fun createQuery(): String = "INSERT OR REPLACE INTO `user_recommendation_discover_something_new` (`genre`,`uid`,`count`,`rowid`) VALUES (?,?,?,?)"

      override fun bind(statement: SQLiteStatement, entity: UserRecommendationDiscoverSomethingNew) {
        statement.bindString(1, entity.genre)
        // uid may be absent and is then stored as SQL NULL.
        val _tmpUid: String? = entity.uid
        if (_tmpUid == null) {
          statement.bindNull(2)
        } else {
          statement.bindString(2, _tmpUid)
        }
        // count is an Int widened to Long for binding; readEntity narrows it back with toInt.
        statement.bindLong(3, entity.count.toLong())
        val _tmpRowId: Long? = entity.rowId
        if (_tmpRowId == null) {
          statement.bindNull(4)
        } else {
          statement.bindLong(4, _tmpRowId)
        }
      }
    }
  }

  public override fun deleteByUid(uid: String) {
    val _action_compositeSQL: DeleteByUidCallback = DeleteByUidCallback(uid, 2)
    performBlocking(__db, false, true, _action_compositeSQL)
  }

  public override fun deleteByUidAndGenre(uid: String, genre: String) {
    val _action_compositeSQL: DiscoverSomethingNewCallback = DiscoverSomethingNewCallback(this, uid, genre)
    performBlocking(__db, false, true, _action_compositeSQL)
  }

  public override fun clear() {
    val _action_compositeSQL: ClearDiscoverNewRecommendationsAction =
        ClearDiscoverNewRecommendationsAction()
    performBlocking(__db, false, true, _action_compositeSQL)
  }

  public override fun findByUidAndGenres(uid: String, genres: ArrayList<String>):
      List<UserRecommendationDiscoverSomethingNew> {
    val _action_compositeSQL: FindByUidAndGenresCallback = FindByUidAndGenresCallback(this, uid,
        genres)
    return performBlocking(__db, false, true, _action_compositeSQL) as List<UserRecommendationDiscoverSomethingNew>
  }

  public override fun findByUidAndGenre(uid: String, genre: String):
      UserRecommendationDiscoverSomethingNew? {
    val _action_compositeSQL: UserRecommendationLookup = UserRecommendationLookup(this, uid, genre)
    return performBlocking(__db, false, true, _action_compositeSQL) as UserRecommendationDiscoverSomethingNew?
  }

  public override fun countByUidAndGenres(uid: String, genres: ArrayList<String>): Int {
    val _action_compositeSQL: DiscoverSomethingNewCountTask = DiscoverSomethingNewCountTask(this, uid,
        genres)
    // The count comes back as a Number, so any boxed integer type converts to Int here.
    return (performBlocking(__db, false, true, _action_compositeSQL) as Number).toInt()
  }

  public override fun insert(item: UserRecommendationDiscoverSomethingNew) {
    val _action_compositeSQL: InsertDiscoverSomethingNewCallback = InsertDiscoverSomethingNewCallback(this, item)
    performBlocking(__db, false, true, _action_compositeSQL)
  }

  public companion object {
    @JvmStatic
    public fun readEntity(cursor: SQLiteStatement): UserRecommendationDiscoverSomethingNew {
      val _cursorIndexOfGenre: Int = CursorHelper.getColumnIndex(cursor,
          "genre")
      val _cursorIndexOfUid: Int = CursorHelper.getColumnIndex(cursor,
          "uid")
      val _cursorIndexOfCount: Int = CursorHelper.getColumnIndex(cursor,
          "count")
      val _cursorIndexOfRowId: Int = CursorHelper.getColumnIndex(cursor,
          "rowid")
      val _result: UserRecommendationDiscoverSomethingNew
      val _tmpGenre: String
      // -1 means the column is not in the result set. genre is non-null, so this throws
      // IllegalStateException.
      if (_cursorIndexOfGenre == -1) {
        error("Missing value for a NON-NULL column 'genre', found NULL value instead.")
      } else {
        _tmpGenre = cursor.getString(_cursorIndexOfGenre)
      }
      val _tmpUid: String?
      if (_cursorIndexOfUid == -1 || cursor.isNull(_cursorIndexOfUid)) {
        _tmpUid = null
      } else {
        _tmpUid = cursor.getString(_cursorIndexOfUid)
      }
      _result = UserRecommendationDiscoverSomethingNew(_tmpGenre,_tmpUid)
      // count and rowId are set after construction, so a query without these columns keeps the
      // constructor's defaults.
      if (_cursorIndexOfCount != -1) {
        val _tmpCount: Int
        _tmpCount = cursor.getLong(_cursorIndexOfCount).toInt()
        _result.count = _tmpCount
      }
      if (_cursorIndexOfRowId != -1) {
        val _tmpRowId: Long?
        if (cursor.isNull(_cursorIndexOfRowId)) {
          _tmpRowId = null
        } else {
          _tmpRowId = cursor.getLong(_cursorIndexOfRowId)
        }
        _result.rowId = _tmpRowId
      }
      return _result
    }
  }
}
