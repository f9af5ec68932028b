/*
 * Builds a GmsClient from the context, looper, client settings and connection callbacks that the
 * API framework passes in, along with the fixed value 161; options must be of the no-options type
 * or the cast throws.
 */
package unnamed;

import android.content.Context;
import android.os.Looper;

public final class GmsClientFactory extends com.google.android.gms.common.api.a.a_2 {
    @Override
    public final com.google.android.gms.common.api.a.f a(Context context, Looper looper, ApiClientSettings settings, Object options,
            com.google.android.gms.common.api.c.a callbacks, com.google.android.gms.common.api.c.b failedListener) {
        com.google.android.gms.common.api.a.d.c noOptions = (com.google.android.gms.common.api.a.d.c) options;
        return new GmsClient(context, looper, 161, settings, callbacks, failedListener);
    }
}
