// Stand-in for Realm's storage, part of the in-memory Realm replacement (Realm's native library
// can't load here; see the README): the data of one Realm file name, shared by every Realm
// instance opened on it. It holds the managed objects per model class, the write lock with the
// state to roll a cancelled transaction back to, and the live results and objects to tell after a
// commit.
package io.realm;

import io.realm.internal.ColumnInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.RealmProxyMediator;
import io.realm.internal.Row;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Keeps a Realm's objects in process memory instead of in a file on disk, so nothing stored here
 * outlives the process. A static map keyed by the configuration's file name holds one unmodifiable
 * list of objects per model class. A transaction holds a ReentrantLock and records every object's
 * field values, so that cancel can put them back. Commit then calls every registered live result
 * and watched object. valuesOf builds snapshots of field values, so changes are found by comparing
 * snapshots rather than from change sets reported by storage.
 */
final class Store {
    private static final Map<String, Store> STORES = new HashMap<>();

    static synchronized Store get(RealmConfiguration configuration) {
        Store store = STORES.get(configuration.getRealmFileName());
        if (store == null) {
            store = new Store(configuration.getSchemaMediator());
            STORES.put(configuration.getRealmFileName(), store);
        }
        return store;
    }

    final RealmProxyMediator mediator;
    private final Map<Class<?>, ColumnInfo> columnInfos = new HashMap<>();
    /** Per model class, an unmodifiable list replaced on each change, so readers need no lock. */
    private final Map<Class<?>, List<RealmModel>> tables = new ConcurrentHashMap<>();
    private final ReentrantLock writeLock = new ReentrantLock();
    private long nextObjectKey;
    private Map<Class<?>, List<RealmModel>> savedTables;
    private Map<RealmModel, Object[]> savedFields;
    private final CopyOnWriteArrayList<WeakReference<RealmResults<?>>> liveResults = new CopyOnWriteArrayList<>();
    private final Set<ProxyState<?>> watchedObjects = new CopyOnWriteArraySet<>();

    private Store(RealmProxyMediator mediator) {
        this.mediator = mediator;
        OsSchemaInfo schemaInfo = new OsSchemaInfo(mediator.getExpectedObjectSchemaInfoMap().values());
        for (Class<? extends RealmModel> modelClass : mediator.getModelClasses()) {
            columnInfos.put(modelClass, mediator.createColumnInfo(modelClass, schemaInfo));
            tables.put(modelClass, Collections.emptyList());
        }
    }

    ColumnInfo columnInfo(Class<?> modelClass) {
        ColumnInfo info = columnInfos.get(modelClass);
        if (info == null) {
            throw new IllegalArgumentException(modelClass + " is not part of the schema for this Realm.");
        }
        return info;
    }

    private ColumnInfo columnInfoOf(Object object) {
        return object instanceof RealmObjectProxy
                ? ((RealmObjectProxy) object).realmGet$proxyState().getColumnInfo()
                : columnInfo(object.getClass());
    }

    List<RealmModel> table(Class<?> modelClass) {
        columnInfo(modelClass);
        return tables.get(modelClass);
    }

    // Transactions

    boolean isInTransaction() {
        return writeLock.isHeldByCurrentThread();
    }

    void requireTransaction() {
        if (!isInTransaction()) {
            throw new IllegalStateException("Cannot modify managed objects outside of a write transaction.");
        }
    }

    /** Waits for any other thread's transaction to end, then keeps what a cancel would restore. */
    void begin() {
        if (isInTransaction()) {
            throw new IllegalStateException("The Realm is already in a write transaction.");
        }
        writeLock.lock();
        // Unlike Realm, which reads a consistent version of its file, begin copies every field of
        // every stored object up front, so each transaction costs time in proportion to the whole
        // store's size.
        savedTables = new HashMap<>(tables);
        savedFields = new IdentityHashMap<>();
        for (List<RealmModel> objects : tables.values()) {
            for (RealmModel object : objects) {
                savedFields.put(object, rawFields(object));
            }
        }
    }

    void commit() {
        requireTransaction();
        savedTables = null;
        savedFields = null;
        writeLock.unlock();
        afterCommit();
    }

    /** Puts back the objects and field values of the moment the transaction began. */
    void cancel() {
        requireTransaction();
        for (List<RealmModel> objects : tables.values()) {
            for (RealmModel object : objects) {
                if (!savedFields.containsKey(object)) {
                    ((ObjectRow) ((RealmObjectProxy) object).realmGet$proxyState().getRow()).valid = false;
                }
            }
        }
        tables.putAll(savedTables);
        for (Map.Entry<RealmModel, Object[]> entry : savedFields.entrySet()) {
            restoreFields(entry.getKey(), entry.getValue());
            ((ObjectRow) ((RealmObjectProxy) entry.getKey()).realmGet$proxyState().getRow()).valid = true;
        }
        savedTables = null;
        savedFields = null;
        writeLock.unlock();
    }

    private Object[] rawFields(RealmModel object) {
        List<Field> fields = columnInfoOf(object).getFields();
        Object[] values = new Object[fields.size()];
        for (int i = 0; i < values.length; i++) {
            Object value = read(fields.get(i), object);
            values[i] = value instanceof RealmList ? new SavedList((RealmList<?>) value) : value;
        }
        return values;
    }

    private void restoreFields(RealmModel object, Object[] values) {
        List<Field> fields = columnInfoOf(object).getFields();
        for (int i = 0; i < values.length; i++) {
            Object value = values[i];
            if (value instanceof SavedList) {
                SavedList saved = (SavedList) value;
                saved.list.items.clear();
                saved.list.items.addAll(saved.items);
                value = saved.list;
            }
            write(fields.get(i), object, value);
        }
    }

    private static final class SavedList {
        final RealmList<Object> list;
        final List<Object> items;

        @SuppressWarnings("unchecked")
        SavedList(RealmList<?> list) {
            this.list = (RealmList<Object>) list;
            this.items = new ArrayList<>(list.items);
        }
    }

    // Objects

    /** A new managed object, built by the module's mediator and added to its class's table. */
    <E extends RealmModel> E newObject(Realm realm, Class<E> modelClass) {
        requireTransaction();
        ColumnInfo info = columnInfo(modelClass);
        E object = mediator.newInstance(modelClass, realm, new ObjectRow(nextObjectKey++), info, false,
                Collections.<String>emptyList());
        for (Field field : info.getFields()) {
            if (field.getType() == RealmList.class) {
                write(field, object, new RealmList<>(object));
            }
        }
        List<RealmModel> objects = new ArrayList<>(tables.get(modelClass));
        objects.add(object);
        tables.put(modelClass, Collections.unmodifiableList(objects));
        return object;
    }

    RealmModel findByPrimaryKey(ColumnInfo info, Object key) {
        Field primaryKey = info.getPrimaryKey();
        for (RealmModel object : tables.get(info.getModelClass())) {
            if (valuesEqual(read(primaryKey, object), key)) {
                return object;
            }
        }
        return null;
    }

    /**
     * Copies an unmanaged object (and the objects it links to) into the store. With update, an
     * object whose primary key is stored already is overwritten; without, that is an error.
     */
    @SuppressWarnings("unchecked")
    <E extends RealmModel> E copyOrUpdate(Realm realm, ColumnInfo info, E object, boolean update,
            Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        requireTransaction();
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getStore() == this) {
            if (!((RealmObjectProxy) object).realmGet$proxyState().isValid()) {
                throw new IllegalArgumentException("The object was deleted from the Realm.");
            }
            return object;
        }
        RealmObjectProxy cached = cache.get(object);
        if (cached != null) {
            return (E) cached;
        }
        E target = null;
        if (info.getPrimaryKey() != null) {
            Object key = read(info.getPrimaryKey(), object);
            target = (E) findByPrimaryKey(info, key);
            if (target != null && !update) {
                // Realm reports a duplicate primary key as RealmPrimaryKeyConstraintException, but
                // this stub throws IllegalArgumentException, so a catch for the Realm type misses
                // it.
                throw new IllegalArgumentException("Primary key value already exists: " + key + " .");
            }
        }
        if (target == null) {
            target = newObject(realm, (Class<E>) info.getModelClass());
        }
        cache.put(object, (RealmObjectProxy) target);
        for (Field field : info.getFields()) {
            Object value = read(field, object);
            if (field.getType() == RealmList.class) {
                RealmList<Object> list = (RealmList<Object>) read(field, target);
                list.items.clear();
                if (value != null) {
                    for (Object item : (RealmList<?>) value) {
                        list.items.add(item instanceof RealmModel
                                ? mediator.copyOrUpdate(realm, (RealmModel) item, update, cache, flags) : item);
                    }
                }
                continue;
            }
            if (value instanceof RealmModel) {
                value = mediator.copyOrUpdate(realm, (RealmModel) value, update, cache, flags);
            }
            write(field, target, value);
        }
        return target;
    }

    /** An unmanaged copy of a managed object; links are followed while currentDepth stays within maxDepth. */
    @SuppressWarnings("unchecked")
    static <E extends RealmModel> E detachedCopy(E object, int currentDepth, int maxDepth,
            Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        if (object == null || currentDepth > maxDepth) {
            return null;
        }
        if (!(object instanceof RealmObjectProxy)) {
            return object;
        }
        E copy;
        RealmObjectProxy.CacheData<RealmModel> cached = cache.get(object);
        if (cached != null) {
            if (currentDepth >= cached.minDepth) {
                return (E) cached.object;
            }
            cached.minDepth = currentDepth;
            copy = (E) cached.object;
        } else {
            try {
                copy = (E) object.getClass().getSuperclass().getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Can't create an unmanaged " + object.getClass().getSuperclass(), e);
            }
            cache.put(object, new RealmObjectProxy.CacheData<>(currentDepth, copy));
        }
        for (Field field : ((RealmObjectProxy) object).realmGet$proxyState().getColumnInfo().getFields()) {
            Object value = read(field, object);
            if (value instanceof RealmList) {
                if (currentDepth == maxDepth) {
                    value = null;
                } else {
                    RealmList<Object> list = new RealmList<>();
                    for (Object item : (RealmList<?>) value) {
                        list.add(item instanceof RealmModel
                                ? detachedCopy((RealmModel) item, currentDepth + 1, maxDepth, cache) : item);
                    }
                    value = list;
                }
            } else if (value instanceof RealmModel) {
                value = detachedCopy((RealmModel) value, currentDepth + 1, maxDepth, cache);
            }
            write(field, copy, value);
        }
        return copy;
    }

    /** Removes a managed object, and every link and list entry that points at it. */
    void delete(RealmObjectProxy object) {
        requireTransaction();
        ProxyState<?> state = object.realmGet$proxyState();
        if (!state.isValid()) {
            return;
        }
        Class<?> modelClass = state.getColumnInfo().getModelClass();
        List<RealmModel> objects = new ArrayList<>(tables.get(modelClass));
        objects.remove(object);
        tables.put(modelClass, Collections.unmodifiableList(objects));
        ((ObjectRow) state.getRow()).valid = false;
        for (List<RealmModel> table : tables.values()) {
            for (RealmModel holder : table) {
                for (Field field : columnInfoOf(holder).getFields()) {
                    Object value = read(field, holder);
                    if (value == object) {
                        write(field, holder, null);
                    } else if (value instanceof RealmList) {
                        ((RealmList<?>) value).items.removeIf(item -> item == object);
                    }
                }
            }
        }
    }

    // Change notification

    void register(RealmResults<?> results) {
        liveResults.add(new WeakReference<>(results));
    }

    void watch(ProxyState<?> state) {
        watchedObjects.add(state);
    }

    void unwatch(ProxyState<?> state) {
        watchedObjects.remove(state);
    }

    private void afterCommit() {
        for (WeakReference<RealmResults<?>> reference : liveResults) {
            RealmResults<?> results = reference.get();
            if (results == null || !results.isValid()) {
                liveResults.remove(reference);
            } else {
                results.onStoreChanged();
            }
        }
        for (ProxyState<?> state : watchedObjects) {
            state.onStoreChanged();
        }
    }

    /**
     * What a change listener compares: whether the object still exists and its field values, with
     * linked objects compared the same way down to depth.
     */
    Object[] valuesOf(RealmModel object, int depth) {
        List<Field> fields = columnInfoOf(object).getFields();
        Object[] values = new Object[fields.size() + 1];
        values[0] = !(object instanceof RealmObjectProxy) || ((RealmObjectProxy) object).realmGet$proxyState().isValid();
        for (int i = 0; i < fields.size(); i++) {
            values[i + 1] = comparable(read(fields.get(i), object), depth);
        }
        return values;
    }

    Object[] valuesOf(List<?> objects) {
        Object[] values = new Object[objects.size() * 2];
        for (int i = 0; i < objects.size(); i++) {
            values[2 * i] = new Identity(objects.get(i));
            values[2 * i + 1] = valuesOf((RealmModel) objects.get(i), 1);
        }
        return values;
    }

    private Object comparable(Object value, int depth) {
        if (value instanceof RealmModel) {
            return depth > 0 ? valuesOf((RealmModel) value, depth - 1) : new Identity(value);
        }
        if (value instanceof List) {
            List<?> list = (List<?>) value;
            Object[] items = new Object[list.size()];
            for (int i = 0; i < items.length; i++) {
                items[i] = comparable(list.get(i), depth);
            }
            return items;
        }
        if (value instanceof byte[]) {
            return ((byte[]) value).clone();
        }
        return value;
    }

    /** Equal only to the same object, whatever its class's equals says. */
    private static final class Identity {
        final Object object;

        Identity(Object object) {
            this.object = object;
        }

        @Override
        public boolean equals(Object other) {
            return other instanceof Identity && ((Identity) other).object == object;
        }

        @Override
        public int hashCode() {
            return System.identityHashCode(object);
        }
    }

    // Field access

    static Object read(Field field, Object object) {
        try {
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    static void write(Field field, Object object, Object value) {
        try {
            field.set(object, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Numbers compare by value whatever their boxed type (an int field equals a Long 3). */
    static boolean valuesEqual(Object a, Object b) {
        if (a instanceof Number && b instanceof Number) {
            if (isIntegral(a) && isIntegral(b)) {
                return ((Number) a).longValue() == ((Number) b).longValue();
            }
            return ((Number) a).doubleValue() == ((Number) b).doubleValue();
        }
        return Objects.equals(a, b);
    }

    static boolean isIntegral(Object number) {
        return number instanceof Integer || number instanceof Long || number instanceof Short || number instanceof Byte;
    }

    /** The in-memory row behind a managed object. */
    static final class ObjectRow implements Row {
        private final long key;
        volatile boolean valid = true;

        ObjectRow(long key) {
            this.key = key;
        }

        @Override
        public long getObjectKey() {
            return key;
        }

        @Override
        public boolean isValid() {
            return valid;
        }
    }
}
