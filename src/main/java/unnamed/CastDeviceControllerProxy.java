/*
 * Sends cast listener callbacks across a binder. Each method creates a request parcel, writes its
 * arguments in a fixed order and calls transactAndRead with a method-specific code from 1 to 6.
 * The receiver decodes by code and position, so changing the argument order or the codes breaks
 * the other side. Booleans travel as the ints 1 and 0.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.cast.ApplicationMetadata;
import com.google.android.gms.common.ConnectionResult;

public final class CastDeviceControllerProxy extends RemoteProxy implements CastListener {
    public CastDeviceControllerProxy(IBinder iBinder, String str) {
        super(iBinder, str);
    }

    @Override
    public final void onApplicationStatus(ApplicationMetadata applicationMetadata, String stringValue, String stringValue2, boolean z) throws RemoteException {
        Parcel parcelCreateRequestParcel = createRequestParcel();
        // The metadata goes through ParcelUtils ahead of the two strings and the flag, and the
        // receiver must read them in this same order.
        ParcelUtils.writeParcelable(parcelCreateRequestParcel, applicationMetadata);
        parcelCreateRequestParcel.writeString(stringValue);
        parcelCreateRequestParcel.writeString(stringValue2);
        parcelCreateRequestParcel.writeInt(z ? 1 : 0);
        transactAndRead(parcelCreateRequestParcel, 4);
    }

    @Override
    public final void onConnectionFailed(ConnectionResult connectionResult) throws RemoteException {
        Parcel parcelCreateRequestParcel = createRequestParcel();
        ParcelUtils.writeParcelable(parcelCreateRequestParcel, connectionResult);
        transactAndRead(parcelCreateRequestParcel, 3);
    }

    @Override
    public final void onDisconnected() throws RemoteException {
        Parcel parcelCreateRequestParcel = createRequestParcel();
        int i = ParcelUtils.loadMarker;
        // The disconnect call carries a single int 0 as its only payload.
        parcelCreateRequestParcel.writeInt(0);
        transactAndRead(parcelCreateRequestParcel, 1);
    }

    @Override
    public final void onStatusChanged(boolean z) throws RemoteException {
        Parcel parcelCreateRequestParcel = createRequestParcel();
        int i = ParcelUtils.loadMarker;
        parcelCreateRequestParcel.writeInt(z ? 1 : 0);
        // The status flag is followed by a trailing int 0.
        parcelCreateRequestParcel.writeInt(0);
        transactAndRead(parcelCreateRequestParcel, 6);
    }

    @Override
    public final void onStopped(int i) throws RemoteException {
        Parcel parcelCreateRequestParcel = createRequestParcel();
        parcelCreateRequestParcel.writeInt(i);
        transactAndRead(parcelCreateRequestParcel, 5);
    }

    @Override
    public final void onVolumeChanged(int i) throws RemoteException {
        Parcel parcelCreateRequestParcel = createRequestParcel();
        parcelCreateRequestParcel.writeInt(i);
        transactAndRead(parcelCreateRequestParcel, 2);
    }
}
