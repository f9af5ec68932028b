/*
 * Builds the API client for a connection: the options object is cast to ApiNameHolder, which
 * throws ClassCastException for any other type, and every other argument passes straight to a new
 * ServiceClient.
 */
package unnamed;

import android.content.Context;
import android.os.Looper;

public final class AtClientFactory extends com.google.android.gms.common.api.a.a_2 {
    @Override
    public final com.google.android.gms.common.api.a.f b(Context context, Looper looper, ClientConfig clientSettings, Object options, ConnectionListener connectionCallbacks, ConnectionListener connectionFailedListener) {
        ApiNameHolder apiName = (ApiNameHolder) options;
        return new ServiceClient(context, looper, clientSettings, apiName, connectionCallbacks, connectionFailedListener);
    }
}
