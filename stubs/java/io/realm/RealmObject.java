// Stand-in for Realm's RealmObject (part of the in-memory Realm replacement; Realm's native library
// can't load here): the base of the model classes. A managed object is the model's generated proxy
// subclass, bound to an in-memory store; an unmanaged one is a plain model instance.
package io.realm;

import io.realm.internal.RealmObjectProxy;

public abstract class RealmObject implements RealmModel {

    /** An unmanaged object is always valid; a managed one until it is deleted. */
    public final boolean isValid() {
        return !(this instanceof RealmObjectProxy) || proxyState().isValid();
    }

    /** Objects are found synchronously here, so each one is loaded as soon as it is returned. */
    public final boolean isLoaded() {
        return true;
    }

    public final boolean isManaged() {
        return this instanceof RealmObjectProxy;
    }

    /** Deletes the object from its Realm; needs a write transaction on this thread. */
    public final void deleteFromRealm() {
        if (!(this instanceof RealmObjectProxy)) {
            throw new IllegalArgumentException("Object not managed by Realm, so it cannot be removed.");
        }
        proxyState().getStore().delete((RealmObjectProxy) this);
    }

    /** The listener hears, on this thread's looper, each commit that changes or deletes the object. */
    @SuppressWarnings("unchecked")
    public final <E extends RealmModel> void addChangeListener(RealmChangeListener<E> listener) {
        if (!(this instanceof RealmObjectProxy)) {
            throw new IllegalArgumentException("Only managed objects can have change listeners.");
        }
        ((ProxyState<E>) proxyState()).addListener(listener);
    }

    public final <E extends RealmModel> void removeChangeListener(RealmChangeListener<E> listener) {
        if (this instanceof RealmObjectProxy) {
            proxyState().removeListener(listener);
        }
    }

    public final void removeAllChangeListeners() {
        if (this instanceof RealmObjectProxy) {
            proxyState().removeAllListeners();
        }
    }

    private ProxyState<?> proxyState() {
        return ((RealmObjectProxy) this).realmGet$proxyState();
    }
}
