/*
 * Pending result bound to a GoogleApiClient; when BasePendingResult needs a failure result, it
 * wraps the given Status in an ApiStatusResult.
 */
package unnamed;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

public final class StatusPendingResult2 extends BasePendingResult
{
    public StatusPendingResult2(final GoogleApiClient client) {
        super(client);
    }

    @Override
    public final ApiResult2 createFailedResult(final Status status) {
        return new ApiStatusResult(status);
    }
}
