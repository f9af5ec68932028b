// Stand-in for Realm's io.realm.internal.RealmObjectProxy (part of the in-memory Realm replacement):
// what every managed object (a generated proxy subclass of its model) implements.
package io.realm.internal;

import io.realm.ProxyState;
import io.realm.RealmModel;

public interface RealmObjectProxy {
    /** Binds the proxy being built to the Realm, row and columns set in BaseRealm's object context. */
    void realm$injectObjectContext();

    ProxyState<?> realmGet$proxyState();

    /** A detached copy already made, and the smallest depth it was made at. */
    class CacheData<E extends RealmModel> {
        public int minDepth;
        public final E object;

        public CacheData(int minDepth, E object) {
            this.minDepth = minDepth;
            this.object = object;
        }
    }
}
