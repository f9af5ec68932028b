/*
 * Builds the client implementation from the options object supplied with the API. The options must
 * be non-null builder instances, whose account, scopes and token are passed through. Both callback
 * arguments must be CallbackWrapper instances, or the casts throw.
 */
package unnamed;

import android.content.Context;
import android.os.Looper;

public final class ClientImplBuilder extends com.google.android.gms.common.api.a.a_2 {
    @Override // com.google.android.gms.common.api.a.a_2
    public final com.google.android.gms.common.api.a.f a(Context context, Looper looper, ClientSettings clientSettings, Object obj, com.google.android.gms.common.api.c.a connectionCallbacks, com.google.android.gms.common.api.c.b connectionFailedListener) {
        ClientOptions.Builder builder = (ClientOptions.Builder) obj;
        Preconditions.checkNotNullWithMessage("Setting the API options is required.", builder);
        return new ClientImpl(context, looper, clientSettings, builder.account, 0, builder.scopes, builder.token, (CallbackWrapper) connectionCallbacks, (CallbackWrapper) connectionFailedListener);
    }
}
