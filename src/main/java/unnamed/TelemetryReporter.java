/*
 * Sends API usage telemetry through a TelemetryApi client, at most once per 30-minute window
 * measured on the elapsed-realtime clock. reportUsage is synchronized, so the time check and the
 * send are not interleaved between threads. The send's result goes to a TelemetryCallback along
 * with the time of this attempt.
 */
package unnamed;

import android.content.Context;
import android.os.SystemClock;

import com.google.android.gms.common.internal.MethodInvocation;
import com.google.android.gms.common.internal.TelemetryData;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicLong;

public final class TelemetryReporter {
    public static TelemetryReporter instance;
    public final TelemetryApi telemetryClient;
    public final AnalyticsService settings;
    /**
     * -1 means no report time has been recorded yet.
     */
    public final AtomicLong lastReportTime = new AtomicLong(-1L);

    public TelemetryReporter(Context context, AnalyticsService analyticsSettings) {
        ApiNameHolder apiKey = new ApiNameHolder("measurement:api");
        this.telemetryClient = new TelemetryApi(context, null, TelemetryApi.API, apiKey, com.google.android.gms.common.api.b.a.c);
        this.settings = analyticsSettings;
    }

    public final synchronized void reportUsage(int apiId, int errorCode, long startTime, long duration) {
        this.settings.clock.getClass();
        // elapsedRealtime keeps counting through deep sleep and ignores wall-clock changes, so the
        // window is not shifted by clock edits.
        long now = SystemClock.elapsedRealtime();
        AtomicLong lastTime = this.lastReportTime;
        long last = lastTime.get();
        // Only send when nothing was recorded yet or more than 30 minutes have passed
        if (last == -1L || now - lastTime.get() > 30L * 60L * 1000L) {
            // The window is 30 * 60 * 1000 = 1,800,000 ms. With last at 1,000,000, a call at
            // 2,800,000 is skipped and a call at 2,800,001 sends.
            TelemetryApi client = this.telemetryClient;
            MethodInvocation methodInvocation = new MethodInvocation(36301, apiId, 0, startTime, duration, (String) null, (String) null, 0, errorCode);
            client.sendTelemetry(new TelemetryData(0, Arrays.asList(methodInvocation))).addListener(new TelemetryCallback(this, now));
        }

    }


}
