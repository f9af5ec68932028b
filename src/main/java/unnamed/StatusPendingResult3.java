/*
 * Pending result whose d method returns the given Status itself as the result.
 */
package unnamed;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

public final class StatusPendingResult3 extends BasePendingResult {
    public StatusPendingResult3(com.google.android.gms.common.api.c cVar) {
        super(cVar);
    }

    @Override // com.google.android.gms.common.api.internal.BasePendingResult
    public final ApiResult2 d(Status status) {
        EventLogger2 eventLogger2 = kj0.n;
        return status;
    }
}
