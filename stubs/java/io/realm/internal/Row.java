// Stand-in for Realm's io.realm.internal.Row (part of the in-memory Realm replacement; Realm's native
// library can't load here): the stored row behind a managed object.
package io.realm.internal;

public interface Row {
    long getObjectKey();

    /** False once the object was deleted. */
    boolean isValid();
}
