/*
 * Supplies Room with the concrete AppRoomDatabase: an open delegate that creates, drops and checks
 * the user_behavior and rating_remind tables, an invalidation tracker over those same tables, and
 * a RatingRemindDao built on demand. Room calls the delegate while opening a connection:
 * createAllTables for a new file, onPreMigrate and then the migrations when the stored version
 * differs, onValidateSchema to compare the live tables with the expected ones, and onOpen on each
 * open. The two table names are repeated in creation, dropping, validation, tracking and clearing,
 * so a rename has to reach every one of them. No automatic migrations and no type converters are
 * declared.
 */
package com.zentevia.asiaplay.room

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.TableInfo.Companion.read
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import kotlin.reflect.KClass
import com.zentevia.asiaplay.room.dao.RatingRemindDao
import com.zentevia.asiaplay.room.dao.RatingRemindDao_Impl
import com.zentevia.asiaplay.room.dao.UserBehaviorDao

@Suppress("UNCHECKED_CAST", "DEPRECATION")
public class AppRoomDatabase_Impl : AppRoomDatabase() {
  /**
   * Built on first access and then reused for every ratingRemindDao call.
   */
  private val _ratingRemindDao: Lazy<RatingRemindDao> = lazy {
    // The DAO gets this database to run its queries against; Kotlin's default lazy is
    // synchronized, so threads that call at the same moment still share one instance.
    RatingRemindDao_Impl(this)
  }

  protected override fun createOpenDelegate(): RoomOpenDelegate {
    // Schema version 2 (MIGRATION_1_2 adds rating_remind); the first hash must equal the
    // identity_hash written into room_master_table below, or Room treats the stored schema as
    // changed.
    val _openCallback: RoomOpenDelegate = object : RoomOpenDelegate(2,
        "41b486d1ad08c44201bb44e4f0b45afa", "dc5aea8633f7fd74c3df80aaad964bc9") {
      public override fun createAllTables(connection: SQLiteConnection) {
        // The tables follow the entities and their DAOs: UserBehaviorDao_Impl replaces and deletes
        // by (uid, behaviorTag), and rating_remind is the table MIGRATION_1_2 creates.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `user_behavior` (`uid` TEXT NOT NULL, `behaviorTag` TEXT NOT NULL, PRIMARY KEY(`uid`, `behaviorTag`))")
        // beginHappenDate is the only nullable column, and complete's DEFAULT 0 must match the "0"
        // default that onValidateSchema expects, or validation reports a mismatch.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `rating_remind` (`uid` TEXT NOT NULL, `remindCount` INTEGER NOT NULL, `lastHappenVersion` INTEGER NOT NULL, `beginHappenDate` TEXT, `complete` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`uid`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // The fixed id 42 means INSERT OR REPLACE overwrites one row instead of adding a new row
        // each time the tables are created.
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '41b486d1ad08c44201bb44e4f0b45afa')")
      }

      public override fun dropAllTables(connection: SQLiteConnection) {
        // room_master_table is not dropped here, so only the two entity tables are removed.
        connection.execSQL("DROP TABLE IF EXISTS `user_behavior`")
        connection.execSQL("DROP TABLE IF EXISTS `rating_remind`")
      }

      public override fun onCreate(connection: SQLiteConnection) {
      }

      public override fun onOpen(connection: SQLiteConnection) {
        // Sets up change tracking on this connection so the InvalidationTracker can report writes
        // to the two tables; it is needed on every open, not just the first.
        internalInitInvalidationTracker(connection)
      }

      public override fun onPreMigrate(connection: SQLiteConnection) {
        // Runs before any migration step, so leftover FTS sync triggers are removed before the
        // migrations change the tables.
        dropFtsSyncTriggers(connection)
      }

      public override fun onPostMigrate(connection: SQLiteConnection) {
      }

      public override fun onValidateSchema(connection: SQLiteConnection):
          RoomOpenDelegate.ValidationResult {
        // Each table is checked the same way: build the expected TableInfo, read the live one and
        // compare. The first mismatch returns a failure holding both descriptions, so
        // rating_remind is not checked if user_behavior already differs.
        val _columnsUserBehavior: MutableMap<String, TableInfo.Column> = mutableMapOf()
        // The number after the NOT NULL flag is the column's place in the primary key; 0 means the
        // column is not part of the key.
        _columnsUserBehavior.put("uid", TableInfo.Column("uid", "TEXT", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsUserBehavior.put("behaviorTag", TableInfo.Column("behaviorTag", "TEXT", true, 2,
            null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysUserBehavior: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesUserBehavior: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoUserBehavior: TableInfo = TableInfo("user_behavior", _columnsUserBehavior,
            _foreignKeysUserBehavior, _indicesUserBehavior)
        // Reads the live table's columns, keys and indices from SQLite so they can be compared
        // with the expected description built above.
        val _existingUserBehavior: TableInfo = read(connection, "user_behavior")
        if (!_infoUserBehavior.equals(_existingUserBehavior)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |user_behavior(com.zentevia.asiaplay.room.entity.UserBehavior).
              | Expected:
              |""".trimMargin() + _infoUserBehavior + """
              |
              | Found:
              |""".trimMargin() + _existingUserBehavior)
        }
        val _columnsRatingRemind: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsRatingRemind.put("uid", TableInfo.Column("uid", "TEXT", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        // A key position of 0 keeps remindCount out of the key; uid alone at position 1 matches
        // the single-column PRIMARY KEY(`uid`) in createAllTables.
        _columnsRatingRemind.put("remindCount", TableInfo.Column("remindCount", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRatingRemind.put("lastHappenVersion", TableInfo.Column("lastHappenVersion",
            "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRatingRemind.put("beginHappenDate", TableInfo.Column("beginHappenDate", "TEXT",
            false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRatingRemind.put("complete", TableInfo.Column("complete", "INTEGER", true, 0, "0",
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysRatingRemind: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesRatingRemind: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoRatingRemind: TableInfo = TableInfo("rating_remind", _columnsRatingRemind,
            _foreignKeysRatingRemind, _indicesRatingRemind)
        val _existingRatingRemind: TableInfo = read(connection, "rating_remind")
        if (!_infoRatingRemind.equals(_existingRatingRemind)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |rating_remind(com.zentevia.asiaplay.room.entity.RatingRemind).
              | Expected:
              |""".trimMargin() + _infoRatingRemind + """
              |
              | Found:
              |""".trimMargin() + _existingRatingRemind)
        }
        // Reached only when both tables match their expected description.
        return RoomOpenDelegate.ValidationResult(true, null)
      }
    }
    return _openCallback
  }

  protected override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
    // The tracker watches only these two tables; the empty shadow-table and view maps mean no FTS
    // tables or views are tracked.
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "user_behavior",
        "rating_remind")
  }

  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
    // The empty set means Room has to be given no AutoMigrationSpec instances.
    return _autoMigrationSpecsSet
  }

  public override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>):
      List<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    // No automatic migrations are supplied, so version changes rely on the migrations registered
    // on the database builder.
    return _autoMigrations
  }

  public override fun ratingRemindDao(): RatingRemindDao = _ratingRemindDao.value

  public override fun clearAllTables() {
    // Deletes every row from both tables; false matches the empty foreign-key sets used in
    // validation.
    super.performClear(false, "user_behavior", "rating_remind")
  }

  protected override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> =
        mutableMapOf()
    // Each DAO maps to an empty list, so neither DAO needs a type converter.
    _typeConvertersMap.put(UserBehaviorDao::class, emptyList())
    _typeConvertersMap.put(RatingRemindDao::class, emptyList())
    return _typeConvertersMap
  }
}
