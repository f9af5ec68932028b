/*
 * Builds a download request from a pair of a string and a cache type, wrapping the string in
 * request parameters and choosing the task type from the cache type.
 */
package unnamed;

import kotlin.NoWhenBranchMatchedException;

public final class DownloadRequestFactory implements op2 {
    @Override
    public final l72 createRequest(u56<String, ? extends ok1> pair) {
        ux3.a taskType;
        String str = pair.v;
        ok1 cacheType = pair.w;
        o30 params = new o30(str, false, null, null, 0L, 62, 0);
        // IMAGE and GIF share the bitmap download task, FILES uses the byte download, and any
        // other cache type throws NoWhenBranchMatchedException.
        switch (cacheType) {
            default:
                throw new NoWhenBranchMatchedException();
            case IMAGE:
            case GIF:
                taskType = ux3.a.DOWNLOAD_INAPP_BITMAP;
                break;
            case FILES:
                taskType = ux3.a.DOWNLOAD_BYTES;
                break;
        }
        return ux3.a(taskType, params);
    }
}
