/*
 * Forwards a named event and its bundle to an analytics host. A null or empty app id drops the
 * event and logs a warning when the host has a service. Any other id is wrapped in a task and
 * posted to the host's scheduler.
 */
package unnamed;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class AnalyticsEventListener implements BundleEventListener {
    /**
     * Held as Object; onEvent casts it to AnalyticsHost, so it must hold one whenever events
     * arrive.
     */
    public final Object target;

    public AnalyticsEventListener(AnalyticsHost analyticsHost) {
        this.target = analyticsHost;
    }

    @Override
    public void onEvent(String appId, String eventName, Bundle bundle) {
        AnalyticsHost analyticsHost = (AnalyticsHost) this.target;
        // TextUtils.isEmpty treats null and "" alike, so both drop the event here.
        if (TextUtils.isEmpty(appId)) {
            AnalyticsService analyticsService = analyticsHost.service;
            if (analyticsService != null) {
                AnalyticsLogger logger = analyticsService.logger;
                AnalyticsService.checkInitialized(logger);
                logger.warning.log("AppId not known when logging event", eventName);
            }
            return;
        }
        // The task carries this listener and the event data, so the logging itself is handed to
        // the host's scheduler rather than done in this call.
        analyticsHost.scheduler().post(new LogEventTask(this, appId, eventName, bundle));
    }

    /**
     * Keeps only the layout as target; the second argument is not stored.
     */
    public AnalyticsEventListener(ConstraintLayout constraintLayout, LinearLayout linearLayout) {
        this.target = constraintLayout;
    }
}
