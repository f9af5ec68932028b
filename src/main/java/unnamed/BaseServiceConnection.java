/*
 * Connection callback for a ServiceClient's service binding. On connect it stores a broker under
 * the client's lock: the in-process object when the binder offers one, otherwise a
 * ServiceBrokerProxy around the binder. It then posts message 7 carrying the request id. A null
 * binder goes to onNullBinding instead. On disconnect it clears the broker under the same lock and
 * posts message 6.
 */
package unnamed;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.IInterface;

public final class BaseServiceConnection implements ServiceConnection {
    public final ServiceClient mContext;
    /**
     * Copied into arg1 of every message this connection posts to the client's handler.
     */
    public final int mRequestId;

    public BaseServiceConnection(ServiceClient serviceClient, int i) {
        this.mContext = serviceClient;
        this.mRequestId = i;
    }

    @Override // android.content.ServiceConnection
    public final void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        ServiceClient client = this.mContext;
        if (iBinder != null) {
            synchronized (this.mContext.lock) {
                // queryLocalInterface returns an object only when the binder lives in the same
                // process; across processes it is null and the proxy is used.
                IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.common.internal.IGmsServiceBroker");
                if (queryLocalInterface != null && (queryLocalInterface instanceof ServiceBroker)) {
                    client.serviceBroker = (ServiceBroker) queryLocalInterface;
                } else {
                    this.mContext.serviceBroker = new ServiceBrokerProxy(iBinder);
                }
            }
            ServiceClient client2 = this.mContext;
            int i = this.mRequestId;
            Handler handler = client2.handler;
            // The message is sent after the lock is released, so the handler never runs while this
            // thread holds it.
            handler.sendMessage(handler.obtainMessage(7, i, -1, new ConnectedCallback(client2, 0, null)));
            return;
        }
        client.onNullBinding();
    }

    @Override // android.content.ServiceConnection
    public final void onServiceDisconnected(ComponentName componentName) {
        synchronized (this.mContext.lock) {
            this.mContext.serviceBroker = null;
        }
        ServiceClient client = this.mContext;
        int i = this.mRequestId;
        Handler handler = client.handler;
        // Unlike the connect message, this one carries 1 as arg2 and no object.
        handler.sendMessage(handler.obtainMessage(6, i, 1));
    }
}
