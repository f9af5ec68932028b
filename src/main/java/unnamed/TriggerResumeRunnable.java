/*
 * Runs resume-time bookkeeping for a MainLooperController at a captured timestamp. It logs the
 * resume and may restart the sampler, then cancels the probe's pending task and clears the consent
 * gate and the enabled flag. Last, it may retry a pending trigger URI registration and, if
 * analytics is ready, records the current wall-clock time with the throttler.
 */
package unnamed;

import java.util.Objects;

public final class TriggerResumeRunnable implements Runnable {
    public final MainLooperController service;
    public final long timestamp;

    public TriggerResumeRunnable(MainLooperController service, long timestamp) {
        Objects.requireNonNull(service);
        this.service = service;
        this.timestamp = timestamp;
    }

    @Override
    public final void run() {
        MainLooperController state = this.service;
        long now = this.timestamp;
        Sampler localSampler = state.sampler;
        state.ensureInitialized();
        state.ensureMainHandler();
        AnalyticsService analytics = state.analytics;
        AnalyticsLogger logger = analytics.logger;
        AnalyticsService.checkReady(logger);
        TaggedLogger tagged = logger.info;
        tagged.logArg("Activity resumed, time", now);
        AppConfig appConfig = analytics.config;
        boolean resetSampler;
        // With RESUME_FLAG on, a reset needs isFlagEnabled or the enabled flag; with it off,
        // isFlagEnabled alone suffices, and otherwise the consent gate decides.
        if (appConfig.getBoolean(null, ConfigKeys.RESUME_FLAG)) {
            resetSampler = appConfig.isFlagEnabled() || state.enabled;
        } else if (appConfig.isFlagEnabled()) {
            resetSampler = true;
        } else {
            ConsentManager consent = analytics.consent;
            AnalyticsService.checkComponent(consent);
            resetSampler = consent.gate.isGranted();
        }
        if (resetSampler) {
            localSampler.meter.reset();
            localSampler.ticker.reset();
            // Start and end both take the resume time, so the sampling window begins empty.
            localSampler.startTime = now;
            localSampler.endTime = now;
        }
        TriggerProbe probe = state.probe;
        MainLooperController owner = probe.owner;
        owner.ensureInitialized();
        AnalyticsService analytics2 = owner.analytics;
        DeferredTask6 pending = probe.pending;
        if (pending != null) {
            // A task still queued on the owner's main handler is removed, so it does not run after
            // the resume.
            owner.mainHandler.removeCallbacks(pending);
        }
        ConsentManager consentManager = analytics2.consent;
        AppInstanceStore appInstanceStore = analytics2.instanceStore;
        AnalyticsService.checkComponent(consentManager);
        // These are cleared only after the sampler decision above has read the service's own gate
        // and enabled values.
        consentManager.gate.set(false);
        owner.ensureInitialized();
        owner.enabled = false;
        AppConfig appConfig2 = analytics2.config;
        if (appConfig2.getBoolean(null, ConfigKeys.TRIGGER_URI_RETRY_FLAG)) {
            AnalyticsService.checkInitialized(appInstanceStore);
            if (appInstanceStore.retryPending) {
                AnalyticsLogger logger2 = analytics2.logger;
                AnalyticsService.checkReady(logger2);
                TaggedLogger tagged2 = logger2.info;
                tagged2.log("Retrying trigger URI registration in foreground");
                AnalyticsService.checkInitialized(appInstanceStore);
                appInstanceStore.retryRegistration();
            }
        }
        Throttler throttler = state.throttle;
        MainLooperController owner2 = throttler.owner;
        owner2.ensureInitialized();
        AnalyticsService analytics3 = owner2.analytics;
        // If analytics is not ready, nothing is recorded; the recorded value is the current time,
        // not the captured timestamp.
        if (!analytics3.isReady()) {
            return;
        }
        throttler.record(System.currentTimeMillis());
    }
}
