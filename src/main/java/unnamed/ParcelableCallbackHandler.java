/*
 * Binder stub that handles only transaction code 1. It reads a Status and then a PendingIntent
 * from the parcel, checks that the parcel was fully read, and completes the callback of the
 * GetSignInIntentCallbackStub subclass with both. Any other code returns false without reading.
 */
package unnamed;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

public abstract class ParcelableCallbackHandler extends BaseBinderStub {
    @Override
    public final boolean handleTransaction(int code, Parcel parcel, Parcel reply) throws RemoteException {
        if (code != 1) {
            return false;
        }
        Status status = (Status) ParcelReader.readTyped(parcel, Status.CREATOR);
        PendingIntent pendingIntent = (PendingIntent) ParcelReader.readTyped(parcel, PendingIntent.CREATOR);
        ParcelReader.checkFullyRead(parcel);
        CommonUtils3.completeTask(status, pendingIntent, ((GetSignInIntentCallbackStub) this).callback);
        return true;
    }

    public ParcelableCallbackHandler(String str) {
        super(str);
    }
}
