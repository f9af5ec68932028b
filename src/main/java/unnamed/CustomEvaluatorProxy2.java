/*
 * Client-side binder proxy for a remote custom evaluator. Each call packs a string and a map into
 * a parcel and sends it with transaction code 1 or 2. z0 reads nothing back, while I1 reads a
 * string from the reply parcel and recycles that parcel before returning the string.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.HashMap;

public final class CustomEvaluatorProxy2 extends f4a implements gia {
    public CustomEvaluatorProxy2(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.tagmanager.ICustomEvaluatorProxy");
    }

    @Override // unnamed.gia
    public final void z0(String str, HashMap hashMap) throws RemoteException {
        Parcel t = t();
        t.writeString(str);
        t.writeMap(hashMap);
        A1(t, 1);
    }

    @Override // unnamed.gia
    public final String I1(String str, HashMap hashMap) throws RemoteException {
        Parcel t = t();
        t.writeString(str);
        t.writeMap(hashMap);
        Parcel x = x(t, 2);
        String readString = x.readString();
        x.recycle();
        return readString;
    }
}
