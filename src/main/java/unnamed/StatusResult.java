/*
 * Wraps a fixed Play services Status so it can be passed wherever an ApiClient status provider is
 * expected.
 */
package unnamed;

import com.google.android.gms.common.api.Status;

public final class StatusResult implements ApiClient.StatusProvider {
    public final Status status;

    public StatusResult(Status status) {
        this.status = status;
    }

    @Override
    public final Status getStatus() {
        return this.status;
    }
}
