/*
 * Pairs an IBinder with an interface descriptor string; asBinder returns the stored binder
 * unchanged, and the class is left open for subclassing.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;

public class RemoteServiceProxy2 implements IInterface {
    public final IBinder binder;
    public final String descriptor;

    public RemoteServiceProxy2(IBinder iBinder, String str) {
        this.binder = iBinder;
        this.descriptor = str;
    }

    @Override
    public final IBinder asBinder() {
        return this.binder;
    }
}
