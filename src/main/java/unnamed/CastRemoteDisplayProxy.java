/*
 * Wraps a remote binder and hands the parent the cast remote display service interface descriptor
 * to tag calls with.
 */
package unnamed;

import android.os.IBinder;

public final class CastRemoteDisplayProxy extends com.google.android.gms.internal.cast.zza {
    public CastRemoteDisplayProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.cast.remote_display.ICastRemoteDisplayService");
    }
}
