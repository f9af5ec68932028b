/*
 * Wraps one long value stored in the SharedPreferences from a ConsentManager, under a fixed key.
 * The first getStoredValue reads that value, falling back to defaultValue when the key is absent,
 * and caches it. Later reads return the cached value. setStoredValue writes through the
 * preferences and refreshes the cache.
 */
package unnamed;

import android.content.SharedPreferences;

import java.util.Objects;

public final class SharedPreferenceLong {
    public long cachedValue;
    public final long defaultValue;
    public boolean loaded;
    public final String key;
    public final ConsentManager store;

    public SharedPreferenceLong(ConsentManager store, String key, long defaultValue) {
        // Fails with NullPointerException at construction when store is null, rather than on the
        // first read.
        Objects.requireNonNull(store);
        this.store = store;
        as6.e(key);
        this.key = key;
        this.defaultValue = defaultValue;
    }

    public final long getStoredValue() {
        // loaded guards the single preferences read. Once it is set, the cache is the source, even
        // if the preference is later changed elsewhere.
        if (!this.loaded) {
            this.loaded = true;
            long storedValue = this.store.getPreferences().getLong(this.key, this.defaultValue);
            this.cachedValue = storedValue;
        }

        return this.cachedValue;
    }

    public final void setStoredValue(long value) {
        SharedPreferences.Editor editor = this.store.getPreferences().edit();
        editor.putLong(this.key, value);
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so no result or error comes back here.
        editor.apply();
        this.cachedValue = value;
    }
}
