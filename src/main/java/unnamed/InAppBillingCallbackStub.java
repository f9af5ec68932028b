/*
 * Binder stub for a billing service callback. Transaction code 1 reads a Bundle from the incoming
 * parcel, hands it to onResult and writes an empty success reply; every other code returns false,
 * reporting the transaction as unhandled.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

public abstract class InAppBillingCallbackStub extends BinderStub implements InAppBillingCallback {
    public InAppBillingCallbackStub() {
        super("com.android.vending.billing.IInAppBillingServiceCallback");
    }

    @Override
    public final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code == 1) {
            Parcelable.Creator<Bundle> creator = Bundle.CREATOR;
            Bundle bundle = (Bundle) ParcelUtils.readParcelable(data);
            enforceNoDataAvail(data);
            onResult(bundle);
            reply.writeNoException();
            return true;
        }
        return false;
    }
}
