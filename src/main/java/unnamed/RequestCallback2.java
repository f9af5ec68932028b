/*
 * Callbacks for one request's life: request, status, start, result, error and close.
 */
package unnamed;

public interface RequestCallback2 {
    void request();

    void onStatus(final int bitrate);

    void onStart();

    void onResult(final StreamMessage packet);

    void onError(final StreamError throwable);

    void close();
}
