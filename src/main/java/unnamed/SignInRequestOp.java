/*
 * Sign-in API call that sends the client's sign-in options to the remote sign-in service in a
 * binder transaction. The reply comes back through a status callback bound to this call.
 */
package unnamed;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Status;

public final class SignInRequestOp
        extends SignInApiCall {
    public SignInRequestOp(com.google.android.gms.common.api.c googleApi) {
        super(googleApi);
    }

    @Override
    public final ApiResult2 createFailedResult(Status status) {
        // A failure is represented by using the Status itself as the result.
        return status;
    }

    @Override
    public final void doExecute(com.google.android.gms.common.api.a.b client) throws RemoteException {
        SignInServiceClient signInClient = (SignInServiceClient) client;
        ServiceProxy service = (SignInServiceProxy) signInClient.getService();
        // The callback holds this call, so the remote side's status reply reaches it.
        StatusCallbackBinder callback = new StatusCallbackBinder(this);
        GoogleSignInOptions options = signInClient.signInOptions;
        Parcel data = service.obtainData();
        int marker = ParcelHelper.MARKER;
        // Parcel data is positional, so the callback binder goes in before the options.
        data.writeStrongBinder(callback);
        ParcelHelper.writeTypedObject(data, options);
        // Sends the parcel with transaction code 103.
        service.transact(data, 103);
    }
}
