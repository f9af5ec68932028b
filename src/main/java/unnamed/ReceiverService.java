/*
 * AIDL-style binder interface for the com.facebook.ppml.receiver.IReceiverService descriptor, with
 * one call, receive, that sends a Bundle and returns an int. asInterface returns the in-process
 * implementation when the binder has one, and otherwise wraps the binder in a Proxy. The Proxy
 * marshals the call as interface token, a present-bundle marker, the bundle and transaction code
 * 1, then reads any remote exception and the int result from the reply.
 */
package unnamed;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ReceiverService extends IInterface {

    int receive(Bundle bundle) throws RemoteException;

    public abstract class Stub extends Binder implements ReceiverService {

        public final static class Proxy implements ReceiverService {

            public IBinder remote;

            @Override
            public final int receive(Bundle bundle) throws RemoteException {
                // Both parcels come from the pool and are recycled in finally, so neither may be
                // used after the method returns.
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken("com.facebook.ppml.receiver.IReceiverService");
                    // The 1 marks the Bundle as present; bundle itself must be non-null because
                    // writeToParcel is called on it.
                    data.writeInt(1);
                    bundle.writeToParcel(data, 0);
                    if (!this.remote.transact(1, data, reply, 0)) {
                        int transactionReceive = Stub.TRANSACTION_RECEIVE;
                    }
                    // readException rethrows any exception the remote side wrote before the
                    // result.
                    reply.readException();
                    return reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public final IBinder asBinder() {
                return this.remote;
            }
        }

        public static final int TRANSACTION_RECEIVE;

        static {
            TRANSACTION_RECEIVE = 0;
        }

        public static ReceiverService asInterface(IBinder remote) {
            // A null binder yields null.
            if (remote == null) {
                return null;
            } else {
                IInterface inf = remote.queryLocalInterface("com.facebook.ppml.receiver.IReceiverService");
                if (inf != null && inf instanceof ReceiverService) {
                    return (ReceiverService)inf;
                } else {
                    // A Proxy is needed when the binder lives in another process or holds an
                    // unrelated interface.
                    ReceiverService.Stub.Proxy proxy = new ReceiverService.Stub.Proxy();
                    proxy.remote = remote;
                    return proxy;
                }
            }
        }
    }
}
