/*
 * Reports that an activity has started. When run, it wraps the activity with zzdf.x1 and passes
 * that, with the inherited w value, to the service in the owner's v.f field after as6.h has
 * checked it.
 */
package unnamed;

import android.app.Activity;
import android.os.RemoteException;

import com.google.android.gms.internal.measurement.zzdf;

public final class ActivityStartedNotifier extends dta
{
    public final Activity activity;
    public final bva owner;
    
    public ActivityStartedNotifier(final bva owner, final Activity activity) {
        super(owner.v, true);
        this.activity = activity;
        this.owner = owner;
    }
    
    @Override
    public final void a() throws RemoteException {
        final zka service = this.owner.v.f;
        as6.h(service);
        service.onActivityStartedByScionActivityInfo(zzdf.x1(this.activity), super.w);
    }
}
