// Stand-in for Realm (io.realm:realm-android-library, whose native library can't load under
// Robolectric; see the README): an in-memory Realm. Every instance opened with the same file name
// shares one store of managed objects for as long as the process lives; writes run in
// transactions, one at a time, which a failure rolls back; queries and their live results work on
// the stored objects.
package io.realm;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import io.realm.internal.ColumnInfo;
import io.realm.internal.RealmObjectProxy;

import java.util.Collections;
import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class Realm extends BaseRealm {
    private static final ExecutorService ASYNC_TRANSACTIONS = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "RealmAsyncTransactions");
        thread.setDaemon(true);
        return thread;
    });
    private static volatile Context applicationContext;

    private final RealmConfiguration configuration;
    final Store store;
    private volatile boolean closed;
    private boolean inTransaction;

    private Realm(RealmConfiguration configuration) {
        this.configuration = configuration;
        this.store = Store.get(configuration);
    }

    public static synchronized void init(Context context) {
        if (applicationContext == null) {
            applicationContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }
    }

    public static Realm getInstance(RealmConfiguration configuration) {
        if (applicationContext == null) {
            throw new IllegalStateException("Call `Realm.init(Context)` before calling this method.");
        }
        return new Realm(configuration);
    }

    public RealmConfiguration getConfiguration() {
        return configuration;
    }

    public RealmSchema getSchema() {
        return new RealmSchema(store);
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        checkOpen();
        return new RealmQuery<>(this, clazz);
    }

    /** A new managed object with this primary key; its class must have one, and the key must be new. */
    public <E extends RealmModel> E createObject(Class<E> clazz, Object primaryKeyValue) {
        checkOpen();
        ColumnInfo info = store.columnInfo(clazz);
        if (info.getPrimaryKey() == null) {
            throw new IllegalStateException("'" + info.getClassName() + "' has no primary key defined.");
        }
        if (store.findByPrimaryKey(info, primaryKeyValue) != null) {
            throw new IllegalArgumentException("Primary key value already exists: " + primaryKeyValue + " .");
        }
        E object = store.newObject(this, clazz);
        Store.write(info.getPrimaryKey(), object, primaryKeyValue);
        return object;
    }

    /** A managed copy of an unmanaged object; a stored object with the same primary key is an error. */
    public <E extends RealmModel> E copyToRealm(E object) {
        checkOpen();
        return configuration.getSchemaMediator().copyOrUpdate(this, object, false, new HashMap<>(), Collections.emptySet());
    }

    /** Like copyToRealm, but overwrites the stored object with the same primary key. */
    public <E extends RealmModel> E copyToRealmOrUpdate(E object) {
        checkOpen();
        return configuration.getSchemaMediator().copyOrUpdate(this, object, true, new HashMap<>(), Collections.emptySet());
    }

    /** An unmanaged copy of a managed object and of all it links to, which outlives the Realm. */
    public <E extends RealmModel> E copyFromRealm(E realmObject) {
        checkOpen();
        if (!(realmObject instanceof RealmObjectProxy) || !((RealmObjectProxy) realmObject).realmGet$proxyState().isValid()) {
            throw new IllegalArgumentException("Only valid managed objects can be copied from Realm.");
        }
        return configuration.getSchemaMediator().createDetachedCopy(realmObject, Integer.MAX_VALUE, new HashMap<>());
    }

    /** Runs the transaction and commits it; if it throws, everything it wrote is rolled back. */
    public void executeTransaction(Transaction transaction) {
        beginTransaction();
        try {
            transaction.execute(this);
            commitTransaction();
        } catch (Throwable e) {
            if (inTransaction) {
                cancelTransaction();
            }
            throw e;
        }
    }

    public void executeTransactionAsync(Transaction transaction) {
        executeTransactionAsync(transaction, null, null);
    }

    public void executeTransactionAsync(Transaction transaction, Transaction.OnSuccess onSuccess) {
        executeTransactionAsync(transaction, onSuccess, null);
    }

    /**
     * Runs the transaction on a background thread with its own Realm. Then onSuccess, or onError
     * with what the transaction threw, runs on this thread's looper if this Realm is still open.
     */
    public void executeTransactionAsync(Transaction transaction, Transaction.OnSuccess onSuccess, Transaction.OnError onError) {
        checkOpen();
        Looper looper = Looper.myLooper();
        if ((onSuccess != null || onError != null) && looper == null) {
            throw new IllegalStateException("Async transaction callbacks need a thread with a Looper.");
        }
        Handler handler = looper == null ? null : new Handler(looper);
        ASYNC_TRANSACTIONS.execute(() -> {
            Throwable failure = null;
            try (Realm background = getInstance(configuration)) {
                background.executeTransaction(transaction);
            } catch (Throwable e) {
                failure = e;
            }
            if (failure != null && onError == null) {
                Log.e("Realm", "Async transaction failed", failure);
            }
            Throwable error = failure;
            if (handler != null && (error == null ? onSuccess != null : onError != null)) {
                handler.post(() -> {
                    if (closed) {
                        return;
                    }
                    if (error == null) {
                        onSuccess.onSuccess();
                    } else {
                        onError.onError(error);
                    }
                });
            }
        });
    }

    void beginTransaction() {
        checkOpen();
        store.begin();
        inTransaction = true;
    }

    void commitTransaction() {
        inTransaction = false;
        store.commit();
    }

    void cancelTransaction() {
        inTransaction = false;
        store.cancel();
    }

    public boolean isClosed() {
        return closed;
    }

    /** An open transaction of this instance is rolled back. */
    @Override
    public void close() {
        if (inTransaction) {
            cancelTransaction();
        }
        closed = true;
    }

    void checkOpen() {
        if (closed) {
            throw new IllegalStateException("This Realm instance has already been closed, making it unusable.");
        }
    }

    public interface Transaction {
        void execute(Realm realm);

        interface OnSuccess {
            void onSuccess();
        }

        interface OnError {
            void onError(Throwable error);
        }
    }
}
