/*
 * Runnable that builds a time value from the stored timestamp and the current wall-clock time,
 * then writes it into the builder's held message.
 */
package unnamed;

import com.google.ads.interactivemedia.v3.internal.zzadu;
import com.google.ads.interactivemedia.v3.internal.zzahh;
import com.google.ads.interactivemedia.v3.internal.zzahj;
import com.google.ads.interactivemedia.v3.internal.zzahk;
import com.google.ads.interactivemedia.v3.internal.zzfd;

public final class ApplyTimestampRunnable implements Runnable {
    public final zzahj builder;
    public final long timestamp;

    public ApplyTimestampRunnable(zzahj zzahjVar, long j) {
        this.builder = zzahjVar;
        this.timestamp = j;
    }

    @Override // java.lang.Runnable
    public final void run() {
        zzahh timeInfo = zzfd.a(this.timestamp, System.currentTimeMillis());
        zzadu zzaduVar = this.builder;
        // g() on the builder is always called before the write into its w field.
        zzaduVar.g();
        zzahk.H((zzahk) zzaduVar.w, timeInfo);
    }
}
