// Stand-in for the proxy Realm's annotation processor generates for DownloadUserInfo (part of the in-memory
// Realm replacement; no annotation processor runs in this build): a managed DownloadUserInfo. Its own fields
// hold the stored values, so the model's realmGet$/realmSet$ work on it as they are; the store
// does the copying.
package io.realm;

import com.zentevia.asiaplay.dtw.realmodel.DownloadUserInfo;

import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;

import java.util.Map;
import java.util.Set;

public class com_zentevia_asiaplay_dtw_realmodel_DownloadUserInfoRealmProxy extends DownloadUserInfo implements RealmObjectProxy {

    static final class DownloadUserInfoColumnInfo extends ColumnInfo {
        DownloadUserInfoColumnInfo(OsSchemaInfo schemaInfo) {
            super(DownloadUserInfo.class, schemaInfo.getObjectSchemaInfo("DownloadUserInfo"));
        }
    }

    /** Set from the model's constructor, before this class's initializers would run: so it has none. */
    private ProxyState<DownloadUserInfo> proxyState;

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

    public static DownloadUserInfoColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new DownloadUserInfoColumnInfo(schemaInfo);
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return new OsObjectSchemaInfo("DownloadUserInfo");
    }

    public static DownloadUserInfo copyOrUpdate(Realm realm, DownloadUserInfoColumnInfo columnInfo, DownloadUserInfo object, boolean update,
            Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        return realm.store.copyOrUpdate(realm, columnInfo, object, update, cache, flags);
    }

    public static DownloadUserInfo createDetachedCopy(DownloadUserInfo realmObject, int currentDepth, int maxDepth,
            Map<RealmModel, CacheData<RealmModel>> cache) {
        return Store.detachedCopy(realmObject, currentDepth, maxDepth, cache);
    }
}
