// Stand-in for Realm's RealmSchema (part of the in-memory Realm replacement): the column info of
// each model class of a Realm.
package io.realm;

import io.realm.internal.ColumnInfo;

public class RealmSchema {
    private final Store store;

    RealmSchema(Store store) {
        this.store = store;
    }

    ColumnInfo getColumnInfo(Class<? extends RealmModel> clazz) {
        return store.columnInfo(clazz);
    }
}
