/*
 * Holds the Room statement adapters for user_behavior rows. A row is identified by its uid and
 * behaviorTag together, and each adapter binds only those two text columns. The constructor builds
 * both adapters once, against the database passed in.
 */
package com.zentevia.asiaplay.room.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.SQLiteStatement
import com.zentevia.asiaplay.room.entity.UserBehavior
import kotlin.reflect.KClass

@Suppress("UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "RemoveRedundantQualifierName")
public class UserBehaviorDao_Impl(
  __db: RoomDatabase,
) : UserBehaviorDao {
  private val __db: RoomDatabase

  private val __insertAdapterOfUserBehavior: EntityInsertAdapter<UserBehavior>

  private val __deleteAdapterOfUserBehavior: EntityDeleteOrUpdateAdapter<UserBehavior>
  init {
    this.__db = __db
    // A clash on a unique key replaces the existing row, so adding the same pair twice leaves one
    // row.
    this.__insertAdapterOfUserBehavior = object : EntityInsertAdapter<UserBehavior>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `user_behavior` (`uid`,`behaviorTag`) VALUES (?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: UserBehavior) {
        statement.bindText(1, entity.uid)
        statement.bindText(2, entity.behaviorTag)
      }
    }
    // Both columns must match, so deleting one tag of a user leaves that user's other tags in
    // place.
    this.__deleteAdapterOfUserBehavior = object : EntityDeleteOrUpdateAdapter<UserBehavior>() {
      protected override fun createQuery(): String =
          "DELETE FROM `user_behavior` WHERE `uid` = ? AND `behaviorTag` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: UserBehavior) {
        statement.bindText(1, entity.uid)
        statement.bindText(2, entity.behaviorTag)
      }
    }
  }

  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
