/*
 * Reads and writes RatingRemind rows in the rating_remind table through a Room database. The
 * constructor builds two statement adapters once and keeps them for the life of the object: one
 * that inserts or replaces a row and one that updates a row matched by uid. Every query runs
 * inside performBlocking on the shared database. upsert takes a writable connection inside a
 * transaction, and findByUid takes a read-only connection without one. Columns map one-to-one onto
 * the entity's fields, and beginHappenDate is the only one that may be NULL.
 */
package com.zentevia.asiaplay.room.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement
import com.zentevia.asiaplay.room.entity.RatingRemind
import kotlin.reflect.KClass

@Suppress("UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "RemoveRedundantQualifierName")
public class RatingRemindDao_Impl(
  __db: RoomDatabase,
) : RatingRemindDao {
  private val __db: RoomDatabase

  private val __insertAdapterOfRatingRemind: EntityInsertAdapter<RatingRemind>

  private val __updateAdapterOfRatingRemind: EntityDeleteOrUpdateAdapter<RatingRemind>
  init {
    this.__db = __db
    // With INSERT OR REPLACE, a row that clashes on a unique or primary key is deleted and the new
    // one written, so upsert never fails on a duplicate key.
    this.__insertAdapterOfRatingRemind = object : EntityInsertAdapter<RatingRemind>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `rating_remind` (`uid`,`remindCount`,`lastHappenVersion`,`beginHappenDate`,`complete`) VALUES (?,?,?,?,?)"

      // Binding indexes follow the placeholder order, uid first and complete last. The nullable
      // beginHappenDate is bound as SQL NULL rather than as text.
      protected override fun bind(statement: SQLiteStatement, entity: RatingRemind) {
        statement.bindText(1, entity.uid)
        statement.bindLong(2, entity.remindCount.toLong())
        statement.bindLong(3, entity.lastHappenVersion.toLong())
        val _tmpBeginHappenDate: String? = entity.beginHappenDate
        if (_tmpBeginHappenDate == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmpBeginHappenDate)
        }
        statement.bindLong(5, entity.complete.toLong())
      }
    }
    // OR ABORT cancels just this statement on a constraint violation and keeps earlier changes in
    // the transaction.
    this.__updateAdapterOfRatingRemind = object : EntityDeleteOrUpdateAdapter<RatingRemind>() {
      protected override fun createQuery(): String =
          "UPDATE OR ABORT `rating_remind` SET `uid` = ?,`remindCount` = ?,`lastHappenVersion` = ?,`beginHappenDate` = ?,`complete` = ? WHERE `uid` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: RatingRemind) {
        statement.bindText(1, entity.uid)
        statement.bindLong(2, entity.remindCount.toLong())
        statement.bindLong(3, entity.lastHappenVersion.toLong())
        val _tmpBeginHappenDate: String? = entity.beginHappenDate
        if (_tmpBeginHappenDate == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmpBeginHappenDate)
        }
        statement.bindLong(5, entity.complete.toLong())
        // The sixth placeholder is the WHERE key and takes the same uid, so the row is found and
        // uid is rewritten to its own value.
        statement.bindText(6, entity.uid)
      }
    }
  }

  /**
   * Returns the rowid that insertAndReturnId reports for the written row. The true flag wraps the
   * write in a transaction.
   */
  public override fun upsert(ratingRemind: RatingRemind?): Long = performBlocking(__db, false,
      true) { _connection ->
    __insertAdapterOfRatingRemind.insertAndReturnId(_connection, ratingRemind)
  }

  /**
   * Returns every matching row, or an empty list if none match.
   */
  public override fun findByUid(userId: String?): List<RatingRemind> {
    val _sql: String = "SELECT * FROM rating_remind WHERE uid=?"
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _argIndex: Int = 1
        // A null userId is bound as NULL, and uid=NULL is never true in SQL, so a null argument
        // always yields an empty list.
        if (userId == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, userId)
        }
        // SELECT * gives no fixed column order, so each index is looked up by name. A missing
        // column throws before any row is read.
        val _columnIndexOfUid: Int = getColumnIndexOrThrow(_stmt, "uid")
        val _columnIndexOfRemindCount: Int = getColumnIndexOrThrow(_stmt, "remindCount")
        val _columnIndexOfLastHappenVersion: Int = getColumnIndexOrThrow(_stmt, "lastHappenVersion")
        val _columnIndexOfBeginHappenDate: Int = getColumnIndexOrThrow(_stmt, "beginHappenDate")
        val _columnIndexOfComplete: Int = getColumnIndexOrThrow(_stmt, "complete")
        val _result: MutableList<RatingRemind> = mutableListOf()
        while (_stmt.step()) {
          val _item: RatingRemind
          _item = RatingRemind()
          _item.uid = _stmt.getText(_columnIndexOfUid)
          // Integers are read as Long and narrowed to Int, so a stored value outside the Int range
          // would be truncated.
          _item.remindCount = _stmt.getLong(_columnIndexOfRemindCount).toInt()
          _item.lastHappenVersion = _stmt.getLong(_columnIndexOfLastHappenVersion).toInt()
          if (_stmt.isNull(_columnIndexOfBeginHappenDate)) {
            _item.beginHappenDate = null
          } else {
            _item.beginHappenDate = _stmt.getText(_columnIndexOfBeginHappenDate)
          }
          _item.complete = _stmt.getLong(_columnIndexOfComplete).toInt()
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    /**
     * Empty because every column is plain text or integer and needs no type converter.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
