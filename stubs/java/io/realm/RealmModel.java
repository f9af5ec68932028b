// Stand-in for Realm's RealmModel (part of the in-memory Realm replacement; Realm's native library
// can't load here): the marker of a model class.
package io.realm;

public interface RealmModel {
}
