/*
 * Holds the mutable state of one analytics session: ids, counters, flags and an active flag. It
 * also keeps the foreground tracker passed to the constructor. The class sets only the defaults of
 * these fields.
 */
package unnamed;

public final class AnalyticsSession {
    public static final EventLogger2 LOG = new EventLogger2("ApplicationAnalyticsSession", null);
    public static long processStartMillis = System.currentTimeMillis();

    public final AppVisibilityListenerStub storage;

    public int sessionFlags;
    /**
     * Defaults to the class-load time held in processStartMillis, so every session in the process
     * starts with the same value until it is overwritten.
     */
    public long startTimeMillis = AnalyticsSession.processStartMillis;

    public String sessionId;
    public int sessionIndex = 1;
    public int eventCount;
    public String deviceId;
    public String appVersion;
    public String userAgent;
    public boolean isActive;

    public AnalyticsSession(AppVisibilityListenerStub foregroundTracker) {
        this.storage = foregroundTracker;
    }
}
