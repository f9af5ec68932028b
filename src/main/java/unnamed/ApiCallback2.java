/*
 * Base for one API call tagged with a featureId: subclasses run it against an ApiConnection,
 * report the outcome to a PendingResultTracker, and handle either an exception or a Status.
 */
package unnamed;

import android.os.DeadObjectException;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

public abstract class ApiCallback2 {
    public final int featureId;

    public ApiCallback2(int i) {
        this.featureId = i;
    }

    public abstract void execute(ApiConnection apiConnection) throws DeadObjectException;

    public abstract void notifyResult(PendingResultTracker pendingResultTracker, boolean z);

    /**
     * Turns a remote failure into status code 19 with the message "SimpleName: localized message",
     * e.g. a DeadObjectException with message "gone" gives "DeadObjectException: gone".
     */
    public static Status toStatus(RemoteException remoteException) {
        return new Status(19, remoteException.getClass().getSimpleName() + ": " + remoteException.getLocalizedMessage(), null, null);
    }

    public abstract void onError(Exception exc);

    public abstract void onStatus(Status status);
}
