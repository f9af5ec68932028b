/*
 * Insert, select, delete and both trims each prepare one statement on the caller's connection
 * through the private use helper, bind values by position, step it and close it. Select steps once
 * per row; the others step once. Clear runs its SQL through execSQL. The table name is written
 * into the SQL text rather than bound, since SQLite binds only values and not identifiers.
 */
package com.zentevia.asiaplay.commonlib.room.dao

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import androidx.sqlite.execSQL

/**
 * The statements the two recommendation record tables share: both hold (resource_id,
 * last_happened) with resource_id as the key.
 */
internal object MediaRecordStatements {
    const val VIEW_TABLE = "user_recommendation_view_item_media_record"
    const val RELATED_TABLE = "user_recommendation_related_item_media_record"

    /**
     * Closing in finally releases the statement even when a bind, step or the block throws. The
     * block's result is returned.
     */
    private inline fun <R> SQLiteConnection.use(sql: String, block: (SQLiteStatement) -> R): R {
        val statement = prepare(sql)
        try {
            return block(statement)
        } finally {
            statement.close()
        }
    }

    /** A conflicting resource_id is replaced, so adding an id again moves it to the new time. */
    fun insert(connection: SQLiteConnection, table: String, resourceId: String, lastHappened: Long) {
        connection.use("INSERT OR REPLACE INTO `$table` (`resource_id`,`last_happened`) VALUES (?,?)") {
            it.bindText(1, resourceId)
            it.bindLong(2, lastHappened)
            it.step()
        }
    }

    /** Newest first; in SQLite a negative limit means no limit. */
    fun <T> select(connection: SQLiteConnection, table: String, limit: Int?, since: Long?, make: (Long, String) -> T): List<T> {
        // The >= keeps a row whose last_happened equals since.
        val where = if (since != null) " WHERE last_happened>= ?" else ""
        return connection.use("SELECT * FROM $table$where order by last_happened DESC limit ?") {
            // Placeholders are numbered from 1. With since null, the limit is bound at 1;
            // otherwise since takes 1 and the limit 2.
            var index = 1
            if (since != null) it.bindLong(index++, since)
            // A null limit binds -1, so every row comes back. For example, limit 20 with since
            // 1000 binds 1000, then 20.
            it.bindLong(index, (limit ?: -1).toLong())
            // SELECT * fixes no column order, so the indexes are looked up by name; a missing
            // column throws.
            val resourceIdIndex = getColumnIndexOrThrow(it, "resource_id")
            val lastHappenedIndex = getColumnIndexOrThrow(it, "last_happened")
            val result = ArrayList<T>()
            while (it.step()) {
                result.add(make(it.getLong(lastHappenedIndex), it.getText(resourceIdIndex)))
            }
            result
        }
    }

    fun delete(connection: SQLiteConnection, table: String, resourceId: String) {
        connection.use("DELETE FROM $table WHERE resource_id = ?") {
            it.bindText(1, resourceId)
            it.step()
        }
    }

    /** Keeps the [limit] newest rows; 0 removes all, a negative limit none. */
    fun trimBySize(connection: SQLiteConnection, table: String, limit: Int) {
        // The subquery picks the ids of the limit newest rows. For example, with 5 rows and limit
        // 3, the 2 oldest are deleted. Rows sharing last_happened at the cut have no set order.
        connection.use("DELETE FROM $table WHERE resource_id NOT IN (SELECT resource_id FROM $table ORDER BY last_happened DESC limit ?)") {
            it.bindLong(1, limit.toLong())
            it.step()
        }
    }

    fun trimByTime(connection: SQLiteConnection, table: String, before: Long) {
        // The < keeps a row stamped exactly at before.
        connection.use("DELETE FROM $table WHERE last_happened < ?") {
            it.bindLong(1, before)
            it.step()
        }
    }

    fun clear(connection: SQLiteConnection, table: String) {
        connection.execSQL("DELETE FROM $table")
    }
}
