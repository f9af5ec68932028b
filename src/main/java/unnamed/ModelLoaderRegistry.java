/*
 * Keeps an ordered list of model-class, data-class and factory entries and builds loaders from
 * every entry whose classes can accept the requested types. Factories receive this registry and
 * may call build again, so entries being built are tracked in inProgress and skipped to stop
 * recursion. All public methods hold this object's lock, which is reentrant, so those nested calls
 * and the remove-then-append in replaceOkHttpFactory run under one lock.
 */
package unnamed;

import com.bumptech.glide.Registry;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;

public final class ModelLoaderRegistry {
    /**
     * Shared factory set on every registry by the constructor.
     */
    public static final LoaderFactory DEFAULT_FACTORY;
    /**
     * Shared loader returned when every matching entry was skipped for being in progress; it
     * handles no model and builds no load data.
     */
    public static final EmptyModelLoader EMPTY_LOADER;
    public final LoaderFactory factory;
    public final ArrayList entries = new ArrayList();
    /**
     * Entries whose factory is currently creating a loader; an entry is added just before
     * createFlow and removed just after.
     */
    public final HashSet inProgress = new HashSet();
    public final Pools.ListPool pool;

    public static final class EmptyModelLoader implements Flow3<Object, Object> {
        @Override // unnamed.Flow3
        public final Flow3.LoadData<Object> buildLoadData(Object obj, int i, int i2, LoadOptions loadOptions) {
            return null;
        }

        @Override // unnamed.Flow3
        public final boolean handles(Object obj) {
            return false;
        }
    }

    public static final class Entry<Model, Data> {
        public final Class<Data> dataClass;
        public final FlowFactory<? extends Model, ? extends Data> factory;
        public final Class<Model> modelClass;

        public Entry(Class<Model> cls, Class<Data> cls2, FlowFactory<? extends Model, ? extends Data> flowFactory) {
            this.modelClass = cls;
            this.dataClass = cls2;
            this.factory = flowFactory;
        }
    }

    public static final class LoaderFactory {
    }

    static {
        DEFAULT_FACTORY = new LoaderFactory();
        EMPTY_LOADER = new EmptyModelLoader();
    }

    public ModelLoaderRegistry(Pools.ListPool listPool) {
        LoaderFactory loaderFactory = DEFAULT_FACTORY;
        this.pool = listPool;
        this.factory = loaderFactory;
    }

    public final synchronized <Model, Data> void append(Class<Model> cls, Class<Data> cls2, FlowFactory<? extends Model, ? extends Data> flowFactory) {
        Entry<Model, Data> entry = new Entry<>(cls, cls2, flowFactory);
        ArrayList arrayList = this.entries;
        // Inserts at the current size, so entries are kept in the order they were appended, and
        // build returns loaders in that order.
        arrayList.add(arrayList.size(), entry);
    }

    /**
     * With one match its loader is returned directly, with several they are wrapped in a
     * MultiModelLoader sharing the pool, with none but some skipped the empty loader is returned,
     * and with none at all it throws.
     */
    public final synchronized <Model, Data> Flow3<Model, Data> build(Class<Model> cls, Class<Data> cls2) {
        try {
            ArrayList list = new ArrayList();
            Iterator it = this.entries.iterator();
            boolean ignoredAnyEntries = false;
            while (it.hasNext()) {
                Entry entry = (Entry) it.next();
                // An entry already in progress is skipped and remembered, so a recursive request
                // for the same types gets the empty loader instead of recursing forever or
                // throwing.
                if (this.inProgress.contains(entry)) {
                    ignoredAnyEntries = true;
                } else if (entry.modelClass.isAssignableFrom(cls) && entry.dataClass.isAssignableFrom(cls2)) {
                    this.inProgress.add(entry);
                    list.add(entry.factory.createFlow(this));
                    this.inProgress.remove(entry);
                }
            }
            if (list.size() > 1) {
                LoaderFactory loaderFactory = this.factory;
                Pools.ListPool listPool = this.pool;
                loaderFactory.getClass();
                return new MultiModelLoader(list, listPool);
            }
            if (list.size() == 1) {
                return (Flow3<Model, Data>) list.get(0);
            }
            if (ignoredAnyEntries) {
                return (Flow3<Model, Data>) EMPTY_LOADER;
            }
            throw new Registry.NoModelLoaderAvailableException("Failed to find any ModelLoaders for model: " + cls + " and data: " + cls2);
        } catch (Throwable th) {
            // On any failure the whole in-progress set is cleared, not just this entry, so no
            // entry stays blocked for later calls.
            this.inProgress.clear();
            throw th;
        }
    }

    /**
     * Matches on model class only and returns an empty list rather than throwing when nothing
     * matches; entries in progress are skipped.
     */
    public final synchronized ArrayList buildAllForModel(Class cls) {
        try {
            ArrayList list = new ArrayList();
            Iterator it = this.entries.iterator();
            while (it.hasNext()) {
                Entry entry = (Entry) it.next();
                if (!this.inProgress.contains(entry) && entry.modelClass.isAssignableFrom(cls)) {
                    this.inProgress.add(entry);
                    list.add(entry.factory.createFlow(this));
                    this.inProgress.remove(entry);
                }
            }
            return list;
        } catch (Throwable th) {
            this.inProgress.clear();
            throw th;
        }
    }

    public final synchronized ArrayList getDataClasses(Class cls) {
        ArrayList list;
        list = new ArrayList();
        Iterator it = this.entries.iterator();
        while (it.hasNext()) {
            Entry entry = (Entry) it.next();
            // Duplicates are dropped, so each data class appears once, in the order of its first
            // matching entry.
            if (!list.contains(entry.dataClass) && entry.modelClass.isAssignableFrom(cls)) {
                list.add(entry.dataClass);
            }
        }
        return list;
    }

    public final ArrayList removeInputStreamFactories() {
        ArrayList arrayList;
        synchronized (this) {
            arrayList = new ArrayList();
            Iterator it = this.entries.iterator();
            while (it.hasNext()) {
                Entry entry = (Entry) it.next();
                // Removes through the iterator, which lets entries be dropped while walking the
                // list; removed factories are returned in their original order.
                if (entry.modelClass.isAssignableFrom(UrlModel.class) && entry.dataClass.isAssignableFrom(InputStream.class)) {
                    it.remove();
                    arrayList.add(entry.factory);
                }
            }
        }
        return arrayList;
    }

    public final ArrayList replaceOkHttpFactory(com.bumptech.glide.integration.okhttp3.a.a_2 factory) {
        ArrayList removeInputStreamFactories;
        synchronized (this) {
            removeInputStreamFactories = removeInputStreamFactories();
            // The new factory goes to the end of the list, after any remaining entries, and the
            // removal and append happen under one lock so other threads see either both or
            // neither.
            append(UrlModel.class, InputStream.class, factory);
        }
        return removeInputStreamFactories;
    }
}
