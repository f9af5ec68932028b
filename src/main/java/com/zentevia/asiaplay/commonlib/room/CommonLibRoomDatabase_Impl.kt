/*
 * Defines the concrete database for the common library: it creates, drops and checks six SQLite
 * tables and hands out one DAO object per DAO type. The open delegate built in createOpenDelegate
 * carries the hooks Room runs on the file. createAllTables builds the schema and writes the
 * identity hash, onValidateSchema compares each live table with the expected layout, and onOpen
 * starts invalidation tracking. The TABLES array in the companion is shared by the invalidation
 * tracker and clearAllTables. Each DAO is built on first use, with this database passed in, and is
 * then reused.
 */
package com.zentevia.asiaplay.commonlib.room

import com.zentevia.asiaplay.commonlib.room.dao.UserPreferAudioDao
import com.zentevia.asiaplay.commonlib.room.dao.UserPreferAudioDao_Impl
import com.zentevia.asiaplay.commonlib.room.dao.UserRecommendationDao
import com.zentevia.asiaplay.commonlib.room.dao.UserRecommendationDao_Impl
import com.zentevia.asiaplay.commonlib.room.dao.UserRecommendationDiscoverSomethingNewDao
import com.zentevia.asiaplay.commonlib.room.dao.UserRecommendationDiscoverSomethingNewDao_Impl
import com.zentevia.asiaplay.commonlib.room.dao.UserRecommendationRelatedItemMediaRecordDao
import com.zentevia.asiaplay.commonlib.room.dao.UserRecommendationRelatedItemMediaRecordDao_Impl
import com.zentevia.asiaplay.commonlib.room.dao.UserRecommendationViewItemMediaRecordDao
import com.zentevia.asiaplay.commonlib.room.dao.UserRecommendationViewItemMediaRecordDao_Impl
import com.zentevia.asiaplay.commonlib.room.dao.UserStoredOrderDao
import com.zentevia.asiaplay.commonlib.room.dao.UserStoredOrderDao_Impl

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import kotlin.reflect.KClass

@Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST", "LocalVariableName", "REDUNDANT_PROJECTION", "ReplaceGetOrSet", "RedundantVisibilityModifier", "REDUNDANT_CALLABLE_MODIFIER", "ReplaceWithOperatorAssignment", "REDUNDANT_ELSE_IN_WHEN", "UNUSED_ANONYMOUS_PARAMETER", "FunctionName")
class CommonLibRoomDatabase_Impl : CommonLibRoomDatabase() {
  /**
   * Each holder builds its DAO only on the first read of value and returns that same object
   * afterwards. Kotlin's default lazy is synchronized, so concurrent first reads still produce one
   * instance for each database object.
   */
  private val preferAudioDaoHolder: Lazy<UserPreferAudioDao> = lazy {
    UserPreferAudioDao_Impl(this)
  }

  private val recommendationDaoHolder: Lazy<UserRecommendationDao> = lazy {
    UserRecommendationDao_Impl(this)
  }

  private val storedOrderDaoHolder: Lazy<UserStoredOrderDao> = lazy {
    UserStoredOrderDao_Impl(this)
  }

  private val discoverSomethingNewDaoHolder: Lazy<UserRecommendationDiscoverSomethingNewDao>
      = lazy {
    UserRecommendationDiscoverSomethingNewDao_Impl(this)
  }

  private val viewItemMediaRecordDaoHolder: Lazy<UserRecommendationViewItemMediaRecordDao> = lazy {
    UserRecommendationViewItemMediaRecordDao_Impl(this)
  }

  private val relatedItemMediaRecordDaoHolder: Lazy<UserRecommendationRelatedItemMediaRecordDao> = lazy {
    UserRecommendationRelatedItemMediaRecordDao_Impl(this)
  }

  /**
   * No auto-migrations are declared, so the spec map passed in is ignored and an empty list is
   * always returned.
   */
  public override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> = mutableListOf()

  /**
   * Builds the tracker that reports changes to the listed tables. Both maps stay empty because no
   * table here is an FTS table with shadow tables and no database view is declared, so tracking
   * covers TABLES alone.
   */
  protected override fun createInvalidationTracker(): InvalidationTracker {
    val shadowTablesMap = mutableMapOf<String, String>()
    val viewTables = mutableMapOf<String, Set<String>>()
    // These six names are the same tables created and dropped in the open delegate. A table added
    // there must also be listed here.
    return InvalidationTracker(this, shadowTablesMap, viewTables, *TABLES)
  }

  protected override fun createOpenDelegate(): RoomOpenDelegate {
    // The first argument is the schema version, 5. The first hash string is the same value that
    // createAllTables writes into room_master_table.
    val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(5,
        "28daeedf8e01a00bab8d2192c1cd3774", "dc9121fadb70d6b28c6f20ee97ae5d43") {
      // Creates every table and stores the identity hash in room_master_table
      public override fun createAllTables(connection: SQLiteConnection) {
        // The composite primary key makes each row unique per uid and resource_id pair, so only
        // one language is stored for a given user and resource.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `user_prefer_audio` (`uid` TEXT NOT NULL, `resource_id` TEXT NOT NULL, `language` TEXT NOT NULL, PRIMARY KEY(`uid`, `resource_id`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `user_recommendation_view_item_media_record` (`resource_id` TEXT NOT NULL, `last_happened` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`resource_id`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `user_recommendation_related_item_media_record` (`resource_id` TEXT NOT NULL, `last_happened` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`resource_id`))")
        // id is a nullable INTEGER PRIMARY KEY AUTOINCREMENT, so an insert with a null id lets
        // SQLite assign it. AUTOINCREMENT also stops ids of deleted rows from being handed out
        // again.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `user_stored_order` (`status` TEXT NOT NULL, `uid` TEXT NOT NULL, `cp_order_id` TEXT, `cp_price_plan_key` TEXT, `cp_price_plan_purchase_type` TEXT, `cp_payment_method_id` TEXT, `cp_program_id` TEXT, `billing_purchase_order_id` TEXT NOT NULL, `billing_purchase_token` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT, `created_at` INTEGER NOT NULL DEFAULT CURRENT_TIMESTAMP)")
        // Declaring a column named rowid as INTEGER PRIMARY KEY makes it an alias of the table's
        // built-in rowid.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `user_recommendation_discover_something_new` (`genre` TEXT NOT NULL, `uid` TEXT, `count` INTEGER NOT NULL, `rowid` INTEGER PRIMARY KEY AUTOINCREMENT)")
        // preview_time_second falls back to 0 when an insert leaves it out.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `channel_preview` (`id` TEXT NOT NULL, `preview_time_second` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`id`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // The key value is constant, so INSERT OR REPLACE overwrites the one row on each run
        // instead of adding rows.
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '28daeedf8e01a00bab8d2192c1cd3774')")
      }

      // Left empty: there is nothing to seed after the tables are created.
      public override fun onCreate(connection: SQLiteConnection) {
      }

      public override fun onPreMigrate(connection: SQLiteConnection) {
        // Removes any FTS sync triggers before migrations change tables; none of the six tables
        // created here is an FTS table.
        dropFtsSyncTriggers(connection)
      }

      public override fun onPostMigrate(connection: SQLiteConnection) {
      }

      public override fun onOpen(connection: SQLiteConnection) {
        // Prepares invalidation tracking on the opened connection, which the tracker from
        // createInvalidationTracker needs before it can report table changes.
        internalInitInvalidationTracker(connection)
      }

      // Drops every table
      public override fun dropAllTables(connection: SQLiteConnection) {
        // Only the six entity tables listed in TABLES are dropped, and room_master_table is kept.
        connection.execSQL("DROP TABLE IF EXISTS `user_prefer_audio`")
        connection.execSQL("DROP TABLE IF EXISTS `user_recommendation_view_item_media_record`")
        connection.execSQL("DROP TABLE IF EXISTS `user_recommendation_related_item_media_record`")
        connection.execSQL("DROP TABLE IF EXISTS `user_stored_order`")
        connection.execSQL("DROP TABLE IF EXISTS `user_recommendation_discover_something_new`")
        connection.execSQL("DROP TABLE IF EXISTS `channel_preview`")
      }

      // Compares the schema of each table with the expected one
      public override fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult {
        // Each block builds the expected TableInfo from columns given as name, type, notNull,
        // primary-key position, default and origin, then compares it with what TableInfo.read
        // finds in the file. The key position is 1-based and 0 marks a column outside the key.
        // Here uid is 1 and resource_id is 2, matching PRIMARY KEY(uid, resource_id).
        val _columnsUserPreferAudio: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsUserPreferAudio.put("uid", TableInfo.Column("uid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUserPreferAudio.put("resource_id", TableInfo.Column("resource_id", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUserPreferAudio.put("language", TableInfo.Column("language", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysUserPreferAudio: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesUserPreferAudio: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoUserPreferAudio: TableInfo = TableInfo("user_prefer_audio", _columnsUserPreferAudio,
            _foreignKeysUserPreferAudio, _indicesUserPreferAudio)
        val _existingUserPreferAudio: TableInfo = TableInfo.read(connection, "user_prefer_audio")
        // A mismatch returns at once with a message showing the expected and found layouts, so
        // tables checked later are skipped.
        if (!_infoUserPreferAudio.equals(_existingUserPreferAudio)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |user_prefer_audio(com.zentevia.asiaplay.commonlib.room.entity.UserPreferAudio).
              | Expected:
              |""".trimMargin() + _infoUserPreferAudio + """
              |
              | Found:
              |""".trimMargin() + _existingUserPreferAudio)
        }
        val _columnsUserRecommendationViewItemMediaRecord: MutableMap<String, TableInfo.Column> =
            mutableMapOf()
        _columnsUserRecommendationViewItemMediaRecord.put("resource_id",
            TableInfo.Column("resource_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        // The default is compared as the text "0" and matches DEFAULT 0 in the CREATE statement.
        // Changing one without the other makes validation fail.
        _columnsUserRecommendationViewItemMediaRecord.put("last_happened",
            TableInfo.Column("last_happened", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysUserRecommendationViewItemMediaRecord: MutableSet<TableInfo.ForeignKey> =
            mutableSetOf()
        val _indicesUserRecommendationViewItemMediaRecord: MutableSet<TableInfo.Index> =
            mutableSetOf()
        val _infoUserRecommendationViewItemMediaRecord: TableInfo = TableInfo("user_recommendation_view_item_media_record",
            _columnsUserRecommendationViewItemMediaRecord,
            _foreignKeysUserRecommendationViewItemMediaRecord,
            _indicesUserRecommendationViewItemMediaRecord)
        val _existingUserRecommendationViewItemMediaRecord: TableInfo = TableInfo.read(connection,
            "user_recommendation_view_item_media_record")
        if (!_infoUserRecommendationViewItemMediaRecord.equals(_existingUserRecommendationViewItemMediaRecord)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |user_recommendation_view_item_media_record(com.zentevia.asiaplay.commonlib.room.entity.UserRecommendationViewItemMediaRecord).
              | Expected:
              |""".trimMargin() + _infoUserRecommendationViewItemMediaRecord + """
              |
              | Found:
              |""".trimMargin() + _existingUserRecommendationViewItemMediaRecord)
        }
        val _columnsUserRecommendationRelatedItemMediaRecord: MutableMap<String,
            TableInfo.Column> = mutableMapOf()
        _columnsUserRecommendationRelatedItemMediaRecord.put("resource_id",
            TableInfo.Column("resource_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUserRecommendationRelatedItemMediaRecord.put("last_happened",
            TableInfo.Column("last_happened", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysUserRecommendationRelatedItemMediaRecord: MutableSet<TableInfo.ForeignKey> =
            mutableSetOf()
        val _indicesUserRecommendationRelatedItemMediaRecord: MutableSet<TableInfo.Index> =
            mutableSetOf()
        val _infoUserRecommendationRelatedItemMediaRecord: TableInfo = TableInfo("user_recommendation_related_item_media_record",
            _columnsUserRecommendationRelatedItemMediaRecord,
            _foreignKeysUserRecommendationRelatedItemMediaRecord,
            _indicesUserRecommendationRelatedItemMediaRecord)
        val _existingUserRecommendationRelatedItemMediaRecord: TableInfo = TableInfo.read(connection,
            "user_recommendation_related_item_media_record")
        if (!_infoUserRecommendationRelatedItemMediaRecord.equals(_existingUserRecommendationRelatedItemMediaRecord)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |user_recommendation_related_item_media_record(com.zentevia.asiaplay.commonlib.room.entity.UserRecommendationRelatedItemMediaRecord).
              | Expected:
              |""".trimMargin() + _infoUserRecommendationRelatedItemMediaRecord + """
              |
              | Found:
              |""".trimMargin() + _existingUserRecommendationRelatedItemMediaRecord)
        }
        val _columnsUserStoredOrder: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsUserStoredOrder.put("status", TableInfo.Column("status", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUserStoredOrder.put("uid", TableInfo.Column("uid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUserStoredOrder.put("cp_order_id", TableInfo.Column("cp_order_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUserStoredOrder.put("cp_price_plan_key", TableInfo.Column("cp_price_plan_key", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUserStoredOrder.put("cp_price_plan_purchase_type",
            TableInfo.Column("cp_price_plan_purchase_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUserStoredOrder.put("cp_payment_method_id", TableInfo.Column("cp_payment_method_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUserStoredOrder.put("cp_program_id", TableInfo.Column("cp_program_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUserStoredOrder.put("billing_purchase_order_id",
            TableInfo.Column("billing_purchase_order_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUserStoredOrder.put("billing_purchase_token",
            TableInfo.Column("billing_purchase_token", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // Not marked notNull, matching the nullable AUTOINCREMENT column, and at key position 1 as
        // the only key column.
        _columnsUserStoredOrder.put("id", TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY))
        // The expected default is the literal text CURRENT_TIMESTAMP, the same text as in the
        // CREATE statement.
        _columnsUserStoredOrder.put("created_at", TableInfo.Column("created_at", "INTEGER", true, 0, "CURRENT_TIMESTAMP", TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysUserStoredOrder: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesUserStoredOrder: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoUserStoredOrder: TableInfo = TableInfo("user_stored_order", _columnsUserStoredOrder,
            _foreignKeysUserStoredOrder, _indicesUserStoredOrder)
        val _existingUserStoredOrder: TableInfo = TableInfo.read(connection, "user_stored_order")
        if (!_infoUserStoredOrder.equals(_existingUserStoredOrder)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |user_stored_order(com.zentevia.asiaplay.commonlib.room.entity.UserStoredOrder).
              | Expected:
              |""".trimMargin() + _infoUserStoredOrder + """
              |
              | Found:
              |""".trimMargin() + _existingUserStoredOrder)
        }
        val _columnsUserRecommendationDiscoverSomethingNew: MutableMap<String, TableInfo.Column>
            = mutableMapOf()
        _columnsUserRecommendationDiscoverSomethingNew.put("genre", TableInfo.Column("genre", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUserRecommendationDiscoverSomethingNew.put("uid", TableInfo.Column("uid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUserRecommendationDiscoverSomethingNew.put("count", TableInfo.Column("count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // Key position 1 and nullable, the same pattern as id in user_stored_order.
        _columnsUserRecommendationDiscoverSomethingNew.put("rowid", TableInfo.Column("rowid", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysUserRecommendationDiscoverSomethingNew: MutableSet<TableInfo.ForeignKey> =
            mutableSetOf()
        val _indicesUserRecommendationDiscoverSomethingNew: MutableSet<TableInfo.Index> =
            mutableSetOf()
        val _infoUserRecommendationDiscoverSomethingNew: TableInfo = TableInfo("user_recommendation_discover_something_new",
            _columnsUserRecommendationDiscoverSomethingNew,
            _foreignKeysUserRecommendationDiscoverSomethingNew,
            _indicesUserRecommendationDiscoverSomethingNew)
        val _existingUserRecommendationDiscoverSomethingNew: TableInfo = TableInfo.read(connection,
            "user_recommendation_discover_something_new")
        if (!_infoUserRecommendationDiscoverSomethingNew.equals(_existingUserRecommendationDiscoverSomethingNew)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |user_recommendation_discover_something_new(com.zentevia.asiaplay.commonlib.room.entity.UserRecommendationDiscoverSomethingNew).
              | Expected:
              |""".trimMargin() + _infoUserRecommendationDiscoverSomethingNew + """
              |
              | Found:
              |""".trimMargin() + _existingUserRecommendationDiscoverSomethingNew)
        }
        val _columnsChannelPreview: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsChannelPreview.put("id", TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsChannelPreview.put("preview_time_second", TableInfo.Column("preview_time_second", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY))
        // No foreign keys or indices are expected, so empty sets are passed inline.
        val _infoChannelPreview: TableInfo = TableInfo("channel_preview", _columnsChannelPreview,
            mutableSetOf(), mutableSetOf())
        val _existingChannelPreview: TableInfo = TableInfo.read(connection, "channel_preview")
        if (!_infoChannelPreview.equals(_existingChannelPreview)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |channel_preview(com.zentevia.asiaplay.commonlib.room.entity.ChannelPreview).
              | Expected:
              |""".trimMargin() + _infoChannelPreview + """
              |
              | Found:
              |""".trimMargin() + _existingChannelPreview)
        }
        // Reached only after all six tables matched.
        return RoomOpenDelegate.ValidationResult(true, null)
      }
    }
    // Room drives creation, migration, validation and opening of the file through this delegate.
    return _openDelegate
  }

  /**
   * Returns an empty set because no auto-migration needs a spec class, which fits the empty list
   * from createAutoMigrations.
   */
  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
    return _autoMigrationSpecsSet
  }

  /**
   * Maps each DAO interface to the type converter classes it needs. Every list is empty, so no
   * converter has to be supplied. LinkedHashMap keeps the insertion order.
   */
  protected override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val _daoDependencies: LinkedHashMap<KClass<*>, List<KClass<*>>> = LinkedHashMap()
    _daoDependencies.put(UserPreferAudioDao::class, emptyList())
    _daoDependencies.put(UserRecommendationViewItemMediaRecordDao::class, emptyList())
    _daoDependencies.put(UserRecommendationRelatedItemMediaRecordDao::class, emptyList())
    _daoDependencies.put(UserRecommendationDao::class, emptyList())
    _daoDependencies.put(UserStoredOrderDao::class, emptyList())
    _daoDependencies.put(UserRecommendationDiscoverSomethingNewDao::class, emptyList())
    return _daoDependencies
  }

  /**
   * Four DAOs are exposed as properties and two as functions. Each form must match how
   * CommonLibRoomDatabase declares the member it overrides. Every read returns the cached instance
   * from its holder.
   */
  public override val userPreferAudioDao: UserPreferAudioDao get() = preferAudioDaoHolder.value

  public override val userRecommendationDao: UserRecommendationDao
      get() = recommendationDaoHolder.value

  public override val userRecommendationDiscoverSomethingNewDao:
      UserRecommendationDiscoverSomethingNewDao get() = discoverSomethingNewDaoHolder.value

  public override val userStoredOrderDao: UserStoredOrderDao get() = storedOrderDaoHolder.value

  public override fun userRecommendationViewItemMediaRecordDao(): UserRecommendationViewItemMediaRecordDao =
      viewItemMediaRecordDaoHolder.value

  public override fun userRecommendationRelatedItemMediaRecordDao(): UserRecommendationRelatedItemMediaRecordDao =
      relatedItemMediaRecordDaoHolder.value

  /**
   * Clears the rows of every table in TABLES through the base class. The false flag fits the
   * schema checks above, where no table declares a foreign key.
   */
  public override fun clearAllTables() {
    super.performClear(false, *TABLES)
  }

  private companion object {
    /**
     * The names follow the CREATE and DROP order. Besides the tracker, this array decides which
     * tables clearAllTables empties, so a new table must be added here as well as in
     * createAllTables, dropAllTables and onValidateSchema.
     */
    val TABLES = arrayOf("user_prefer_audio", "user_recommendation_view_item_media_record",
        "user_recommendation_related_item_media_record", "user_stored_order",
        "user_recommendation_discover_something_new", "channel_preview")
  }
}
