/*
 * Receives billing configuration results over Binder under the interface descriptor passed to the
 * base class. Transaction code 1 reads a Bundle from the incoming parcel, passes it to
 * deliverResult and writes a success reply. Any other code returns false so the call counts as
 * unhandled.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

public abstract class GetBillingConfigCallbackStub extends BinderCallback implements BundleCallback {

    public GetBillingConfigCallbackStub() {
        super("com.android.vending.billing.IInAppBillingGetBillingConfigCallback");
    }

    @Override
    public final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags)
            throws RemoteException {
        switch (code) {
            case 1:
                Parcelable.Creator<Bundle> creator = Bundle.CREATOR;
                Bundle response = (Bundle) ParcelUtils.readParcelable(data);
                enforceNoDataAvail(data);
                deliverResult(response);
                reply.writeNoException();
                return true;
            default:
                return false;
        }
    }

}
