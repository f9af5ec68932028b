/*
 * Sends a FIDO2 credential-creation request to a Binder service in one synchronous transaction.
 * The task is handed to the service wrapped in a callback binder, and the reply parcel is only
 * checked for a remote exception.
 */
package unnamed;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.fido.fido2.api.common.PublicKeyCredentialCreationOptions;

public final class CreateCredentialCaller implements RemoteBiConsumer {
    public final PublicKeyCredentialCreationOptions options;

    public CreateCredentialCaller(Fido2Client fido2Client, PublicKeyCredentialCreationOptions options) {
        this.options = options;
    }

    @Override
    public final void accept(Object remoteClient, Object taskSource) throws RemoteException {
        BaseRemoteClient client = (Fido2RemoteClient) remoteClient;
        TaskCompleter task = (TaskCompleter) taskSource;
        TaskResultCallback callback = new TaskResultCallback(task);
        BinderProxyBase service = (Fido2ServiceProxy) client.getService();
        PublicKeyCredentialCreationOptions options = this.options;
        Parcel _data = Parcel.obtain();
        // Write order must match what the service reads: token, callback binder, the presence
        // marker 1, then the options.
        _data.writeInterfaceToken(service.descriptor);
        int i = ParcelUtil.FLAGS;
        _data.writeStrongBinder(callback);
        _data.writeInt(1);
        options.writeToParcel(_data, 0);
        Parcel _reply = Parcel.obtain();
        try {
            // Transaction code 1 with flags 0 blocks until the service returns; readException
            // rethrows any remote-side exception here.
            service.remote.transact(1, _data, _reply, 0);
            _reply.readException();
        } finally {
            _data.recycle();
            _reply.recycle();
        }
    }
}
