// Stand-in for Realm's io.realm.internal.OsObjectSchemaInfo (part of the in-memory Realm
// replacement): the schema entry of one model class.
package io.realm.internal;

public class OsObjectSchemaInfo {
    private final String className;

    public OsObjectSchemaInfo(String className) {
        this.className = className;
    }

    public String getClassName() {
        return className;
    }
}
