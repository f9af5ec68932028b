/*
 * Receives Binder transactions for the identity-credential callback interface and turns each into
 * a result. Codes up to 16777215 must carry the interface descriptor; larger codes go to Binder's
 * own handling first. Each of codes 1 to 5 reads a Status and one response parcelable, then
 * requires the parcel to be fully consumed. Only code 1 completes anything: it passes the status
 * and handle to the completer of the GetCredentialCallback this stub must be. Codes 2 to 5 throw
 * UnsupportedOperationException after reading, and unknown codes return false.
 */
package unnamed;

import android.os.BadParcelableException;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.identitycredentials.ClearRegistryResponse;
import com.google.android.gms.identitycredentials.PendingGetCredentialHandle;
import com.google.android.gms.identitycredentials.PendingImportCredentialsHandle;
import com.google.android.gms.identitycredentials.RegisterExportResponse;
import com.google.android.gms.identitycredentials.RegistrationResponse;
import kotlin.jvm.internal.Intrinsics;

public class CredentialCallbackStub extends Binder implements IInterface {
    /**
     * Throws BadParcelableException when bytes remain after the expected fields, with the unread
     * byte count in the message, so a sender writing extra or mismatched data fails instead of
     * being partly read.
     */
    public static void enforceFullyConsumed(Parcel parcel) {
        int marker = ParcelHelper.MARKER;
        int dataAvail = parcel.dataAvail();
        if (dataAvail > 0) {
            throw new BadParcelableException(ShortDramaLoginCheck.concatIndex(dataAvail, "Parcel data not fully consumed, unread size: "));
        }
    }

    @Override
    public final IBinder asBinder() {
        return this;
    }

    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        boolean handled;
        // 16777215 is 0x00FFFFFF, Binder's LAST_CALL_TRANSACTION; higher codes are system
        // transactions, which the base Binder implementation handles.
        if (code > 16777215) {
            handled = super.onTransact(code, data, reply, flags);
        } else {
            // enforceInterface throws SecurityException when the caller's descriptor differs, so a
            // parcel meant for another interface is rejected before any field is read.
            data.enforceInterface(getInterfaceDescriptor());
            handled = false;
        }
        if (handled) {
            return true;
        }
        // Case 1 casts this stub further to GetCredentialCallback, so another subclass that
        // receives code 1 fails with ClassCastException.
        CredentialCallbacksBase callbacks = (CredentialCallbacksBase) this;
        switch (code) {
            case 1:
                Status status = (Status) ParcelHelper.readParcelable(data, Status.CREATOR);
                PendingGetCredentialHandle pendingGetCredentialHandle = (PendingGetCredentialHandle) ParcelHelper.readParcelable(data, PendingGetCredentialHandle.CREATOR);
                enforceFullyConsumed(data);
                // The status must be non-null, while the handle may be null and is passed on as
                // read.
                Intrinsics.checkNotNullParameter(status, "status");
                CommonUtils3.completeTask(status, pendingGetCredentialHandle, ((GetCredentialCallback) callbacks).completer);
                return true;
            case 2:
                Status status2 = (Status) ParcelHelper.readParcelable(data, Status.CREATOR);
                RegistrationResponse registrationResponse = (RegistrationResponse) ParcelHelper.readParcelable(data, RegistrationResponse.CREATOR);
                enforceFullyConsumed(data);
                Intrinsics.checkNotNullParameter(status2, "status");
                // The parcel is still fully read and checked before the call is refused.
                throw new UnsupportedOperationException();
            case 3:
                Status status3 = (Status) ParcelHelper.readParcelable(data, Status.CREATOR);
                ClearRegistryResponse clearRegistryResponse = (ClearRegistryResponse) ParcelHelper.readParcelable(data, ClearRegistryResponse.CREATOR);
                enforceFullyConsumed(data);
                Intrinsics.checkNotNullParameter(status3, "status");
                throw new UnsupportedOperationException();
            case 4:
                Status status4 = (Status) ParcelHelper.readParcelable(data, Status.CREATOR);
                PendingImportCredentialsHandle pendingImportCredentialsHandle = (PendingImportCredentialsHandle) ParcelHelper.readParcelable(data, PendingImportCredentialsHandle.CREATOR);
                enforceFullyConsumed(data);
                Intrinsics.checkNotNullParameter(status4, "status");
                throw new UnsupportedOperationException();
            case 5:
                Status status5 = (Status) ParcelHelper.readParcelable(data, Status.CREATOR);
                RegisterExportResponse registerExportResponse = (RegisterExportResponse) ParcelHelper.readParcelable(data, RegisterExportResponse.CREATOR);
                enforceFullyConsumed(data);
                Intrinsics.checkNotNullParameter(status5, "status");
                throw new UnsupportedOperationException();
            default:
                return false;
        }
    }
}
