/*
 * Builds a ju9 client from the factory arguments. It casts the untyped options to ku9 and both the
 * connection callbacks and the failure listener to nq9, so an argument of another type throws
 * ClassCastException.
 */
package unnamed;

import android.content.Context;
import android.os.Looper;

public final class ApiClientBuilder extends com.google.android.gms.common.api.a.a_2
{
    @Override
    public final com.google.android.gms.common.api.a.f a(final Context context, final Looper looper, final ev0 settings, final Object options,
            final com.google.android.gms.common.api.c.a callbacks, final com.google.android.gms.common.api.c.b listener) {
        final ku9 clientOptions = (ku9)options;
        return new ju9(context, looper, settings, clientOptions, (nq9)callbacks, (nq9)listener);
    }
}
