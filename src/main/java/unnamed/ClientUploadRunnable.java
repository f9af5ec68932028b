/*
 * Runs the background cleanup and upload step for one app's metadata. It flushes the host's
 * executor and initializes the host, then deletes old events in bounded rounds: by age when
 * time-based cleanup is on, or for this app id otherwise. It can then purge all data. Finally it
 * triggers a client-side upload, but only when the eligibility code allows it and the app's
 * playback session has at least one entry.
 */
package unnamed;

import com.google.android.gms.measurement.internal.zzr;

public final class ClientUploadRunnable implements Runnable {
    public final zzr metadata;
    public final ServiceHolder holder;

    public ClientUploadRunnable(ServiceHolder serviceHolder, zzr zzrVar) {
        this.holder = serviceHolder;
        this.metadata = zzrVar;
    }

    @Override // java.lang.Runnable
    public final void run() {
        ServiceHolder serviceHolder = this.holder;
        serviceHolder.host.checkInitialized();
        Host host = serviceHolder.host;
        host.getExecutor().flush();
        host.initialize();
        zzr zzrVar = this.metadata;
        Assert.checkNotNull(zzrVar);
        String str = zzrVar.v;
        // The app id from the metadata must be non-null and non-empty before any deletion runs.
        Assert.checkNotEmpty(str);
        if (host.getConfig().getBoolean(null, ConfigFlags.TIME_BASED_CLEANUP)) {
            ((DefaultClock) host.getClock()).getClass();
            long currentTimeMillis = System.currentTimeMillis();
            int i = 0;
            int maxRounds = host.getConfig().getInt(null, ConfigFlags.MAX_CLEANUP_ROUNDS);
            host.getConfig();
            // Cutoff is now minus the retention; with now 1,000,000 and retention 600,000, events
            // older than 400,000 are deleted, at most maxRounds calls, stopping early when a call
            // returns false.
            long longValue = currentTimeMillis - ((Long) ConfigFlags.RETENTION_MILLIS.get(null)).longValue();
            while (i < maxRounds && host.deleteOldestEvents(longValue, null)) {
                i++;
            }
        } else {
            host.getConfig();
            // Without time-based cleanup, deletions for this app id run with a cutoff of 0, up to
            // MAX_EVENT_DELETIONS calls, again stopping at the first false.
            long intValue = ((Integer) ConfigFlags.MAX_EVENT_DELETIONS.get(null)).intValue();
            int i2 = 0;
            while (i2 < intValue && host.deleteOldestEvents(0L, str)) {
                i2++;
            }
        }
        if (host.getConfig().getBoolean(null, ConfigFlags.PURGE_ON_BACKGROUND)) {
            host.getExecutor().flush();
            host.purgeAll();
        }
        UploadHelper uploadHelper = host.uploadHelper;
        UploadEligibility from = UploadEligibility.fromCode(zzrVar.Z);
        uploadHelper.flush();
        // Nothing is uploaded unless the code maps to CLIENT_UPLOAD_ELIGIBLE and the app id passes
        // the empty check.
        if (from != UploadEligibility.CLIENT_UPLOAD_ELIGIBLE || UploadHelper.isEmptyAppId(str)) {
            return;
        }
        AnalyticsStore analytics = uploadHelper.service.analyticsStore;
        Host.assertInitialized(analytics);
        PlaybackSessionInfo playbackSessionInfo = analytics.getPlaybackSessionInfo(str);
        // A missing session, one without details, or one with no entries skips the upload.
        if (playbackSessionInfo != null && playbackSessionInfo.hasDetails() && !playbackSessionInfo.getDetails().getEntries().isEmpty()) {
            host.getLogger().infoLogger.log("[sgtm] Going background, trigger client side upload. appId", str);
            ((DefaultClock) host.getClock()).getClass();
            host.triggerClientUpload(System.currentTimeMillis(), str);
        }
    }
}
