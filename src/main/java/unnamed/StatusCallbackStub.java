/*
 * Binder stub that receives an app set ID result from a remote caller and completes the waiting
 * task with it.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import com.google.android.gms.appset.zzc;
import com.google.android.gms.common.api.Status;

public class StatusCallbackStub extends Binder implements IInterface {

    @Override
    public final IBinder asBinder() {
        return this;
    }

    @Override
    public final boolean onTransact(int i, Parcel data, Parcel parcel2, int i2) throws RemoteException {
        // Codes above 16777215 are first offered to Binder's own handling; lower codes must carry
        // this interface's descriptor token.
        if (i > 16777215) {
            if (super.onTransact(i, data, parcel2, i2)) {
                return true;
            }
        } else {
            data.enforceInterface(getInterfaceDescriptor());
        }

        // Only an AppSetIdCallbackStub works here, since this object is cast to that type.
        AppSetIdCallback appSetIdCallback = (AppSetIdCallback) this;
        if (i != 1) return false;

        Parcelable.Creator<Status> creator = Status.CREATOR;
        int flags = StatusConstants.flags;
        // Each parcelable is preceded by a presence int; zero means null, and nothing more is read
        // for that value.
        Status status = data.readInt() == 0 ? null : creator.createFromParcel(data);
        Parcelable.Creator<zzc> creator2 = zzc.CREATOR;
        zzc appSetIdParcel = data.readInt() == 0 ? null: creator2.createFromParcel(data);

        AppSetIdCallbackStub appSetIdCallbackStub = (AppSetIdCallbackStub) appSetIdCallback;

        com.google.android.gms.tasks.TaskCompletionSource taskCompletionSource = appSetIdCallbackStub.callback;

        // The info is built from the parcel's v and w fields, or is null when no parcel was sent.
        TaskResultHelper.setResultOrApiException(status, appSetIdParcel != null ? new AppSetIdInfo(appSetIdParcel.v, appSetIdParcel.w) : null, taskCompletionSource);
        return true;
    }
}
