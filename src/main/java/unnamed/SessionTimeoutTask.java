/*
 * Runnable that saves a session timeout in milliseconds to the consent manager's stored
 * preference, then logs the new value at verbose level.
 */
package unnamed;

import java.util.Objects;

public final class SessionTimeoutTask implements Runnable
{
    public final long timeoutMillis;
    public final AppInstanceStore session;

    public SessionTimeoutTask(AppInstanceStore session, long timeoutMillis) {
        this.timeoutMillis = timeoutMillis;
        // A null store fails here, in the constructor, instead of later inside run.
        Objects.requireNonNull(session);
        this.session = session;
    }

    @Override // java.lang.Runnable
    public final void run() {
        AnalyticsService service = session.service;
        ConsentManager consentManager = service.consentManager;
        // Each service component is checked for initialization just before it is used: the consent
        // manager before the write, and the logger before the log call.
        AnalyticsService.checkInitialized(consentManager);
        SharedPreferenceLong sharedPreferenceLong = consentManager.sessionTimeout;
        long timeoutMillis = this.timeoutMillis;
        sharedPreferenceLong.setStoredValue(timeoutMillis);
        AnalyticsLogger logger = service.logger;
        AnalyticsService.checkLoggerInitialized(logger);
        logger.verbose.log("Session timeout duration set", timeoutMillis);
    }
}
