/*
 * Keeps per-user genre counts in user_recommendation_discover_something_new and reads them back by
 * user and genre. Every method but insert goes through run, which prepares the SQL, binds each
 * argument as text in order, hands the statement to a reader and closes it; write is run with a
 * single step. Queries with an excluded-genre list or an empty uid build their SQL in a
 * StringBuilder, appending one ? per value so placeholders and arguments stay aligned. Rows become
 * entities through readEntity in the companion.
 */
package com.zentevia.asiaplay.commonlib.room.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndex
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.zentevia.asiaplay.commonlib.room.entity.UserRecommendationDiscoverSomethingNew

public class UserRecommendationDiscoverSomethingNewDao_Impl(
  __db: RoomDatabase
) : UserRecommendationDiscoverSomethingNewDao {
  @JvmField public val __db: RoomDatabase

  /**
   * Built once in init and reused by insert; it writes all four columns, rowid included.
   */
  @JvmField public val __insertionAdapterOfUserRecommendationDiscoverSomethingNew:
      EntityInsertAdapter<UserRecommendationDiscoverSomethingNew>
  init {
    this.__db = __db
    this.__insertionAdapterOfUserRecommendationDiscoverSomethingNew = object :
        EntityInsertAdapter<UserRecommendationDiscoverSomethingNew>() {
      // OR REPLACE makes an insert that collides with an existing row's key replace that row
      // instead of failing.
      override fun createQuery(): String = "INSERT OR REPLACE INTO `user_recommendation_discover_something_new` (`genre`,`uid`,`count`,`rowid`) VALUES (?,?,?,?)"

      override fun bind(statement: SQLiteStatement, entity: UserRecommendationDiscoverSomethingNew) {
        statement.bindText(1, entity.genre)
        // uid and rowId are nullable and bind NULL when absent; genre and count are bound as they
        // are.
        val _tmpUid: String? = entity.uid
        if (_tmpUid == null) {
          statement.bindNull(2)
        } else {
          statement.bindText(2, _tmpUid)
        }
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

  /** Runs one statement with its text arguments; writes run in a transaction. */
  private fun <R> run(isReadOnly: Boolean, sql: String, args: List<String>, read: (SQLiteStatement) -> R): R =
      performBlocking(__db, isReadOnly, !isReadOnly) { _connection: SQLiteConnection ->
    val _stmt: SQLiteStatement = _connection.prepare(sql)
    try {
      // Placeholders are 1-based, so args[0] binds to the first ?; args must follow the order in
      // which the ? marks appear in sql.
      args.forEachIndexed { index, arg -> _stmt.bindText(index + 1, arg) }
      // Whatever read returns becomes run's result; the finally closes the statement even when
      // read throws.
      read(_stmt)
    } finally {
      _stmt.close()
    }
  }

  private fun write(sql: String, vararg args: String) {
    // The Boolean from step is dropped, since a DELETE gives no rows to read.
    run(false, sql, args.toList()) { it.step() }
  }

  public override fun deleteByUid(uid: String) {
    write("DELETE FROM user_recommendation_discover_something_new WHERE uid=?", uid)
  }

  public override fun deleteByUidAndGenre(uid: String, genre: String) {
    write("DELETE FROM user_recommendation_discover_something_new WHERE uid=? AND genre=?", uid, genre)
  }

  public override fun clear() {
    // No WHERE clause, so the rows of every user are deleted.
    write("DELETE FROM user_recommendation_discover_something_new")
  }

  public override fun findByUidAndGenres(uid: String, genres: ArrayList<String>):
      List<UserRecommendationDiscoverSomethingNew> {
    // One ? per genre: genres [a, b] give IN (?,?) with args [uid, a, b], uid first to match
    // uid=?. An empty genres list gives IN (), which SQLite accepts and which matches no row.
    val marks = genres.joinToString(",") { "?" }
    return run(true, "SELECT * FROM user_recommendation_discover_something_new WHERE uid=? AND genre IN ($marks)",
        listOf(uid) + genres) { _stmt ->
      val _result = ArrayList<UserRecommendationDiscoverSomethingNew>()
      // No ORDER BY, so rows come in whatever order SQLite returns them.
      while (_stmt.step()) {
        _result.add(readEntity(_stmt))
      }
      _result
    }
  }

  /**
   * Arguments go genre first, then uid, matching the order of the placeholders; one step gives the
   * first match or null.
   */
  public override fun findByUidAndGenre(uid: String, genre: String):
      UserRecommendationDiscoverSomethingNew? =
      run(true, "SELECT * FROM user_recommendation_discover_something_new WHERE genre=? AND uid=? LIMIT 1",
          listOf(genre, uid)) { _stmt -> if (_stmt.step()) readEntity(_stmt) else null }

  /**
   * Sums the counts of the user's rows, or of the rows without a user when [uid] is empty, leaving
   * out the given genres.
   */
  public override fun countByUidAndGenres(uid: String, genres: ArrayList<String>): Int {
    val sql = StringBuilder("SELECT SUM (count) FROM 'user_recommendation_discover_something_new' ")
    val args = ArrayList<String>()
    // An empty uid selects rows whose uid is '' or NULL and adds no argument; any other uid
    // becomes the first argument.
    if (uid.isNotEmpty()) {
      sql.append("WHERE uid=? ")
      args.add(uid)
    } else {
      sql.append("WHERE (uid='' OR uid IS NULL) ")
    }
    // For uid u1 and genres [x, y] the SQL ends with WHERE uid=? AND genre NOT IN (?,?) and args
    // are [u1, x, y]; an empty list drops the clause so no genre is excluded. Each fragment ends
    // in a space so the next one stays separate.
    if (genres.isNotEmpty()) {
      sql.append("AND genre NOT IN (").append(genres.joinToString(",") { "?" }).append(") ")
      args.addAll(genres)
    }
    // SUM over no rows is NULL, read as 0.
    return run(true, sql.toString(), args) { _stmt -> if (_stmt.step()) _stmt.getLong(0).toInt() else 0 }
  }

  public override fun findByUid(uid: String, excludedGenres: List<String>, limit: Int):
      List<UserRecommendationDiscoverSomethingNew> {
    val sql = StringBuilder("SELECT * FROM user_recommendation_discover_something_new ")
    val args = ArrayList<String>()
    if (uid.isNotEmpty()) {
      sql.append("WHERE uid=? ")
      args.add(uid)
    } else {
      sql.append("WHERE (uid='' OR uid IS NULL) ")
    }
    if (excludedGenres.isNotEmpty()) {
      sql.append("AND genre NOT IN (").append(excludedGenres.joinToString(",") { "?" }).append(") ")
      args.addAll(excludedGenres)
    }
    // Highest count first, and limit is the last placeholder.
    sql.append("ORDER BY count DESC LIMIT ?")
    // run binds only text, so limit goes in as its decimal string.
    args.add(limit.toString())
    return run(true, sql.toString(), args) { _stmt ->
      val _result = ArrayList<UserRecommendationDiscoverSomethingNew>()
      while (_stmt.step()) {
        _result.add(readEntity(_stmt))
      }
      _result
    }
  }

  public override fun insert(item: UserRecommendationDiscoverSomethingNew) {
    // One insert in a transaction; the new row id is not returned.
    performBlocking(__db, false, true) { _connection ->
      __insertionAdapterOfUserRecommendationDiscoverSomethingNew.insert(_connection, item)
    }
  }

  public companion object {
    /**
     * getColumnIndex gives -1 for a column the result lacks, so each field checks for it: a
     * missing genre throws, a missing or NULL uid becomes null, and a missing count or rowid
     * column leaves the value the constructor set.
     */
    @JvmStatic
    public fun readEntity(cursor: SQLiteStatement): UserRecommendationDiscoverSomethingNew {
      val _cursorIndexOfGenre: Int = getColumnIndex(cursor, "genre")
      val _cursorIndexOfUid: Int = getColumnIndex(cursor, "uid")
      val _cursorIndexOfCount: Int = getColumnIndex(cursor, "count")
      val _cursorIndexOfRowId: Int = getColumnIndex(cursor, "rowid")
      val _result: UserRecommendationDiscoverSomethingNew
      val _tmpGenre: String
      if (_cursorIndexOfGenre == -1) {
        error("Missing value for a NON-NULL column 'genre', found NULL value instead.")
      } else {
        _tmpGenre = cursor.getText(_cursorIndexOfGenre)
      }
      val _tmpUid: String?
      if (_cursorIndexOfUid == -1 || cursor.isNull(_cursorIndexOfUid)) {
        _tmpUid = null
      } else {
        _tmpUid = cursor.getText(_cursorIndexOfUid)
      }
      // The constructor takes only genre and uid; count and rowId are filled in after it.
      _result = UserRecommendationDiscoverSomethingNew(_tmpGenre,_tmpUid)
      if (_cursorIndexOfCount != -1) {
        _result.count = cursor.getLong(_cursorIndexOfCount).toInt()
      }
      if (_cursorIndexOfRowId != -1) {
        if (cursor.isNull(_cursorIndexOfRowId)) {
          _result.rowId = null
        } else {
          _result.rowId = cursor.getLong(_cursorIndexOfRowId)
        }
      }
      return _result
    }
  }
}
