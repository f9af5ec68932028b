/*
 * Binder stub for the alternative-billing-only availability callback: transaction 1 reads a Bundle
 * from the incoming parcel and hands it to the subclass's onResult.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class IsAlternativeBillingOnlyAvailableCallbackStub extends BinderCallback implements IsAlternativeBillingOnlyAvailableCallback {
    public IsAlternativeBillingOnlyAvailableCallbackStub() {
        // The descriptor string names this callback interface for the binder superclass.
        super("com.android.vending.billing.IInAppBillingIsAlternativeBillingOnlyAvailableCallback");
    }

    @Override
    public final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags)
            throws RemoteException {
        // Any other transaction code returns false, leaving it unhandled.
        if (code != 1) {
            return false;
        }
        Bundle bundle = (Bundle) ParcelHelper.readParcelable(data);
        enforceNoDataAvail(data);
        onResult(bundle);
        return true;
    }
}
