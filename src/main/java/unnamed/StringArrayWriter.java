/*
 * Writes a remote call: accept wraps the task source in a callback, writes that callback and the
 * names into a parcel taken from the client's service, and passes the parcel to z2 with code 5.
 */
package unnamed;

import android.os.Parcel;
import android.os.RemoteException;

public final class StringArrayWriter implements pd7 {
    public final String[] names;

    public StringArrayWriter(jsb api, String[] names) {
        this.names = names;
    }

    @Override // unnamed.pd7
    public final void accept(Object obj, Object obj2) throws RemoteException {
        qx client = (nwb) obj;
        zp8 taskSource = (zp8) obj2;
        nhb callback = new nhb(taskSource);
        hw9 service = (x0a) client.x();
        Parcel parcel = service.t();
        ega.d(parcel, callback);
        parcel.writeStringArray(this.names);
        service.z2(parcel, 5);
    }
}
