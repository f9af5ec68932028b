/*
 * Supplies the Google Play services API framework with its client: on each call it builds a new
 * h0c from the given context, looper, settings and both connection callbacks.
 */
package unnamed;

import android.content.Context;
import android.os.Looper;

public final class ApiClientFactory extends com.google.android.gms.common.api.a.a_2 {
    @Override
    public final com.google.android.gms.common.api.a.f a(Context context, Looper looper, ev0 settings, Object obj, com.google.android.gms.common.api.c.a callbacks, com.google.android.gms.common.api.c.b failureListener) {
        // The options argument must be of this nested options type, or the cast throws
        // ClassCastException before any client is built.
        com.google.android.gms.common.api.a.d.c options = (com.google.android.gms.common.api.a.d.c) obj;
        return new h0c(context, looper, 148, settings, callbacks, failureListener);
    }
}
