/*
 * Declares a callback that receives a Play services Status.
 */
package unnamed;

import com.google.android.gms.common.api.Status;

public abstract class PendingResultHolder<R extends ApiResult2> {

    public interface StatusCallback {
        void onStatus(Status status);
    }
}
