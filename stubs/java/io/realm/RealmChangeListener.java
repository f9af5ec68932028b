// Stand-in for Realm's RealmChangeListener (part of the in-memory Realm replacement).
package io.realm;

public interface RealmChangeListener<T> {
    /** Called on the listener's looper thread after a commit changed what it watches. */
    void onChange(T t);
}
