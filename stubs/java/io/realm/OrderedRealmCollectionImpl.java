// Stand-in for Realm's OrderedRealmCollectionImpl (part of the in-memory Realm replacement): the
// ordered objects a query found.
package io.realm;

import io.realm.internal.RealmObjectProxy;

import java.util.AbstractList;
import java.util.Collections;
import java.util.List;

public abstract class OrderedRealmCollectionImpl<E> extends AbstractList<E> {
    final Realm realm;
    volatile List<E> rows;

    OrderedRealmCollectionImpl(Realm realm, List<E> rows) {
        this.realm = realm;
        this.rows = rows;
    }

    @Override
    public E get(int location) {
        return rows.get(location);
    }

    @Override
    public int size() {
        return rows.size();
    }

    /** Valid while the Realm it came from is open. */
    public boolean isValid() {
        return !realm.isClosed();
    }

    /** Deletes every object found from the Realm; needs a write transaction. False when there was none. */
    public boolean deleteAllFromRealm() {
        realm.checkOpen();
        realm.store.requireTransaction();
        List<E> found = rows;
        for (E object : found) {
            realm.store.delete((RealmObjectProxy) object);
        }
        rows = Collections.emptyList();
        return !found.isEmpty();
    }
}
