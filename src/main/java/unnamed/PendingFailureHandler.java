/*
 * Failure callback for one request in a batch: it turns the exception into a status code and
 * reports that code, with the request id, to every listener in the batch client's registry.
 */
package unnamed;

import com.google.android.gms.common.api.ApiException;

import java.util.List;

public final class PendingFailureHandler implements FailureListener {
    public final RequestBatch batch;
    public final long requestId;

    public PendingFailureHandler(RequestBatch batch, long requestId) {
        this.batch = batch;
        this.requestId = requestId;
    }

    @Override
    public final void onFailure(Exception e) {
        int statusCode;
        if (e instanceof ApiException) {
            statusCode = ((ApiException) e).v.v;
        } else {
            // internal error status when the failure carries no status
            statusCode = 13;
        }
        for (RequestListener listener : (List<RequestListener>) this.batch.client.registry.listeners) {
            // The third argument is always null on this path.
            listener.onRequestFailed(this.requestId, statusCode, null);
        }
    }
}
