/*
 * Client-side proxy that marshals calls to a remote billing service over a Binder. Each method
 * takes a Parcel from obtainParcel and writes its arguments in a fixed order. It then passes the
 * Parcel, with a transaction code, to one of three base-class calls. Methods that return a value
 * use transactForReply, read one int or one Bundle from the reply, and recycle the reply before
 * returning. Callback methods use postParcel or sendParcel instead, and any result comes back
 * through the callback binder written last.
 */
package unnamed;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

public final class ServiceProxy extends BaseBinderProxy implements RemoteBillingService {
    public ServiceProxy(IBinder iBinder, String str) {
        super(iBinder, str);
    }

    @Override // unnamed.RemoteBillingService
    public final void sendRequest1301(String str, Bundle bundle, Request1301Callback callback) throws RemoteException {
        Parcel data = obtainParcel();
        // Written in order as int 18, str, the Bundle and the callback binder; the receiver reads
        // in this order, so reordering these writes breaks the call.
        data.writeInt(18);
        data.writeString(str);
        int i = ParcelUtils.NO_FLAGS;
        // The 1 marks a non-null Bundle ahead of its contents, as in AIDL-style marshalling;
        // bundle must not be null or writeToParcel throws.
        data.writeInt(1);
        bundle.writeToParcel(data, 0);
        ParcelUtils.writeBinder(data, (Binder2) callback);
        // Goes through postParcel with code 1301, as does sendRequest1201; the other callback
        // methods use sendParcel.
        postParcel(data, 1301);
    }

    @Override // unnamed.RemoteBillingService
    public final Bundle requestBundle8(int i, String str, String str2, String str3, Bundle bundle) throws RemoteException {
        Parcel data = obtainParcel();
        data.writeInt(i);
        data.writeString(str);
        data.writeString(str2);
        data.writeString(str3);
        // This null string is a fifth value that requestBundle11 does not write; otherwise the two
        // methods lay out data the same way.
        data.writeString(null);
        int i2 = ParcelUtils.NO_FLAGS;
        data.writeInt(1);
        bundle.writeToParcel(data, 0);
        Parcel reply = transactForReply(data, 8);
        Parcelable.Creator<Bundle> creator = Bundle.CREATOR;
        Bundle result = (Bundle) ParcelUtils.readParcelable(reply);
        // The result is read before recycling, because a recycled Parcel goes back to the pool and
        // must not be read again.
        reply.recycle();
        return result;
    }

    @Override // unnamed.RemoteBillingService
    public final void sendRequest1801(String str, Bundle bundle, BundleCallback2 bundleCallback2) throws RemoteException {
        Parcel data = obtainParcel();
        data.writeInt(22);
        data.writeString(str);
        int i = ParcelUtils.NO_FLAGS;
        data.writeInt(1);
        bundle.writeToParcel(data, 0);
        ParcelUtils.writeBinder(data, (Binder2) bundleCallback2);
        // Layout is int 22, str, Bundle and callback, sent with code 1801 through sendParcel.
        sendParcel(data, 1801);
    }

    @Override // unnamed.RemoteBillingService
    public final Bundle requestBundle902(String str, String str2, Bundle bundle) throws RemoteException {
        Parcel data = obtainParcel();
        data.writeInt(9);
        data.writeString(str);
        data.writeString(str2);
        int i = ParcelUtils.NO_FLAGS;
        data.writeInt(1);
        bundle.writeToParcel(data, 0);
        // Same layout as requestBundle12 (int 9, two strings, Bundle), but sent with code 902.
        Parcel reply = transactForReply(data, 902);
        Parcelable.Creator<Bundle> creator = Bundle.CREATOR;
        Bundle result = (Bundle) ParcelUtils.readParcelable(reply);
        reply.recycle();
        return result;
    }

    @Override // unnamed.RemoteBillingService
    public final Bundle requestBundle4(String str, String str2, String str3) throws RemoteException {
        Parcel data = obtainParcel();
        data.writeInt(3);
        data.writeString(str);
        data.writeString(str2);
        data.writeString(str3);
        // Only int 3 and three strings are written, with no trailing null, unlike requestBundle3;
        // the code is 4.
        Parcel reply = transactForReply(data, 4);
        Parcelable.Creator<Bundle> creator = Bundle.CREATOR;
        Bundle result = (Bundle) ParcelUtils.readParcelable(reply);
        reply.recycle();
        return result;
    }

    @Override // unnamed.RemoteBillingService
    public final void sendRequest1201(String str, Bundle bundle, Request1201Callback callback) throws RemoteException {
        Parcel data = obtainParcel();
        data.writeInt(12);
        data.writeString(str);
        int i = ParcelUtils.NO_FLAGS;
        data.writeInt(1);
        bundle.writeToParcel(data, 0);
        ParcelUtils.writeBinder(data, (Binder2) callback);
        // Layout is int 12, str, Bundle and callback, sent with code 1201 through postParcel.
        postParcel(data, 1201);
    }

    @Override // unnamed.RemoteBillingService
    public final void isAlternativeBillingOnlyAvailable(String str, Bundle bundle, IsAlternativeBillingOnlyAvailableCallback isAlternativeBillingOnlyAvailableCallback) throws RemoteException {
        Parcel data = obtainParcel();
        data.writeInt(21);
        data.writeString(str);
        int i = ParcelUtils.NO_FLAGS;
        data.writeInt(1);
        bundle.writeToParcel(data, 0);
        ParcelUtils.writeBinder(data, (Binder2) isAlternativeBillingOnlyAvailableCallback);
        // Writes int 21 and goes out under code 1401; sendRequest1501 and sendRequest1601 write
        // the same 21 under their own codes.
        sendParcel(data, 1401);
    }

    @Override // unnamed.RemoteBillingService
    public final int requestInt1(int i, String str, String str2) throws RemoteException {
        Parcel data = obtainParcel();
        data.writeInt(i);
        data.writeString(str);
        data.writeString(str2);
        // The reply holds a single int, which is returned as read.
        Parcel reply = transactForReply(data, 1);
        int readInt = reply.readInt();
        reply.recycle();
        return readInt;
    }

    @Override // unnamed.RemoteBillingService
    public final Bundle requestBundle11(int i, String str, String str2, String str3, Bundle bundle) throws RemoteException {
        Parcel data = obtainParcel();
        data.writeInt(i);
        data.writeString(str);
        data.writeString(str2);
        data.writeString(str3);
        int i2 = ParcelUtils.NO_FLAGS;
        data.writeInt(1);
        bundle.writeToParcel(data, 0);
        // The caller supplies the leading int here, unlike the methods that write a fixed one.
        Parcel reply = transactForReply(data, 11);
        Parcelable.Creator<Bundle> creator = Bundle.CREATOR;
        Bundle result = (Bundle) ParcelUtils.readParcelable(reply);
        reply.recycle();
        return result;
    }

    @Override // unnamed.RemoteBillingService
    public final void sendRequest1501(String str, Bundle bundle, Request1501Callback callback) throws RemoteException {
        Parcel data = obtainParcel();
        data.writeInt(21);
        data.writeString(str);
        int i = ParcelUtils.NO_FLAGS;
        data.writeInt(1);
        bundle.writeToParcel(data, 0);
        ParcelUtils.writeBinder(data, (Binder2) callback);
        // Same layout as isAlternativeBillingOnlyAvailable, with code 1501.
        sendParcel(data, 1501);
    }

    @Override // unnamed.RemoteBillingService
    public final void showExternalPaymentDialog(int i, String str, Bundle bundle, ExternalPaymentDialogCallbackStub externalPaymentDialogCallbackStub) throws RemoteException {
        Parcel data = obtainParcel();
        data.writeInt(i);
        data.writeString(str);
        int i2 = ParcelUtils.NO_FLAGS;
        data.writeInt(1);
        bundle.writeToParcel(data, 0);
        // The stub is written without a cast to Binder2, as in sendRequest2001; the leading int
        // comes from the caller, and the code is 1901.
        ParcelUtils.writeBinder(data, externalPaymentDialogCallbackStub);
        sendParcel(data, 1901);
    }

    @Override // unnamed.RemoteBillingService
    public final void sendRequest1601(String str, Bundle bundle, Request1601Callback callback) throws RemoteException {
        Parcel data = obtainParcel();
        data.writeInt(21);
        data.writeString(str);
        int i = ParcelUtils.NO_FLAGS;
        data.writeInt(1);
        bundle.writeToParcel(data, 0);
        ParcelUtils.writeBinder(data, (Binder2) callback);
        // Same layout as sendRequest1501, with code 1601.
        sendParcel(data, 1601);
    }

    @Override // unnamed.RemoteBillingService
    public final Bundle requestBundle3(String str, String str2, String str3) throws RemoteException {
        Parcel data = obtainParcel();
        data.writeInt(3);
        data.writeString(str);
        data.writeString(str2);
        data.writeString(str3);
        // The trailing null string makes this layout differ from requestBundle4, although both
        // start with int 3.
        data.writeString(null);
        Parcel reply = transactForReply(data, 3);
        Parcelable.Creator<Bundle> creator = Bundle.CREATOR;
        Bundle result = (Bundle) ParcelUtils.readParcelable(reply);
        reply.recycle();
        return result;
    }

    @Override // unnamed.RemoteBillingService
    public final Bundle requestBundle901(int i, String str, String str2, Bundle bundle, Bundle bundle2) throws RemoteException {
        Parcel data = obtainParcel();
        data.writeInt(i);
        data.writeString(str);
        data.writeString(str2);
        int i2 = ParcelUtils.NO_FLAGS;
        data.writeInt(1);
        bundle.writeToParcel(data, 0);
        // The second Bundle gets its own non-null marker, so the stream reads i, str, str2, 1,
        // bundle, 1, bundle2; both Bundles must be non-null.
        data.writeInt(1);
        bundle2.writeToParcel(data, 0);
        Parcel reply = transactForReply(data, 901);
        Parcelable.Creator<Bundle> creator = Bundle.CREATOR;
        Bundle result = (Bundle) ParcelUtils.readParcelable(reply);
        reply.recycle();
        return result;
    }

    @Override // unnamed.RemoteBillingService
    public final int requestInt10(int i, Bundle bundle, String str, String str2) throws RemoteException {
        Parcel data = obtainParcel();
        // bundle comes before the strings in the parameter list but is written after them: i, str,
        // str2, then the marker and the Bundle.
        data.writeInt(i);
        data.writeString(str);
        data.writeString(str2);
        int i2 = ParcelUtils.NO_FLAGS;
        data.writeInt(1);
        bundle.writeToParcel(data, 0);
        Parcel reply = transactForReply(data, 10);
        int readInt = reply.readInt();
        reply.recycle();
        return readInt;
    }

    @Override // unnamed.RemoteBillingService
    public final int requestInt5(String str, String str2) throws RemoteException {
        Parcel data = obtainParcel();
        data.writeInt(3);
        data.writeString(str);
        data.writeString(str2);
        // Writes int 3 and two strings under code 5, and returns the int from the reply.
        Parcel reply = transactForReply(data, 5);
        int readInt = reply.readInt();
        reply.recycle();
        return readInt;
    }

    @Override // unnamed.RemoteBillingService
    public final void sendRequest1701(String str, Bundle bundle, Request1701Callback callback) throws RemoteException {
        Parcel data = obtainParcel();
        // Leads with int 24 and is sent with code 1701 through sendParcel.
        data.writeInt(24);
        data.writeString(str);
        int i = ParcelUtils.NO_FLAGS;
        data.writeInt(1);
        bundle.writeToParcel(data, 0);
        ParcelUtils.writeBinder(data, (Binder2) callback);
        sendParcel(data, 1701);
    }

    @Override // unnamed.RemoteBillingService
    public final Bundle requestBundle12(String str, String str2, Bundle bundle) throws RemoteException {
        Parcel data = obtainParcel();
        data.writeInt(9);
        data.writeString(str);
        data.writeString(str2);
        int i = ParcelUtils.NO_FLAGS;
        data.writeInt(1);
        bundle.writeToParcel(data, 0);
        Parcel reply = transactForReply(data, 12);
        Parcelable.Creator<Bundle> creator = Bundle.CREATOR;
        Bundle result = (Bundle) ParcelUtils.readParcelable(reply);
        reply.recycle();
        return result;
    }

    @Override // unnamed.RemoteBillingService
    public final void sendRequest2001(Bundle bundle, Request2001Callback callback) throws RemoteException {
        Parcel data = obtainParcel();
        int i = ParcelUtils.NO_FLAGS;
        // Only the Bundle and the callback are written, with no leading int or string, before
        // sendParcel with code 2001.
        data.writeInt(1);
        bundle.writeToParcel(data, 0);
        ParcelUtils.writeBinder(data, callback);
        sendParcel(data, 2001);
    }
}
