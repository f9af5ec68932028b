// Stand-in for Realm's ProxyState (part of the in-memory Realm replacement): what a managed object
// is bound to (its store and row) and the change listeners registered on it.
package io.realm;

import android.os.Handler;
import android.os.Looper;

import io.realm.internal.ColumnInfo;
import io.realm.internal.Row;

import java.util.Arrays;
import java.util.concurrent.CopyOnWriteArrayList;

public final class ProxyState<E extends RealmModel> {
    private final E model;
    private final Store store;
    private final Row row;
    private final ColumnInfo columnInfo;
    private final CopyOnWriteArrayList<RealmChangeListener<E>> listeners = new CopyOnWriteArrayList<>();
    private Handler handler;
    private Object[] notifiedValues;
    private boolean notifiedDeletion;

    public ProxyState(E model, BaseRealm.RealmObjectContext context) {
        this.model = model;
        this.store = ((Realm) context.getRealm()).store;
        this.row = context.getRow();
        this.columnInfo = context.getColumnInfo();
    }

    Store getStore() {
        return store;
    }

    public Row getRow() {
        return row;
    }

    public ColumnInfo getColumnInfo() {
        return columnInfo;
    }

    boolean isValid() {
        return row.isValid();
    }

    /**
     * Realm rejects a null listener and a call from any thread but that of the object's Realm. No
     * such check is made here. The handler comes from the looper of whichever thread adds the
     * first listener.
     */
    void addListener(RealmChangeListener<E> listener) {
        Looper looper = Looper.myLooper();
        if (looper == null) {
            throw new IllegalStateException("Realm change listeners can only be added on a thread with a Looper.");
        }
        if (listeners.isEmpty()) {
            handler = new Handler(looper);
            notifiedValues = store.valuesOf(model, 1);
            notifiedDeletion = false;
            store.watch(this);
        }
        listeners.addIfAbsent(listener);
    }

    void removeListener(RealmChangeListener<?> listener) {
        listeners.remove(listener);
        if (listeners.isEmpty()) {
            store.unwatch(this);
        }
    }

    void removeAllListeners() {
        listeners.clear();
        store.unwatch(this);
    }

    /** After a commit: tells the listeners, on their looper, if the object changed or was deleted. */
    void onStoreChanged() {
        handler.post(() -> {
            if (!row.isValid()) {
                if (notifiedDeletion) {
                    return;
                }
                notifiedDeletion = true;
            } else {
                Object[] values = store.valuesOf(model, 1);
                if (Arrays.deepEquals(values, notifiedValues)) {
                    return;
                }
                notifiedValues = values;
            }
            for (RealmChangeListener<E> listener : listeners) {
                listener.onChange(model);
            }
        });
    }
}
