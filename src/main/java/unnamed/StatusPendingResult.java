/*
 * Pending result that is created with no client argument and holds a fixed Status. Its d method
 * returns that status, whatever status it is given.
 */
package unnamed;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

public final class StatusPendingResult<R extends ResultProvider> extends BasePendingResult<R> {

    public final Status status;

    public StatusPendingResult(Status status) {
        super((com.google.android.gms.common.api.c) null);
        this.status = status;
    }

    @Override
    public final R d(Status status) {
        // The argument is ignored. The unchecked cast means callers must accept the stored Status
        // as R.
        return (R) this.status;
    }
}
