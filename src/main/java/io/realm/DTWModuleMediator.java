/*
 * Realm mediator for a module of three download model classes, linking each model class to its
 * generated proxy. Each class-specific method tests the class against DownloadTask,
 * DownloadUserInfo and DownloadItem in turn. It then delegates to the matching proxy's static
 * method or constructor, and any other class gets the missing-proxy exception. MODEL_CLASSES is
 * one fixed, read-only set shared by every call, while the schema map is rebuilt on each request.
 * A new model class needs an entry in the set and the map and a branch in every dispatch method.
 */
package io.realm;

import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.RealmProxyMediator;
import io.realm.internal.Row;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@io.realm.annotations.RealmModule
public class DTWModuleMediator extends RealmProxyMediator {

    /**
     * The set is wrapped as unmodifiable so that callers of getModelClasses cannot change which
     * classes the module covers. The capacity of 3 matches the three models.
     */
    public static final Set<Class<? extends RealmModel>> MODEL_CLASSES;
    static {
        Set<Class<? extends RealmModel>> modelClasses = new HashSet<Class<? extends RealmModel>>(3);
        modelClasses.add(com.zentevia.asiaplay.dtw.realmodel.DownloadTask.class);
        modelClasses.add(com.zentevia.asiaplay.dtw.realmodel.DownloadUserInfo.class);
        modelClasses.add(com.zentevia.asiaplay.dtw.realmodel.DownloadItem.class);
        MODEL_CLASSES = Collections.unmodifiableSet(modelClasses);
    }

    @Override
    public ColumnInfo createColumnInfo(Class<? extends RealmModel> clazz, OsSchemaInfo schemaInfo) {
        checkClass(clazz);

        if (clazz.equals(com.zentevia.asiaplay.dtw.realmodel.DownloadTask.class)) {
            return io.realm.com_zentevia_asiaplay_dtw_realmodel_DownloadTaskRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.zentevia.asiaplay.dtw.realmodel.DownloadUserInfo.class)) {
            return io.realm.com_zentevia_asiaplay_dtw_realmodel_DownloadUserInfoRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.zentevia.asiaplay.dtw.realmodel.DownloadItem.class)) {
            return io.realm.com_zentevia_asiaplay_dtw_realmodel_DownloadItemRealmProxy.createColumnInfo(schemaInfo);
        } else {
            // Any class outside the three models ends here; the same exception closes every
            // dispatch chain below.
            throw getMissingProxyClassException(clazz);
        }
    }

    @Override
    public Map<Class<? extends RealmModel>, OsObjectSchemaInfo> getExpectedObjectSchemaInfoMap() {
        // A new map is built on every call, so a caller that changes it does not affect later
        // calls. Its keys are the same three classes as MODEL_CLASSES.
        final Map<Class<? extends RealmModel>, OsObjectSchemaInfo> map = new HashMap<Class<? extends RealmModel>, OsObjectSchemaInfo>(3);
        map.put(com.zentevia.asiaplay.dtw.realmodel.DownloadTask.class, io.realm.com_zentevia_asiaplay_dtw_realmodel_DownloadTaskRealmProxy.getExpectedObjectSchemaInfo());
        map.put(com.zentevia.asiaplay.dtw.realmodel.DownloadUserInfo.class, io.realm.com_zentevia_asiaplay_dtw_realmodel_DownloadUserInfoRealmProxy.getExpectedObjectSchemaInfo());
        map.put(com.zentevia.asiaplay.dtw.realmodel.DownloadItem.class, io.realm.com_zentevia_asiaplay_dtw_realmodel_DownloadItemRealmProxy.getExpectedObjectSchemaInfo());
        return map;
    }

    @Override
    public Set<Class<? extends RealmModel>> getModelClasses() {
        return MODEL_CLASSES;
    }

    @Override
    public String getSimpleClassNameImpl(Class<? extends RealmModel> clazz) {
        checkClass(clazz);

        // The names are fixed string literals, so renaming a Java model class does not change what
        // this method returns.
        if (clazz.equals(com.zentevia.asiaplay.dtw.realmodel.DownloadTask.class)) {
            return "DownloadTask";
        } else if (clazz.equals(com.zentevia.asiaplay.dtw.realmodel.DownloadUserInfo.class)) {
            return "DownloadUserInfo";
        } else if (clazz.equals(com.zentevia.asiaplay.dtw.realmodel.DownloadItem.class)) {
            return "DownloadItem";
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    @Override
    public boolean transformerApplied() {
        return true;
    }

    @SuppressWarnings("unchecked")
    @Override
    public <E extends RealmModel> E copyOrUpdate(Realm realm, E obj, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // A managed object is an instance of its generated proxy, which subclasses the model, so
        // its superclass is used; an unmanaged object is already the model class. For example, a
        // DownloadItem proxy resolves to DownloadItem.class.
        Class<E> clazz = (Class<E>) ((obj instanceof RealmObjectProxy) ? obj.getClass().getSuperclass() : obj.getClass());

        if (clazz.equals(com.zentevia.asiaplay.dtw.realmodel.DownloadTask.class)) {
            // Column info comes from the realm's schema and is cast to the proxy's own ColumnInfo
            // subtype. The update flag, cache and import flags are passed on unchanged.
            return clazz.cast(io.realm.com_zentevia_asiaplay_dtw_realmodel_DownloadTaskRealmProxy.copyOrUpdate(realm, (io.realm.com_zentevia_asiaplay_dtw_realmodel_DownloadTaskRealmProxy.DownloadTaskColumnInfo) realm.getSchema().getColumnInfo(com.zentevia.asiaplay.dtw.realmodel.DownloadTask.class), (com.zentevia.asiaplay.dtw.realmodel.DownloadTask) obj, update, cache, flags));
        } else if (clazz.equals(com.zentevia.asiaplay.dtw.realmodel.DownloadUserInfo.class)) {
            return clazz.cast(io.realm.com_zentevia_asiaplay_dtw_realmodel_DownloadUserInfoRealmProxy.copyOrUpdate(realm, (io.realm.com_zentevia_asiaplay_dtw_realmodel_DownloadUserInfoRealmProxy.DownloadUserInfoColumnInfo) realm.getSchema().getColumnInfo(com.zentevia.asiaplay.dtw.realmodel.DownloadUserInfo.class), (com.zentevia.asiaplay.dtw.realmodel.DownloadUserInfo) obj, update, cache, flags));
        } else if (clazz.equals(com.zentevia.asiaplay.dtw.realmodel.DownloadItem.class)) {
            return clazz.cast(io.realm.com_zentevia_asiaplay_dtw_realmodel_DownloadItemRealmProxy.copyOrUpdate(realm, (io.realm.com_zentevia_asiaplay_dtw_realmodel_DownloadItemRealmProxy.DownloadItemColumnInfo) realm.getSchema().getColumnInfo(com.zentevia.asiaplay.dtw.realmodel.DownloadItem.class), (com.zentevia.asiaplay.dtw.realmodel.DownloadItem) obj, update, cache, flags));
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    @Override
    public <E extends RealmModel> E createDetachedCopy(E realmObject, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // realmObject is expected to be a generated proxy, so its superclass is the model class
        @SuppressWarnings("unchecked") Class<E> clazz = (Class<E>) realmObject.getClass().getSuperclass();

        if (clazz.equals(com.zentevia.asiaplay.dtw.realmodel.DownloadTask.class)) {
            // Copying starts at depth 0 and is limited by maxDepth. If an unmanaged model object
            // is passed, its superclass is Object, which matches no branch and ends in the
            // exception.
            return clazz.cast(io.realm.com_zentevia_asiaplay_dtw_realmodel_DownloadTaskRealmProxy.createDetachedCopy((com.zentevia.asiaplay.dtw.realmodel.DownloadTask) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.zentevia.asiaplay.dtw.realmodel.DownloadUserInfo.class)) {
            return clazz.cast(io.realm.com_zentevia_asiaplay_dtw_realmodel_DownloadUserInfoRealmProxy.createDetachedCopy((com.zentevia.asiaplay.dtw.realmodel.DownloadUserInfo) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.zentevia.asiaplay.dtw.realmodel.DownloadItem.class)) {
            return clazz.cast(io.realm.com_zentevia_asiaplay_dtw_realmodel_DownloadItemRealmProxy.createDetachedCopy((com.zentevia.asiaplay.dtw.realmodel.DownloadItem) realmObject, 0, maxDepth, cache));
        } else {
            throw getMissingProxyClassException(clazz);
        }

    }

    @Override
    public <E extends RealmModel> E newInstance(Class<E> clazz, Object baseRealm, Row row, ColumnInfo columnInfo, boolean acceptDefaultValue, List<String> excludeFields) {
        // The thread's object context is filled before a proxy is built, because the proxy
        // constructors take no arguments and nothing else passes them the realm, row or column
        // info.
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        try {
            objectContext.set((BaseRealm) baseRealm, row, columnInfo, acceptDefaultValue, excludeFields);
            checkClass(clazz);

            if (clazz.equals(com.zentevia.asiaplay.dtw.realmodel.DownloadTask.class)) {
                return clazz.cast(new io.realm.com_zentevia_asiaplay_dtw_realmodel_DownloadTaskRealmProxy());
            } else if (clazz.equals(com.zentevia.asiaplay.dtw.realmodel.DownloadUserInfo.class)) {
                return clazz.cast(new io.realm.com_zentevia_asiaplay_dtw_realmodel_DownloadUserInfoRealmProxy());
            } else if (clazz.equals(com.zentevia.asiaplay.dtw.realmodel.DownloadItem.class)) {
                return clazz.cast(new io.realm.com_zentevia_asiaplay_dtw_realmodel_DownloadItemRealmProxy());
            } else {
                throw getMissingProxyClassException(clazz);
            }
        } finally {
            // The finally block clears the context even when checkClass or a constructor throws,
            // so a later newInstance on this thread does not pick up a stale row.
            objectContext.clear();
        }
    }
}
