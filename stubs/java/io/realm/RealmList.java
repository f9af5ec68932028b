// Stand-in for Realm's RealmList (part of the in-memory Realm replacement; Realm's native library
// can't load here): the list field of a model. A managed object's list belongs to it; a list made
// with new RealmList() is unmanaged, though it may hold managed objects.
package io.realm;

import io.realm.internal.RealmObjectProxy;

import java.util.AbstractList;
import java.util.ArrayList;

public class RealmList<E> extends AbstractList<E> {
    final ArrayList<E> items = new ArrayList<>();
    private final RealmModel owner;

    public RealmList() {
        owner = null;
    }

    RealmList(RealmModel owner) {
        this.owner = owner;
    }

    @Override
    public E get(int index) {
        return items.get(index);
    }

    @Override
    public int size() {
        return items.size();
    }

    @Override
    public void add(int index, E element) {
        items.add(index, element);
    }

    @Override
    public E set(int index, E element) {
        return items.set(index, element);
    }

    @Override
    public E remove(int index) {
        return items.remove(index);
    }

    /** An unmanaged list is always valid; a managed one while its object exists. */
    public boolean isValid() {
        return owner == null || ((RealmObjectProxy) owner).realmGet$proxyState().isValid();
    }

    public boolean isManaged() {
        return owner != null;
    }

    /**
     * Deletes every object of the list from the Realm and empties it; needs a write transaction.
     * Returns false when the list was empty.
     */
    public boolean deleteAllFromRealm() {
        if (items.isEmpty()) {
            return false;
        }
        for (E item : new ArrayList<>(items)) {
            if (item instanceof RealmObjectProxy) {
                ((RealmObjectProxy) item).realmGet$proxyState().getStore().delete((RealmObjectProxy) item);
            }
        }
        items.clear();
        return true;
    }
}
