/*
 * Tracks in-flight pending results and API callbacks in weak-keyed, synchronized maps, and failAll
 * fails them in bulk with one status.
 */
package unnamed;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

public final class PendingResultTracker {
    /**
     * Weak keys let an entry drop out once its result is no longer referenced elsewhere; the
     * Boolean decides whether failAll reaches that entry when onlyComplex is false.
     */
    public final Map<BasePendingResult<?>, Boolean> pendingResults = Collections.synchronizedMap(new WeakHashMap<>());
    public final Map<PendingApiCallback, Boolean> pendingCallbacks = Collections.synchronizedMap(new WeakHashMap<>());

    public final void failAll(boolean onlyComplex, Status status) {
        Map<BasePendingResult<?>, Boolean> mapCopy;
        Map<PendingApiCallback, Boolean> map;
        // Snapshots are taken under each map's own lock, so the loops below can call out without
        // holding a lock and without meeting concurrent modification.
        synchronized (this.pendingResults) {
            mapCopy = new HashMap<>(this.pendingResults);
        }
        synchronized (this.pendingCallbacks) {
            map = new HashMap<>(this.pendingCallbacks);
        }
        for (Map.Entry<BasePendingResult<?>, Boolean> entry : mapCopy.entrySet()) {
            // With onlyComplex true every entry is failed; with false, only entries stored with
            // TRUE are. Example: {r1=true, r2=false} with false fails r1 only.
            if (onlyComplex || entry.getValue().booleanValue()) {
                entry.getKey().e(status);
            }
        }
        for (Map.Entry<PendingApiCallback, Boolean> entry : map.entrySet()) {
            if (onlyComplex || entry.getValue().booleanValue()) {
                entry.getKey().fail(new ApiException(status));
            }
        }
    }
}
