/*
 * A binder stub that unpacks incoming calls and forwards them to yba methods on this object. Codes
 * 2, 11, 21 and 22 are handled and answered with writeNoException, and any other code returns
 * false. An incoming listener or interceptor binder becomes its local object when one is found,
 * and a proxy otherwise.
 */
package unnamed;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.Map;

public abstract class MeasurementListenerStub extends o4a implements mka {
    public MeasurementListenerStub(String str) {
        super(str);
    }

    // Dispatches incoming binder calls by transaction code.
    @Override
    public final boolean t(int i, Parcel parcel, Parcel parcel2) throws RemoteException {
        aja eventListener;
        mja interceptor;
        // The values are read in the order they were written: two strings, a Bundle, then a long.
        // o1 receives the long first.
        if (i == 2) {
            String readString = parcel.readString();
            String readString2 = parcel.readString();
            Bundle bundle = (Bundle) z4a.a(parcel, Bundle.CREATOR);
            long readLong = parcel.readLong();
            z4a.b(parcel);
            ((yba) this).o1(readLong, readString, readString2, bundle);
            parcel2.writeNoException();
            return true;
        }
        if (i == 11) {
            Map map = ((yba) this).zzb();
            parcel2.writeNoException();
            parcel2.writeMap(map);
            return true;
        }
        if (i == 21) {
            IBinder strongBinder = parcel.readStrongBinder();
            // A null binder reaches t1 as null rather than failing.
            if (strongBinder == null) {
                interceptor = null;
            } else {
                IInterface iInterfaceQueryLocalInterface = strongBinder.queryLocalInterface("com.google.android.gms.tagmanager.IMeasurementInterceptor");
                // queryLocalInterface returns the object itself for a same-process caller;
                // otherwise the binder is wrapped in an fja proxy.
                interceptor = iInterfaceQueryLocalInterface instanceof mja ? (mja) iInterfaceQueryLocalInterface : new fja(strongBinder, "com.google.android.gms.tagmanager.IMeasurementInterceptor");
            }
            z4a.b(parcel);
            ((yba) this).t1(interceptor);
            parcel2.writeNoException();
            return true;
        }
        if (i != 22) {
            return false;
        }
        IBinder strongBinder2 = parcel.readStrongBinder();
        if (strongBinder2 == null) {
            eventListener = null;
        } else {
            IInterface iInterfaceQueryLocalInterface2 = strongBinder2.queryLocalInterface("com.google.android.gms.tagmanager.IMeasurementEventListener");
            eventListener = iInterfaceQueryLocalInterface2 instanceof aja ? (aja) iInterfaceQueryLocalInterface2 : new nia(strongBinder2, "com.google.android.gms.tagmanager.IMeasurementEventListener");
        }
        z4a.b(parcel);
        ((yba) this).b0(eventListener);
        parcel2.writeNoException();
        return true;
    }
}
