/*
 * Forwards each status result it receives to the sign-in request op by setting that op's result
 * status, and does nothing else with it.
 */
package unnamed;

import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

public final class StatusResultCallback extends StatusCallback2 {
    public final SignInRequestOp statusResultRequestOp;

    public StatusResultCallback(SignInRequestOp signInRequestOp) {
        this.statusResultRequestOp = signInRequestOp;
    }

    @Override
    public final void onStatusResult(Status status) throws RemoteException {
        this.statusResultRequestOp.setResultStatus(status);
    }
}
