/*
 * Minimal binder proxy holding a remote IBinder and its interface descriptor; asBinder returns the
 * wrapped binder.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;

public class RemoteServiceProxy3 implements IInterface {
    public final String descriptor;
    public final IBinder remote;

    public RemoteServiceProxy3(IBinder remote, String descriptor) {
        this.remote = remote;
        this.descriptor = descriptor;
    }

    @Override // android.os.IInterface
    public final IBinder asBinder() {
        return this.remote;
    }
}
