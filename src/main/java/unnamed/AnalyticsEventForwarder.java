/*
 * Implements EventSink by passing each event's timestamp, id, category and payload unchanged to
 * AnalyticsService.logEvent.
 */
package unnamed;

import android.os.Bundle;
import android.os.RemoteException;

public final class AnalyticsEventForwarder implements EventSink {
    public final AnalyticsService service;

    public AnalyticsEventForwarder(AnalyticsService service) {
        this.service = service;
    }

    @Override
    public final void forward(long timestampMillis, String eventId, String targetCategory, Bundle payload) {
        try {
            this.service.logEvent(timestampMillis, eventId, targetCategory, payload);
        } catch (RemoteException e) {
            throw new IllegalStateException(e);
        }
    }
}
