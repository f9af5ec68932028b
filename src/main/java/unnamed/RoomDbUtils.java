/*
 * Static Room database helpers, plus three shared instances that act as an event logger, a remote
 * request consumer and an integer supplier. The trigger helper reads all trigger names first and
 * drops the FTS sync ones afterwards. The transaction and query helpers check the thread and
 * transaction state before touching the database.
 */
package unnamed;

import android.database.Cursor;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;

import java.util.List;
import java.util.ListIterator;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

public final class RoomDbUtils implements RemoteBiConsumer, BundleEventLogger, ValueSupplier2 {
    public static final RoomDbUtils INSTANCE_A;
    public static final RoomDbUtils INSTANCE_B;
    public static final RoomDbUtils INSTANCE_C;

    /**
     * Names are collected and the statement closed before any DROP runs, so the cursor over
     * sqlite_master is no longer open while the schema changes.
     */
    public static final void dropFtsSyncTriggers(SQLiteConnection connection) {
        Intrinsics.checkNotNullParameter(connection, "connection");
        ListBuilder triggerNames = CountryListKt.createListBuilder();
        Statement statement = connection.prepare("SELECT name FROM sqlite_master WHERE type = 'trigger'");
        try {
            while (statement.step()) {
                triggerNames.add(statement.getText(0));
            }
            Unit unit = Unit.INSTANCE;
        } catch (Throwable th) {
            try {
                throw th;
            } finally {
                // On failure the statement is closed with the throwable passed along, and the
                // original throwable is then rethrown.
                ResourceHelper.closeQuietly(statement, th);
            }
        }
        ResourceHelper.closeQuietly(statement, null);
        ListIterator listIterator = CountryListKt.build(triggerNames).listIterator(0);
        while (true) {
            ListBuilder.BuilderIterator iterator = (ListBuilder.BuilderIterator) listIterator;
            if (!iterator.hasNext()) {
                return;
            }
            String name = (String) iterator.next();
            // Only triggers whose names begin with room_fts_content_sync_ are dropped, and IF
            // EXISTS keeps the drop from failing if one is already gone.
            if (StringUtils.startsWith(name, "room_fts_content_sync_", false)) {
                GqlMiscCallback.executeSql(connection, "DROP TRIGGER IF EXISTS ".concat(name));
            }
        }
    }

    /**
     * Blocks the calling thread until the coroutine running the block finishes, and passes the
     * read-only and in-transaction flags through to it.
     */
    public static final Object runInTransaction(Database2 database, boolean readOnly, boolean inTransaction, Callback block) {
        Intrinsics.checkNotNullParameter(database, "db");
        // Both assertions run before any database work, so a call from the main thread or from
        // inside a suspending transaction fails early.
        database.assertNotMainThread();
        database.assertNotSuspendingTransaction();
        return BlockingRunner.runBlocking(new PerformBlockingCoroutine(null, block, database, inTransaction, readOnly));
    }

    public static final Cursor query(Database2 database, SqlQuery query) {
        Intrinsics.checkNotNullParameter(database, "db");
        database.assertNotMainThread();
        database.assertNotSuspendingTransaction();
        // Queries through the open helper's writable database and returns the open cursor, which
        // the caller must close.
        return database.getOpenHelper().getWritableDatabase().query(query);
    }

    @Override
    public void logEvent(Bundle bundle) {
        // Level 3 is Log.DEBUG, so the message appears only when debug logging is enabled for that
        // tag; the bundle itself is ignored.
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Skipping logging Crashlytics event to Firebase, no Firebase Analytics", null);
        }
    }

    @Override 
    public void accept(Object client, Object taskSource) throws RemoteException {
        BaseServiceClient serviceClient = (RemoteServiceClient) client;
        TaskCompletion completion = (TaskCompletion) taskSource;
        EventLogger2 eventLogger2 = ClientFeatures.CLIENT_FEATURE;
        ((RemoteService) serviceClient.getService()).sendRequest();
        // The task completes with a null result once the request has been sent.
        completion.setResult(null);
    }

    @Override 
    public Object get() {
        List flags = FlagRegistry.FLAGS;
        // Narrows the long flag to int, so out-of-range values wrap; for example, 4294967297
        // becomes 1.
        return Integer.valueOf((int) LongFlagSource.INSTANCE.get().longValue());
    }

    static {
        INSTANCE_A = new RoomDbUtils();
        INSTANCE_B = new RoomDbUtils();
        INSTANCE_C = new RoomDbUtils();
    }
}
