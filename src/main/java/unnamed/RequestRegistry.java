/*
 * Indexes Descriptor entries by id and tracks pending requests by key, removing a key when its
 * Request reports completion.
 */
package unnamed;

import com.clevertap.android.sdk.Logger;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;

public final class RequestRegistry implements Request.Listener {
    public static final ArrayList SHARED_LIST = new ArrayList();
    public final Logger logger;
    public final LinkedHashMap pendingRequests;
    public final LinkedHashMap requestsById;

    public RequestRegistry(LinkedHashSet linkedHashSet, Logger logger) {
        this.logger = logger;
        // Capacity comes from the set's size through CollectionSizing, with 10 as the default and
        // 16 as the minimum. A duplicate id keeps its first position but takes the later
        // descriptor as its value.
        int capacity = MapSizing.capacityFor(CollectionSizing.sizeOrDefault(linkedHashSet, 10));
        if (capacity < 16) {
            capacity = 16;
        }
        LinkedHashMap linkedHashMap = new LinkedHashMap(capacity);
        for (Object obj : linkedHashSet) {
            linkedHashMap.put(((Descriptor) obj).id, obj);
        }
        this.requestsById = linkedHashMap;
        this.pendingRequests = new LinkedHashMap();
    }

    @Override
    public final void onCompleted(Request request) {
        this.pendingRequests.remove(request.key);
    }
}
