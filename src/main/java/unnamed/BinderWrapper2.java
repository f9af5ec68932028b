package unnamed;

import android.os.IInterface;
import android.os.IBinder;

public final class BinderWrapper2 implements IInterface {
    public IBinder remote;

    @Override // unnamed.BinderInterface
    public final IBinder asBinder() {
        return this.remote;
    }
}
