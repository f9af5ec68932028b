/*
 * Binder stub that handles only transaction code 1: it reads a Status from the incoming parcel,
 * checks that the parcel held nothing more, and completes the callback's task with that status.
 * Any other code returns false and is left unhandled.
 */
package unnamed;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

public abstract class StatusResultStub extends ServiceStub {
    @Override
    public final boolean dispatchPrimary(int i, Parcel parcel, Parcel parcel2) throws RemoteException {
        if (i != 1) {
            return false;
        }
        Status status = (Status) ParcelReader.readTyped(parcel, Status.CREATOR);
        ParcelReader.enforceFullyRead(parcel);
        // The cast assumes each concrete subclass is a TaskStatusCallback; any other subclass
        // fails here with ClassCastException.
        TaskCompletion.setResultOrException(status, null, ((TaskStatusCallback) this).taskSource);
        return true;
    }

    public StatusResultStub(String str, int i) {
        super(str, i);
    }
}
