/*
 * Defines a two-table SQLite schema for a SchemaCallback base class. It creates and drops the
 * user_behavior and rating_remind tables and records a schema identity hash in room_master_table.
 * To validate an existing database, it compares each table's expected column layout with what
 * TableSchema.Reader reads from the connection. The constructor passes version 2 and two hash
 * strings to the superclass. Validation stops at the first table that does not match and returns a
 * failure message showing both layouts.
 */
package unnamed;

import com.zentevia.asiaplay.room.AppRoomDatabase_Impl;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import kotlin.jvm.internal.Intrinsics;
import androidx.room.util.DBUtil;

public final class AppDatabaseOpenDelegate extends SchemaCallback {
    public final AppRoomDatabase_Impl database;

    public AppDatabaseOpenDelegate(AppRoomDatabase_Impl database) {
        // The first hash is the same literal that onCreateTables writes into room_master_table, so
        // the two have to change together.
        super(2, "81b1777a8f536d2fdeee95cae49623cd", "01dbe885d238d8825d76f0dcb62540d8");
        this.database = database;
    }

    @Override // unnamed.SchemaCallback
    public final void onCreateTables(DbConnection connection) {
        Intrinsics.checkNotNullParameter(connection, "connection");
        // The composite primary key allows one row per distinct uid and behaviorTag pair, so
        // inserting the same pair again is a constraint conflict.
        GqlMiscCallback.executeSql(connection, "CREATE TABLE IF NOT EXISTS `user_behavior` (`uid` TEXT NOT NULL, `behaviorTag` TEXT NOT NULL, PRIMARY KEY(`uid`, `behaviorTag`))");
        // beginHappenDate is the only nullable column, and the complete column is stored as an
        // INTEGER.
        GqlMiscCallback.executeSql(connection, "CREATE TABLE IF NOT EXISTS `rating_remind` (`uid` TEXT NOT NULL, `remindCount` INTEGER NOT NULL, `lastHappenVersion` INTEGER NOT NULL, `beginHappenDate` TEXT, `complete` INTEGER NOT NULL, PRIMARY KEY(`uid`))");
        GqlMiscCallback.executeSql(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on the fixed id 42 keeps a single row that is overwritten if creation
        // runs again.
        GqlMiscCallback.executeSql(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '81b1777a8f536d2fdeee95cae49623cd')");
    }

    @Override // unnamed.SchemaCallback
    public final void onDropTables(DbConnection connection) {
        Intrinsics.checkNotNullParameter(connection, "connection");
        // Only the two entity tables are dropped, and room_master_table is left in place.
        GqlMiscCallback.executeSql(connection, "DROP TABLE IF EXISTS `user_behavior`");
        GqlMiscCallback.executeSql(connection, "DROP TABLE IF EXISTS `rating_remind`");
    }

    @Override // unnamed.SchemaCallback
    public final void onOpenSchema(DbConnection connection) {
        Intrinsics.checkNotNullParameter(connection, "connection");
    }

    @Override // unnamed.SchemaCallback
    public final void onUpgradeSchema(DbConnection connection) {
        Intrinsics.checkNotNullParameter(connection, "connection");
        // Hands the connection to the database object's onConnectionOpened, while the open and
        // downgrade hooks do nothing beyond their null check.
        this.database.onConnectionOpened(connection);
    }

    @Override // unnamed.SchemaCallback
    public final void onDowngradeSchema(DbConnection connection) {
        Intrinsics.checkNotNullParameter(connection, "connection");
    }

    @Override // unnamed.SchemaCallback
    public final void onPostMigrate(DbConnection connection) {
        Intrinsics.checkNotNullParameter(connection, "connection");
        DBUtil.dropFtsSyncTriggers(connection);
    }

    @Override // unnamed.SchemaCallback
    public final SchemaCallback.ValidationResult validateSchema(DbConnection connection) {
        Intrinsics.checkNotNullParameter(connection, "connection");
        Map linkedHashMap = new LinkedHashMap();
        // The first number follows the primary key position (1 for uid, 2 for behaviorTag,
        // matching PRIMARY KEY(uid, behaviorTag)), and the last boolean follows NOT NULL.
        linkedHashMap.put("uid", new TableSchema.Column(1, 1, "uid", "TEXT", null, true));
        linkedHashMap.put("behaviorTag", new TableSchema.Column(2, 1, "behaviorTag", "TEXT", null, true));
        TableSchema tableInfo = new TableSchema("user_behavior", linkedHashMap, new LinkedHashSet(), new LinkedHashSet());
        TableSchema tableInfoRead = TableSchema.Reader.read(connection, "user_behavior");
        // On a mismatch, the message names the table and its entity class and prints the expected
        // layout and then the found one; the second table is not checked.
        if (!tableInfo.equals(tableInfoRead)) {
            return new SchemaCallback.ValidationResult("user_behavior(com.zentevia.asiaplay.room.entity.UserBehavior).\n Expected:\n" + tableInfo + "\n Found:\n" + tableInfoRead, false);
        }
        Map linkedHashMap2 = new LinkedHashMap();
        linkedHashMap2.put("uid", new TableSchema.Column(1, 1, "uid", "TEXT", null, true));
        // Non-key columns carry 0 in the first position, and beginHappenDate is the only column
        // with false, matching its nullable declaration.
        linkedHashMap2.put("remindCount", new TableSchema.Column(0, 1, "remindCount", "INTEGER", null, true));
        linkedHashMap2.put("lastHappenVersion", new TableSchema.Column(0, 1, "lastHappenVersion", "INTEGER", null, true));
        linkedHashMap2.put("beginHappenDate", new TableSchema.Column(0, 1, "beginHappenDate", "TEXT", null, false));
        linkedHashMap2.put("complete", new TableSchema.Column(0, 1, "complete", "INTEGER", null, true));
        TableSchema tableInfo2 = new TableSchema("rating_remind", linkedHashMap2, new LinkedHashSet(), new LinkedHashSet());
        TableSchema tableInfoRead2 = TableSchema.Reader.read(connection, "rating_remind");
        if (!tableInfo2.equals(tableInfoRead2)) {
            return new SchemaCallback.ValidationResult("rating_remind(com.zentevia.asiaplay.room.entity.RatingRemind).\n Expected:\n" + tableInfo2 + "\n Found:\n" + tableInfoRead2, false);
        }
        // This is reached only when both tables match, and a null message paired with true means
        // success.
        return new SchemaCallback.ValidationResult(null, true);
    }
}
