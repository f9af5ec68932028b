/*
 * Configures a client that binds to the Google Play services auth service, giving the base class
 * kl3 the service interface descriptor, the start action and an extras Bundle. When the service
 * connects, r turns the binder into a maa, using an in-process implementation when one exists. o
 * reports true only for client settings that name an account and carry a non-empty b collection.
 */
package unnamed;

import android.accounts.Account;
import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;
import android.text.TextUtils;

public final class AuthServiceClient extends kl3 {
    public final Bundle extras;

    public AuthServiceClient(Context context, Looper looper, ev0 clientSettings, gq options, nq9 connectionCallbacks, nq9 connectionFailedListener) {
        super(context, looper, 16, clientSettings, connectionCallbacks, connectionFailedListener);
        if (options != null) {
            throw null;
        }
        // The Bundle is created once, and v returns this same instance on every call, so anything
        // a caller puts into it persists.
        this.extras = new Bundle();
    }

    @Override
    public final Bundle v() {
        return this.extras;
    }

    @Override
    public final String y() {
        return "com.google.android.gms.auth.api.internal.IAuthService";
    }

    @Override
    public final String z() {
        return "com.google.android.gms.auth.service.START";
    }

    @Override
    public final boolean D() {
        return true;
    }

    @Override
    public final int k() {
        return 12451000;
    }

    @Override
    public final boolean o() {
        com.google.android.gms.common.api.a api;
        ev0 clientSettings = this.z;
        Account account = clientSettings.a;
        // A null account or an account with an empty name makes the result false without the later
        // checks running.
        if (!TextUtils.isEmpty(account != null ? account.name : null)) {
            api = fq.a;
            if ((aq9) clientSettings.d.get(api) != null) {
                throw null;
            }
            // With a named account, the result is true when clientSettings.b has at least one
            // entry and false when it is empty.
            if (!clientSettings.b.isEmpty()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final IInterface r(IBinder iBinder) {
        IInterface localInterface;
        // A null binder gives null rather than a proxy.
        if (iBinder == null) {
            return null;
        }
        // queryLocalInterface returns an object only when the service runs in the same process;
        // that object is used directly if it is a maa, otherwise the raw binder is wrapped in a
        // new maa.
        localInterface = iBinder.queryLocalInterface("com.google.android.gms.auth.api.internal.IAuthService");
        return localInterface instanceof maa ? (maa) localInterface : new maa(iBinder);
    }
}
