package com.zentevia.asiaplay.commonlib.room

import com.zentevia.asiaplay.commonlib.room.dao.UserPreferAudioDao
import com.zentevia.asiaplay.commonlib.room.dao.UserPreferAudioDao_Impl
import com.zentevia.asiaplay.commonlib.room.dao.UserRecommendationDao
import com.zentevia.asiaplay.commonlib.room.dao.UserRecommendationDao_Impl
import com.zentevia.asiaplay.commonlib.room.dao.UserRecommendationDiscoverSomethingNewDao
import com.zentevia.asiaplay.commonlib.room.dao.UserRecommendationDiscoverSomethingNewDao_Impl
import com.zentevia.asiaplay.commonlib.room.dao.UserRecommendationRelatedItemMediaRecordDao
import com.zentevia.asiaplay.commonlib.room.dao.UserRecommendationViewItemMediaRecordDao
import com.zentevia.asiaplay.commonlib.room.dao.UserStoredOrderDao
import com.zentevia.asiaplay.commonlib.room.dao.UserStoredOrderDao_Impl

import kotlin.reflect.KClass

import unnamed.a8a
import unnamed.ag4
import unnamed.ep8
import unnamed.hl7
import unnamed.j94
import unnamed.wj7
import unnamed.xj7
import unnamed.yr

@Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST", "LocalVariableName", "REDUNDANT_PROJECTION", "ReplaceGetOrSet", "RedundantVisibilityModifier", "REDUNDANT_CALLABLE_MODIFIER", "ReplaceWithOperatorAssignment", "REDUNDANT_ELSE_IN_WHEN", "UNUSED_ANONYMOUS_PARAMETER", "FunctionName")
class CommonLibRoomDatabase_Impl : CommonLibRoomDatabase() {
  /**
   * lazy uses a synchronized initializer by default, so each DAO is built once on first use and
   * the same instance is returned afterwards, even across threads.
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

  /**
   * The argument is ignored and a fresh empty list is returned on every call.
   */
  public override fun d(autoMigrationSpecs: LinkedHashMap<*, *>): List<Any> = mutableListOf()

  public override fun e(): j94 {
    val shadowTablesMap = mutableMapOf<String, String>()
    val viewTables = mutableMapOf<String, Set<String>>()
    // These five names are the same tables created and dropped in the open delegate. A table added
    // there must also be listed here.
    return j94(this, shadowTablesMap, viewTables, "user_prefer_audio",
        "user_recommendation_view_item_media_record",
        "user_recommendation_related_item_media_record", "user_stored_order",
        "user_recommendation_discover_something_new")
  }

  public override fun f(): xj7 {
    // The first hash string must stay identical to the one written into room_master_table in the
    // create step. The second string is not inserted anywhere in this class.
    val _openDelegate: xj7 = object : wj7(4,
        "28daeedf8e01a00bab8d2192c1cd3774", "dc069104f95c383e3c26ee4d8f6b2e2c") {
      // Creates every table and stores the identity hash in room_master_table
      public override fun a(connection: hl7) {
        // The composite key allows one row per uid and resource_id pair. A second insert for the
        // same pair conflicts unless the insert asks for replace.
        yr.a(connection, "CREATE TABLE IF NOT EXISTS `user_prefer_audio` (`uid` TEXT NOT NULL, `resource_id` TEXT NOT NULL, `language` TEXT NOT NULL, PRIMARY KEY(`uid`, `resource_id`))")
        yr.a(connection, "CREATE TABLE IF NOT EXISTS `user_recommendation_view_item_media_record` (`resource_id` TEXT NOT NULL, `last_happened` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`resource_id`))")
        yr.a(connection, "CREATE TABLE IF NOT EXISTS `user_recommendation_related_item_media_record` (`resource_id` TEXT NOT NULL, `last_happened` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`resource_id`))")
        // Inserting null for id lets SQLite assign the next id, and AUTOINCREMENT keeps ids from
        // being reused after deletes. created_at takes the CURRENT_TIMESTAMP default when an
        // insert leaves it out.
        yr.a(connection, "CREATE TABLE IF NOT EXISTS `user_stored_order` (`status` TEXT NOT NULL, `uid` TEXT NOT NULL, `cp_order_id` TEXT, `cp_price_plan_key` TEXT, `cp_price_plan_purchase_type` TEXT, `cp_payment_method_id` TEXT, `cp_program_id` TEXT, `billing_purchase_order_id` TEXT NOT NULL, `billing_purchase_token` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT, `created_at` INTEGER NOT NULL DEFAULT CURRENT_TIMESTAMP)")
        // Declaring a column named `rowid` as INTEGER PRIMARY KEY ties it to SQLite's own rowid.
        // uid is the only nullable column in this table.
        yr.a(connection, "CREATE TABLE IF NOT EXISTS `user_recommendation_discover_something_new` (`genre` TEXT NOT NULL, `uid` TEXT, `count` INTEGER NOT NULL, `rowid` INTEGER PRIMARY KEY AUTOINCREMENT)")
        yr.a(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // The fixed id 42 and INSERT OR REPLACE keep room_master_table at one row, so running this
        // again overwrites the stored hash instead of adding a second row.
        yr.a(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '28daeedf8e01a00bab8d2192c1cd3774')")
      }

      public override fun c(connection: hl7) {
      }

      public override fun f(connection: hl7) {
        a8a.b(connection)
      }

      public override fun e(connection: hl7) {
      }

      public override fun d(connection: hl7) {
        this@CommonLibRoomDatabase_Impl.r(connection)
      }

      // Drops every table
      public override fun b(connection: hl7) {
        // room_master_table is not dropped here, so the stored identity hash is kept.
        yr.a(connection, "DROP TABLE IF EXISTS `user_prefer_audio`")
        yr.a(connection, "DROP TABLE IF EXISTS `user_recommendation_view_item_media_record`")
        yr.a(connection, "DROP TABLE IF EXISTS `user_recommendation_related_item_media_record`")
        yr.a(connection, "DROP TABLE IF EXISTS `user_stored_order`")
        yr.a(connection, "DROP TABLE IF EXISTS `user_recommendation_discover_something_new`")
      }

      // Compares the schema of each table with the expected one
      public override fun g(connection: hl7): wj7.a {
        // Each expected column map must change together with its CREATE statement. A column, type,
        // default or nullability that differs in only one of them makes this check fail.
        val _columnsUserPreferAudio: MutableMap<String, ep8.a> = mutableMapOf()
        // The leading number tracks the column's place in the PRIMARY KEY. uid is 1 and
        // resource_id is 2, matching PRIMARY KEY(`uid`, `resource_id`), and columns outside the
        // key use 0. The last argument mirrors NOT NULL in the CREATE statement.
        _columnsUserPreferAudio.put("uid", ep8.a(1, 1, "uid", "TEXT", null, true))
        _columnsUserPreferAudio.put("resource_id", ep8.a(2, 1, "resource_id", "TEXT", null,
            true))
        _columnsUserPreferAudio.put("language", ep8.a(0, 1, "language", "TEXT", null, true))
        val _foreignKeysUserPreferAudio: MutableSet<Any> = mutableSetOf()
        val _indicesUserPreferAudio: MutableSet<Any> = mutableSetOf()
        val _infoUserPreferAudio: ep8 = ep8("user_prefer_audio", _columnsUserPreferAudio,
            _foreignKeysUserPreferAudio, _indicesUserPreferAudio)
        val _existingUserPreferAudio: ep8 = ep8.b.a(connection, "user_prefer_audio")
        // Checks stop at the first table that differs, so only that table's Expected and Found
        // text is returned and tables after it are not examined.
        if (!_infoUserPreferAudio.equals(_existingUserPreferAudio)) {
          return wj7.a("""
              |user_prefer_audio(com.zentevia.asiaplay.commonlib.room.entity.UserPreferAudio).
              | Expected:
              |""".trimMargin() + _infoUserPreferAudio + """
              |
              | Found:
              |""".trimMargin() + _existingUserPreferAudio, false)
        }
        val _columnsUserRecommendationViewItemMediaRecord: MutableMap<String, ep8.a> =
            mutableMapOf()
        _columnsUserRecommendationViewItemMediaRecord.put("resource_id",
            ep8.a(1, 1, "resource_id", "TEXT", null, true))
        _columnsUserRecommendationViewItemMediaRecord.put("last_happened",
            ep8.a(0, 1, "last_happened", "INTEGER", "0", true))
        val _foreignKeysUserRecommendationViewItemMediaRecord: MutableSet<Any> =
            mutableSetOf()
        val _indicesUserRecommendationViewItemMediaRecord: MutableSet<Any> =
            mutableSetOf()
        val _infoUserRecommendationViewItemMediaRecord: ep8 = ep8("user_recommendation_view_item_media_record",
            _columnsUserRecommendationViewItemMediaRecord,
            _foreignKeysUserRecommendationViewItemMediaRecord,
            _indicesUserRecommendationViewItemMediaRecord)
        val _existingUserRecommendationViewItemMediaRecord: ep8 = ep8.b.a(connection,
            "user_recommendation_view_item_media_record")
        if (!_infoUserRecommendationViewItemMediaRecord.equals(_existingUserRecommendationViewItemMediaRecord)) {
          return wj7.a("""
              |user_recommendation_view_item_media_record(com.zentevia.asiaplay.commonlib.room.entity.UserRecommendationViewItemMediaRecord).
              | Expected:
              |""".trimMargin() + _infoUserRecommendationViewItemMediaRecord + """
              |
              | Found:
              |""".trimMargin() + _existingUserRecommendationViewItemMediaRecord, false)
        }
        val _columnsUserRecommendationRelatedItemMediaRecord: MutableMap<String,
            ep8.a> = mutableMapOf()
        _columnsUserRecommendationRelatedItemMediaRecord.put("resource_id",
            ep8.a(1, 1, "resource_id", "TEXT", null, true))
        _columnsUserRecommendationRelatedItemMediaRecord.put("last_happened",
            ep8.a(0, 1, "last_happened", "INTEGER", "0", true))
        val _foreignKeysUserRecommendationRelatedItemMediaRecord: MutableSet<Any> =
            mutableSetOf()
        val _indicesUserRecommendationRelatedItemMediaRecord: MutableSet<Any> =
            mutableSetOf()
        val _infoUserRecommendationRelatedItemMediaRecord: ep8 = ep8("user_recommendation_related_item_media_record",
            _columnsUserRecommendationRelatedItemMediaRecord,
            _foreignKeysUserRecommendationRelatedItemMediaRecord,
            _indicesUserRecommendationRelatedItemMediaRecord)
        val _existingUserRecommendationRelatedItemMediaRecord: ep8 = ep8.b.a(connection,
            "user_recommendation_related_item_media_record")
        if (!_infoUserRecommendationRelatedItemMediaRecord.equals(_existingUserRecommendationRelatedItemMediaRecord)) {
          return wj7.a("""
              |user_recommendation_related_item_media_record(com.zentevia.asiaplay.commonlib.room.entity.UserRecommendationRelatedItemMediaRecord).
              | Expected:
              |""".trimMargin() + _infoUserRecommendationRelatedItemMediaRecord + """
              |
              | Found:
              |""".trimMargin() + _existingUserRecommendationRelatedItemMediaRecord, false)
        }
        val _columnsUserStoredOrder: MutableMap<String, ep8.a> = mutableMapOf()
        _columnsUserStoredOrder.put("status", ep8.a(0, 1, "status", "TEXT", null, true))
        _columnsUserStoredOrder.put("uid", ep8.a(0, 1, "uid", "TEXT", null, true))
        _columnsUserStoredOrder.put("cp_order_id", ep8.a(0, 1, "cp_order_id", "TEXT", null,
            false))
        _columnsUserStoredOrder.put("cp_price_plan_key", ep8.a(0, 1, "cp_price_plan_key",
            "TEXT", null, false))
        _columnsUserStoredOrder.put("cp_price_plan_purchase_type",
            ep8.a(0, 1, "cp_price_plan_purchase_type", "TEXT", null, false))
        _columnsUserStoredOrder.put("cp_payment_method_id", ep8.a(0, 1, "cp_payment_method_id",
            "TEXT", null, false))
        _columnsUserStoredOrder.put("cp_program_id", ep8.a(0, 1, "cp_program_id", "TEXT", null,
            false))
        _columnsUserStoredOrder.put("billing_purchase_order_id",
            ep8.a(0, 1, "billing_purchase_order_id", "TEXT", null, true))
        _columnsUserStoredOrder.put("billing_purchase_token",
            ep8.a(0, 1, "billing_purchase_token", "TEXT", null, true))
        // id is declared without NOT NULL, so its last argument is false. It still gets a value
        // because INTEGER PRIMARY KEY makes it an alias of the SQLite rowid.
        _columnsUserStoredOrder.put("id", ep8.a(1, 1, "id", "INTEGER", null, false))
        // The default is compared as the text CURRENT_TIMESTAMP, as written in the CREATE
        // statement, not as an evaluated time.
        _columnsUserStoredOrder.put("created_at", ep8.a(0, 1, "created_at", "INTEGER",
            "CURRENT_TIMESTAMP", true))
        val _foreignKeysUserStoredOrder: MutableSet<Any> = mutableSetOf()
        val _indicesUserStoredOrder: MutableSet<Any> = mutableSetOf()
        val _infoUserStoredOrder: ep8 = ep8("user_stored_order", _columnsUserStoredOrder,
            _foreignKeysUserStoredOrder, _indicesUserStoredOrder)
        val _existingUserStoredOrder: ep8 = ep8.b.a(connection, "user_stored_order")
        if (!_infoUserStoredOrder.equals(_existingUserStoredOrder)) {
          return wj7.a("""
              |user_stored_order(com.zentevia.asiaplay.commonlib.room.entity.UserStoredOrder).
              | Expected:
              |""".trimMargin() + _infoUserStoredOrder + """
              |
              | Found:
              |""".trimMargin() + _existingUserStoredOrder, false)
        }
        val _columnsUserRecommendationDiscoverSomethingNew: MutableMap<String, ep8.a>
            = mutableMapOf()
        _columnsUserRecommendationDiscoverSomethingNew.put("genre", ep8.a(0, 1, "genre", "TEXT",
            null, true))
        _columnsUserRecommendationDiscoverSomethingNew.put("uid", ep8.a(0, 1, "uid", "TEXT",
            null, false))
        _columnsUserRecommendationDiscoverSomethingNew.put("count", ep8.a(0, 1, "count",
            "INTEGER", null, true))
        _columnsUserRecommendationDiscoverSomethingNew.put("rowid", ep8.a(1, 1, "rowid",
            "INTEGER", null, false))
        val _foreignKeysUserRecommendationDiscoverSomethingNew: MutableSet<Any> =
            mutableSetOf()
        val _indicesUserRecommendationDiscoverSomethingNew: MutableSet<Any> =
            mutableSetOf()
        val _infoUserRecommendationDiscoverSomethingNew: ep8 = ep8("user_recommendation_discover_something_new",
            _columnsUserRecommendationDiscoverSomethingNew,
            _foreignKeysUserRecommendationDiscoverSomethingNew,
            _indicesUserRecommendationDiscoverSomethingNew)
        val _existingUserRecommendationDiscoverSomethingNew: ep8 = ep8.b.a(connection,
            "user_recommendation_discover_something_new")
        if (!_infoUserRecommendationDiscoverSomethingNew.equals(_existingUserRecommendationDiscoverSomethingNew)) {
          return wj7.a("""
              |user_recommendation_discover_something_new(com.zentevia.asiaplay.commonlib.room.entity.UserRecommendationDiscoverSomethingNew).
              | Expected:
              |""".trimMargin() + _infoUserRecommendationDiscoverSomethingNew + """
              |
              | Found:
              |""".trimMargin() + _existingUserRecommendationDiscoverSomethingNew, false)
        }
        // Reached only after all five tables matched.
        return wj7.a(null, true)
      }
    }
    return _openDelegate
  }

  public override fun k(): Set<ag4<Any>> {
    // A new empty set is returned on every call, so there are no auto-migration specs.
    val _autoMigrationSpecsSet: MutableSet<ag4<Any>> = mutableSetOf()
    return _autoMigrationSpecsSet
  }

  public override fun m(): LinkedHashMap<KClass<*>, List<KClass<*>>> {
    // LinkedHashMap keeps insertion order, so the DAO classes come back in the order listed. Each
    // one maps to an empty dependency list.
    val _daoDependencies: LinkedHashMap<KClass<*>, List<KClass<*>>> = LinkedHashMap()
    _daoDependencies.put(UserPreferAudioDao::class, emptyList())
    _daoDependencies.put(UserRecommendationViewItemMediaRecordDao::class, emptyList())
    _daoDependencies.put(UserRecommendationRelatedItemMediaRecordDao::class, emptyList())
    _daoDependencies.put(UserRecommendationDao::class, emptyList())
    _daoDependencies.put(UserStoredOrderDao::class, emptyList())
    _daoDependencies.put(UserRecommendationDiscoverSomethingNewDao::class, emptyList())
    return _daoDependencies
  }

  public override fun getUserPreferAudioDao(): UserPreferAudioDao = preferAudioDaoHolder.value

  public override fun getUserRecommendationDao(): UserRecommendationDao =
      recommendationDaoHolder.value

  public override fun getUserRecommendationDiscoverSomethingNewDao():
      UserRecommendationDiscoverSomethingNewDao = discoverSomethingNewDaoHolder.value

  public override fun getUserStoredOrderDao(): UserStoredOrderDao = storedOrderDaoHolder.value
}
