/*
 * Handles network-type changes for the pu1 tracker while holding its lock. It records the new
 * type, fills in a country code once, and recomputes l_2 through tracker.h. It then reports the
 * elapsed interval and the accumulated i through tracker.j, and resets the counters and the n68
 * state for the next interval.
 */
package unnamed;

import android.content.Context;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.util.Locale;

public final class NetworkTypeChangeListener implements lu5.a
{
    public final pu1 tracker;
    
    public NetworkTypeChangeListener(final pu1 tracker) {
        this.tracker = tracker;
    }
    
    @Override
    public final void onNetworkTypeChanged(final int networkType) {
        final pu1 tracker = this.tracker;
        synchronized (tracker) {
            final int previousType = tracker.n;
            // Returns without changes when a type is already recorded and tracker.e is false, or
            // when the type is unchanged and a country code already exists. Example: the very
            // first event passes because n is still 0.
            if ((previousType != 0 && !tracker.e) || (previousType == networkType && tracker.o != null)) {
                return;
            }
            tracker.n = networkType;
            // Types 0, 1 and 8 are stored in n, but the statistics below are not reset for them.
            if (networkType != 1 && networkType != 0) {
                if (networkType == 8) {
                    return;
                }
                if (tracker.o == null) {
                    final Context context = tracker.a;
                    final String ignored = z99.a_4;
                    String countryCode;
                    TelephonyManager telephonyManager;
                    String networkCountryIso;
                    // Prefer the network's country, fall back to the default locale
                    if (context != null && (telephonyManager = (TelephonyManager)context.getSystemService("phone")) != null
                            && !TextUtils.isEmpty(networkCountryIso = telephonyManager.getNetworkCountryIso())) {
                        countryCode = b05.e(networkCountryIso);
                    }
                    else {
                        countryCode = b05.e(Locale.getDefault().getCountry());
                    }
                    tracker.o = countryCode;
                }
                tracker.l_2 = tracker.h(networkType);
                tracker.d.getClass();
                final long elapsedRealtime = SystemClock.elapsedRealtime();
                int elapsedMs;
                // Reports 0 while g is 0 or less. Otherwise it reports the milliseconds since the
                // interval began at h, truncated to int.
                if (tracker.g > 0) {
                    elapsedMs = (int)(elapsedRealtime - tracker.h);
                }
                else {
                    elapsedMs = 0;
                }
                tracker.j(elapsedMs, tracker.i, tracker.l_2);
                // Starts a new interval: h marks its start, and i, k and j_2 restart at zero.
                tracker.h = elapsedRealtime;
                tracker.i = 0L;
                tracker.k = 0L;
                tracker.j_2 = 0L;
                final n68 percentile = tracker.f;
                // Clears the n68 list and resets c to -1 and d and e to 0, so nothing from the
                // previous interval carries over.
                percentile.a.clear();
                percentile.c = -1;
                percentile.d = 0;
                percentile.e = 0;
            }
        }
    }
}
