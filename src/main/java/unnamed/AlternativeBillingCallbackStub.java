/*
 * Binder callback stub: dispatchTransaction unpacks an incoming parcel and calls onDialogResult,
 * which subclasses supply, under the interface descriptor passed to the superclass.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

public abstract class AlternativeBillingCallbackStub extends BinderCallback implements AlternativeBillingDialogCallback {

    public AlternativeBillingCallbackStub() {
        super("com.android.vending.billing.IInAppBillingGetAlternativeBillingOnlyDialogIntentCallback");
    }

    @Override
    public final boolean dispatchTransaction(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
        // Only transaction code 1 is handled; returning false for any other code reports it as
        // unhandled.
        if (i == 1) {
            Parcelable.Creator<Bundle> creator = Bundle.CREATOR;
            Bundle bundle = (Bundle) ParcelUtils.readParcelable(parcel);
            enforceNoDataAvail(parcel);
            onDialogResult(bundle);
            return true;
        }
        return false;
    }
}
