/*
 * Holds a required client object together with a SparseIntArray of int-to-int counts that starts
 * empty.
 */
package unnamed;

import android.util.SparseIntArray;

public final class ClientCountTracker {
    public final com.google.android.gms.common.b client;
    public final SparseIntArray counts = new SparseIntArray();

    public ClientCountTracker(com.google.android.gms.common.b client) {
        // Null is rejected before the client is stored.
        Preconditions.checkNotNull(client);
        this.client = client;
    }
}
