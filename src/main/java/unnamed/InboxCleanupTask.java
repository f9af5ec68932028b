/*
 * Callable that deletes the one inbox row matching both the given message id and the holder's
 * current user id, and always returns null.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import java.util.concurrent.Callable;

/**
 * Asynchronous task that deletes a message from the inbox database
 */
public final class InboxCleanupTask implements Callable {
    public final ListenerHolder store;
    public final String messageId;

    public InboxCleanupTask(ListenerHolder store, String messageId) {
        this.store = store;
        this.messageId = messageId;
    }

    @Override
    public Object call() throws Exception {
        ListenerHolder store = this.store;
        LocalDatabase helper = store.database;
        String messageId = this.messageId;
        String messageUser = store.userId;

        // Locking on the shared database object serialises this delete with other code that
        // synchronises on it; the user id was read before taking the lock.
        synchronized (helper) {
            // With a null message id or no current user, nothing is deleted.
            if (messageId != null && messageUser != null) {
                String inboxTableName = DatabaseTable.INBOX_MESSAGES.getTableName();
                try {
                    SQLiteDatabase database = helper.dbHelper.getWritableDatabase();
                    String whereClause = "_id = ? AND messageUser = ?";
                    String[] whereArgs = new String[] {messageId, messageUser};
                    // Matching on messageUser as well leaves another user's row with the same id
                    // untouched; no matching row is not an error.
                    database.delete(inboxTableName, whereClause, whereArgs);
                } catch (SQLiteException sQLException) {
                    helper.logger.verbose("Error removing stale records from " + inboxTableName, sQLException);
                }
            }
        }
        return null;
    }
}
