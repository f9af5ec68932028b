package unnamed;

import androidx.mediarouter.media.MediaRoute2ProviderServiceAdapter;

public final class MediaRouteRequestHelper {

    /**
     * mediaRouter must be non-null; the request id is passed through unchanged.
     */
    public static void notifyRequestFailed(MediaRoute2ProviderServiceAdapter mediaRouter, long requestId) {
        // reports the request as failed with reason code 3
        mediaRouter.notifyRequestFailed(requestId, 3);
    }
}
