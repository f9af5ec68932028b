/*
 * Forwards an evaluation request, a string plus a map, through a remote interface and returns its
 * result; if the call throws RemoteException, it logs the message and returns null.
 */
package unnamed;

import android.os.RemoteException;

import java.util.HashMap;

public final class CustomEvaluatorProxy implements mtb {
    public final eab remote;

    public CustomEvaluatorProxy(eab eabVar) {
        this.remote = eabVar;
    }

    @Override // unnamed.mtb
    public final Object a(String str, HashMap hashMap) {
        try {
            return this.remote.d.I1(str, hashMap);
        } catch (RemoteException e) {
            b74.h("Error calling customEvaluator proxy:".concat(String.valueOf(e.getMessage())));
            return null;
        }
    }
}
