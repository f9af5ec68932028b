/*
 * Binder stub for the flag-provider interface. The constructor registers this object under the
 * descriptor string. asInterface returns null for a null binder, returns the local object when it
 * is in-process and implements FlagProvider3, and otherwise wraps the remote binder in a
 * FlagProviderProxy.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;

public abstract class FlagProviderStub extends BaseBinderStub implements FlagProvider3 {

    public FlagProviderStub() {
        attachInterface(this, "com.google.android.gms.flags.IFlagProvider");
    }

    public static FlagProvider3 asInterface(IBinder iBinder) {
        if (iBinder == null) {
            return null;
        }
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.flags.IFlagProvider");
        if (queryLocalInterface instanceof FlagProvider3) {
            return (FlagProvider3) queryLocalInterface;
        }
        return new FlagProviderProxy(iBinder);
    }
}
