/*
 * Feeds server variable responses into a VariableCache. The constructor installs a
 * VariableCacheListener on the cache under its lock; handleVariableResponse2 rebuilds a nested map
 * from the flat response and merges it into the cache; loadFallback loads fallback values when no
 * response is usable. variablesLoaded links these: any response sets it, so a later fallback is
 * skipped, while a response after a fallback is still applied. Each cache change runs inside
 * synchronized (cache) and ends with notifyChanged.
 */
package unnamed;

import com.clevertap.android.sdk.Logger;
import com.clevertap.android.sdk.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

public final class VariableManager {
    public final VariableCache cache;
    public boolean variablesLoaded = false;

    public final ArrayList pendingAddedListeners = new ArrayList();
    public final ArrayList pendingRemovedListeners = new ArrayList();
    public final ArrayList pendingUpdates = new ArrayList();
    public final ArrayList pendingDeletes = new ArrayList();

    public VariableManager(VariableCache variableCache) {
        this.cache = variableCache;
        VariableCacheListener listener = new VariableCacheListener(this, 0);
        synchronized (variableCache) {
            variableCache.listener = listener;
        }
    }

    public final void handleVariableResponse2(JSONObject response) {
        Logger.d("variables", "handleVariableResponse() called with: response = [" + response + "]");
        // A null response goes to loadFallback, which does nothing if variables were already
        // loaded.
        if (response == null) {
            loadFallback();
            return;
        }
        this.variablesLoaded = true;
        Map<String, Object> flatVariables = JsonUtils.jsonObjectToMap(response);
        HashMap variables = new HashMap();
        for (Map.Entry<String, Object> entry : flatVariables.entrySet()) {
            String key = entry.getKey();
            if (!key.contains(".")) {
                variables.put(entry.getKey(), entry.getValue());
            } else {
                // Expand dotted keys into nested maps
                String[] parts;
                try {
                    // split drops trailing empty parts, so "a." stores its value under "a", while
                    // "a..b" creates a level with an empty name. A failure here leaves zero parts,
                    // and the entry is dropped.
                    parts = key.split("\\.");
                } catch (Throwable e) {
                    e.printStackTrace();
                    parts = new String[0];
                }
                Map map = variables;
                // Example: {"a.b.c": 1, "a.d": 2} becomes {a: {b: {c: 1}, d: 2}}; the first key
                // builds a and b, and the second finds a already a map and adds d. When one key is
                // both a leaf and a prefix, as with "a" and "a.b", the result depends on entry
                // order, since each overwrites the other.
                for (int i = 0; i < parts.length; i++) {
                    String part = parts[i];
                    if (i == parts.length - 1) {
                        map.put(part, entry.getValue());
                    } else if (!(map.get(part) instanceof Map)) {
                        HashMap child = new HashMap();
                        map.put(part, child);
                        map = child;
                    } else {
                        map = (Map) map.get(part);
                    }
                }
            }
        }
        VariableCache variableCache = this.cache;
        CacheClearTask cacheClearTask = new CacheClearTask(this);
        synchronized (variableCache) {
            // merged starts as a copy of the current values and is passed with the new tree to
            // computeDiffs, then to applyDiffs with cacheClearTask, all while holding the cache
            // lock. The save task is only queued here and runs on the disk executor.
            Map<String, Object> merged = new HashMap<>();
            merged.putAll(variableCache.values);
            variableCache.computeDiffs(variables, merged);
            variableCache.applyDiffs(merged, cacheClearTask);
            TaskExecutor.getInstance(variableCache.context).getDiskExecutor().execute("VarCache#saveDiffsAsync", new SaveDiffsTask(variableCache));
            variableCache.notifyChanged();
        }
    }

    public final void loadFallback() {
        if (this.variablesLoaded) {
            return;
        }
        this.variablesLoaded = true;
        VariableCache variableCache = this.cache;
        FallbackCallback fallbackCallback = new FallbackCallback(this);
        synchronized (variableCache) {
            variableCache.loadFallback(fallbackCallback);
            variableCache.notifyChanged();
        }
    }

    public final void flushListeners() {
        synchronized (this.pendingUpdates) {
            Iterator it = this.pendingUpdates.iterator();
            while (it.hasNext()) {
                // pendingUpdates is never cleared here, unlike pendingDeletes, so every call hands
                // each update to Utils.j again.
                Utils.j((PendingListener) it.next());
            }
        }
        synchronized (this.pendingDeletes) {
            Iterator it2 = this.pendingDeletes.iterator();
            while (it2.hasNext()) {
                Utils.j((PendingListener) it2.next());
            }
            this.pendingDeletes.clear();
        }
    }
}
