/*
 * Logs one analytics event when run. It resolves the FirebaseAnalytics instance from the
 * application context and hands that instance's client a LogEventTask carrying the event name and
 * parameter bundle.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

import com.zentevia.asiaplay.commonlib.util.CPLog;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Objects;

public final class AnalyticsEventTask2 implements Runnable {
    public final String eventName;
    public final Bundle params;
    public final Context context;

    public AnalyticsEventTask2(Context context, Bundle params, String eventName) {
        this.eventName = eventName;
        this.params = params;
        this.context = context;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Bundle bundle = this.params;
        Objects.toString(bundle);
        int logLevel = CPLog.LOG_LEVEL;
        AnalyticsClient client = FirebaseAnalytics.getInstance(this.context.getApplicationContext()).a;
        // Throws NullPointerException here if the analytics instance has no client, before any
        // task is queued.
        client.getClass();
        client.execute(new LogEventTask(client, null, null, this.eventName, bundle, false, true));
    }
}
