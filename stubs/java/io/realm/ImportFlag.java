// Stand-in for Realm's ImportFlag (part of the in-memory Realm replacement): how a copy into the
// Realm writes fields.
package io.realm;

public enum ImportFlag {
    CHECK_SAME_VALUES_BEFORE_SET
}
