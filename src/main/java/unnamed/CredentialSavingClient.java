/*
 * Binds to the Google Play services credential-saving service through the ServiceClient base. It
 * supplies the descriptor, start action, feature list and request extras as overrides that the
 * base reads when it connects. createServiceInterface turns the binder the base receives into a
 * typed proxy.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import com.google.android.gms.common.Feature;

public final class CredentialSavingClient extends ServiceClient {
    public final Bundle extras;

    public CredentialSavingClient(Context context, Looper looper, ServiceClientSettings clientSettings,
                                  ConnectionListener onConnectionSuccess, ConnectionListener onConnectionFailed) {
        super(context, looper, 223, clientSettings, onConnectionSuccess, onConnectionFailed);
        // Each client gets its own bundle, created empty here and returned as-is by
        // getServiceRequestExtraArgs, so entries added to it change what that method hands back.
        this.extras = new Bundle();
    }

    @Override
    public final boolean useDynamicLookup() {
        return true;
    }

    @Override
    public final int getMinApkVersion() {
        return 17895000;
    }

    @Override
    public final boolean usesClientTelemetry() {
        return true;
    }

    @Override
    public final String getServiceDescriptor() {
        return "com.google.android.gms.auth.api.identity.internal.ICredentialSavingService";
    }

    @Override
    public final String getStartServiceAction() {
        return "com.google.android.gms.auth.api.identity.service.credentialsaving.START";
    }

    @Override
    public final Feature[] getApiFeatures() {
        return CredentialFeatures.ALL;
    }

    @Override
    public final Bundle getServiceRequestExtraArgs() {
        return this.extras;
    }

    @Override
    public final IInterface createServiceInterface(IBinder iBinder) {
        // A null binder gives a null interface rather than a proxy.
        if (iBinder == null) {
            return null;
        }
        IInterface localInterface = iBinder.queryLocalInterface("com.google.android.gms.auth.api.identity.internal.ICredentialSavingService");
        // A same-process binder that already holds this proxy type is reused; any other local
        // object, or a remote binder, is wrapped in a new proxy under the same descriptor.
        return localInterface instanceof CredentialSavingServiceProxy ? (CredentialSavingServiceProxy) localInterface : new CredentialSavingServiceProxy(iBinder, "com.google.android.gms.auth.api.identity.internal.ICredentialSavingService");
    }
}
