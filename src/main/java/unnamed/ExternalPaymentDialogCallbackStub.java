/*
 * Binder stub for the billing external-payment dialog intent callback descriptor. Transaction code
 * 1 reads a Bundle from the parcel, checks that no data remains, and passes it to zza, returning
 * true. Every other code returns false as unhandled.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

public abstract class ExternalPaymentDialogCallbackStub extends v3a implements t0a {
    public ExternalPaymentDialogCallbackStub() {
        super("com.android.vending.billing.IInAppBillingGetExternalPaymentDialogIntentCallback");
    }

    @Override
    public final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code != 1) {
            return false;
        }
        Parcelable.Creator<Bundle> creator = Bundle.CREATOR;
        Bundle bundle = (Bundle) h4a.a(data);
        enforceNoDataAvail(data);
        zza(bundle);
        return true;
    }
}
