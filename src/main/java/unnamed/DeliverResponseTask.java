/*
 * Runnable that holds one network response (URL, status code, optional IOException, body bytes and
 * headers) and passes all of them unchanged to a ResponseCallback when run, so the delivery can be
 * posted to another thread or executor.
 */
package unnamed;

import java.io.IOException;
import java.util.Map;

public final class DeliverResponseTask implements Runnable {
    public final ResponseCallback callback;
    public final byte[] data;
    public final Map headers;
    public final Throwable networkError;
    public final int statusCode;
    public final String url;

    public DeliverResponseTask(String url, ResponseCallback callback, int statusCode, IOException networkError, byte[] data, Map headers) {
        // Only the callback goes through this check; the other values are stored as given, null
        // included.
        Preconditions.checkNotNull(callback);
        this.callback = callback;
        this.statusCode = statusCode;
        this.networkError = networkError;
        this.data = data;
        this.url = url;
        this.headers = headers;
    }

    @Override
    public final void run() {
        byte[] data = this.data;
        Map headers = this.headers;
        this.callback.onResponse(this.url, this.statusCode, this.networkError, data, headers);
    }
}
