// Stand-in for Realm's RealmResults (part of the in-memory Realm replacement; Realm's native library
// can't load here): the live result of a query. After each commit it finds its objects again; on a
// looper thread its change listeners hear, through that looper, each commit that changed them.
package io.realm;

import android.os.Handler;
import android.os.Looper;

import java.util.Arrays;
import java.util.concurrent.CopyOnWriteArrayList;

public class RealmResults<E> extends OrderedRealmCollectionImpl<E> {
    private final RealmQuery<E> query;
    private final Handler handler;
    private final CopyOnWriteArrayList<RealmChangeListener<RealmResults<E>>> listeners = new CopyOnWriteArrayList<>();
    private Object[] notifiedValues;
    private volatile boolean loaded;

    /** An async result starts unloaded: its listeners hear once it is loaded. */
    RealmResults(Realm realm, RealmQuery<E> query, boolean async) {
        super(realm, query.evaluate());
        this.query = query;
        Looper looper = Looper.myLooper();
        this.handler = looper == null ? null : new Handler(looper);
        if (async) {
            if (handler == null) {
                throw new IllegalStateException("Async queries need a thread with a Looper.");
            }
            handler.post(this::notifyIfChanged);
        } else {
            notifiedValues = realm.store.valuesOf(rows);
            loaded = true;
        }
        realm.store.register(this);
    }

    /** The same objects in the order of fieldName. */
    public RealmResults<E> sort(String fieldName, Sort sortOrder) {
        return new RealmResults<>(realm, query.copySortedBy(fieldName, sortOrder), false);
    }

    public void addChangeListener(RealmChangeListener<RealmResults<E>> listener) {
        if (handler == null) {
            throw new IllegalStateException("Realm change listeners can only be added on a thread with a Looper.");
        }
        listeners.addIfAbsent(listener);
    }

    public void removeChangeListener(RealmChangeListener<RealmResults<E>> listener) {
        listeners.remove(listener);
    }

    public void removeAllChangeListeners() {
        listeners.clear();
    }

    /** False for an async result until it has been delivered once. */
    public boolean isLoaded() {
        return loaded;
    }

    /** Called by the store after a commit on any thread. */
    void onStoreChanged() {
        if (handler == null || handler.getLooper() == Looper.myLooper()) {
            rows = query.evaluate();
        }
        if (handler != null) {
            handler.post(this::notifyIfChanged);
        }
    }

    private void notifyIfChanged() {
        if (!isValid()) {
            return;
        }
        rows = query.evaluate();
        loaded = true;
        Object[] values = realm.store.valuesOf(rows);
        if (Arrays.deepEquals(values, notifiedValues)) {
            return;
        }
        notifiedValues = values;
        for (RealmChangeListener<RealmResults<E>> listener : listeners) {
            listener.onChange(this);
        }
    }
}
