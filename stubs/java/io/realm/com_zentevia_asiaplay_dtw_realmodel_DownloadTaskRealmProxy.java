// Stand-in for the proxy Realm's annotation processor generates for DownloadTask (part of the in-memory
// Realm replacement; no annotation processor runs in this build): a managed DownloadTask. Its own fields
// hold the stored values, so the model's realmGet$/realmSet$ work on it as they are; the store
// does the copying.
package io.realm;

import com.zentevia.asiaplay.dtw.realmodel.DownloadTask;

import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;

import java.util.Map;
import java.util.Set;

public class com_zentevia_asiaplay_dtw_realmodel_DownloadTaskRealmProxy extends DownloadTask implements RealmObjectProxy {

    static final class DownloadTaskColumnInfo extends ColumnInfo {
        DownloadTaskColumnInfo(OsSchemaInfo schemaInfo) {
            super(DownloadTask.class, schemaInfo.getObjectSchemaInfo("DownloadTask"));
        }
    }

    /** Set from the model's constructor, before this class's initializers would run: so it has none. */
    private ProxyState<DownloadTask> proxyState;

    @Override
    public void realm$injectObjectContext() {
        if (proxyState == null) {
            proxyState = new ProxyState<>(this, BaseRealm.objectContext.get());
        }
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    public static DownloadTaskColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new DownloadTaskColumnInfo(schemaInfo);
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return new OsObjectSchemaInfo("DownloadTask");
    }

    public static DownloadTask copyOrUpdate(Realm realm, DownloadTaskColumnInfo columnInfo, DownloadTask object, boolean update,
            Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        return realm.store.copyOrUpdate(realm, columnInfo, object, update, cache, flags);
    }

    public static DownloadTask createDetachedCopy(DownloadTask realmObject, int currentDepth, int maxDepth,
            Map<RealmModel, CacheData<RealmModel>> cache) {
        return Store.detachedCopy(realmObject, currentDepth, maxDepth, cache);
    }
}
