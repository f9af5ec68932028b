/*
 * Factory that builds an ApiClientImpl for the given looper and client config from the options'
 * target, listener and extras and the two connection callbacks.
 */
package unnamed;

import android.content.Context;
import android.os.Looper;

public final class ApiClientFactory3 extends com.google.android.gms.common.api.a.a_2 {
    @Override // com.google.android.gms.common.api.a.a_2
    public final com.google.android.gms.common.api.a.f a(Context context, Looper looper, ClientConfig clientConfig, Object obj,
            com.google.android.gms.common.api.c.a callbacks, com.google.android.gms.common.api.c.b listener) {
        // The options must be a non-null ConnectionApi.Options, and both callback arguments must
        // be ApiConnection instances, or these casts throw ClassCastException.
        ConnectionApi.Options options = (ConnectionApi.Options) obj;
        Preconditions.checkNotNull("Setting the API options is required.", options);
        return new ApiClientImpl(context, looper, clientConfig, options.target, 0, options.listener, options.extras, (ApiConnection) callbacks, (ApiConnection) listener);
    }
}
