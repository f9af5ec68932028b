/*
 * Saves and looks up a user's preferred audio language per resource in user_prefer_audio through
 * Room's blocking connection API. Inserts go through the adapter built in init and run in a
 * transaction. The two lookups each prepare their own statement, bind the arguments as text, step
 * through the rows and close the statement in a finally block.
 */
package com.zentevia.asiaplay.commonlib.room.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement
import com.zentevia.asiaplay.commonlib.room.entity.UserPreferAudio

@Suppress("UNCHECKED_CAST")
public class UserPreferAudioDao_Impl(
  __db: RoomDatabase
) : UserPreferAudioDao {
  @JvmField public val __db: RoomDatabase

  @JvmField public val __insertionAdapterOfUserPreferAudio: EntityInsertAdapter<UserPreferAudio>
  init {
    this.__db = __db
    this.__insertionAdapterOfUserPreferAudio = object : EntityInsertAdapter<UserPreferAudio>() {
      // OR REPLACE makes an insert that collides with an existing row's key overwrite that row
      // instead of failing.
      override fun createQuery(): String =
          "INSERT OR REPLACE INTO `user_prefer_audio` (`uid`,`resource_id`,`language`) VALUES (?,?,?)"

      override fun bind(statement: SQLiteStatement, entity: UserPreferAudio) {
        statement.bindText(1, entity.uid)
        statement.bindText(2, entity.resourceId)
        statement.bindText(3, entity.language)
      }
    }
  }

  /**
   * Read-only and without a transaction; with LIMIT 1 one step is enough, so the first match is
   * returned, or null when nothing matches.
   */
  public override fun findByUserAndResource(userId: String, resourceId: String): UserPreferAudio? =
      performBlocking(__db, true, false) { _connection ->
    val _stmt: SQLiteStatement =
        _connection.prepare("SELECT * FROM user_prefer_audio WHERE uid = ? AND resource_id = ? LIMIT 1")
    try {
      _stmt.bindText(1, userId)
      _stmt.bindText(2, resourceId)
      if (_stmt.step()) {
        // getColumnIndexOrThrow finds each column by name and throws if the result lacks it.
        UserPreferAudio(_stmt.getText(getColumnIndexOrThrow(_stmt, "uid")),
            _stmt.getText(getColumnIndexOrThrow(_stmt, "resource_id")),
            _stmt.getText(getColumnIndexOrThrow(_stmt, "language")))
      } else {
        null
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * Every insert runs in one transaction, so an exception part-way leaves none of the given rows
   * written.
   */
  public override fun insertAll(vararg userPreferAudios: UserPreferAudio): LongArray =
      performBlocking(__db, false, true) { _connection ->
    // One row id per element, in the order given.
    __insertionAdapterOfUserPreferAudio.insertAndReturnIdsArray(_connection, userPreferAudios)
  }

  public override fun findResourceIds(userId: String, language: String): List<String> =
      performBlocking(__db, true, false) { _connection ->
    val _stmt: SQLiteStatement =
        _connection.prepare("SELECT resource_id FROM user_prefer_audio WHERE uid = ? AND language = ?")
    try {
      _stmt.bindText(1, userId)
      _stmt.bindText(2, language)
      val _result: MutableList<String> = mutableListOf()
      while (_stmt.step()) {
        // Only resource_id is selected, so it is column 0; no match gives an empty list.
        _result.add(_stmt.getText(0))
      }
      _result
    } finally {
      _stmt.close()
    }
  }

  public companion object
}
