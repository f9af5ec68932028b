/*
 * Event listener that captures a name, time and payload and, on each event, records them in the
 * TrackingStore obtained from the event's provider.
 */
package unnamed;

public final class TrackingCallback2 implements EventBus.Listener {
    public final String name;
    public final long time;
    public final TrackingPayload payload;

    public TrackingCallback2(String str, long j, TrackingPayload trackingPayload) {
        this.name = str;
        this.time = j;
        this.payload = trackingPayload;
    }

    @Override // unnamed.EventBus.Listener
    public final void onEvent(Provider2 provider2) {
        ((TrackingStore) provider2.get()).record(this.name, this.time, this.payload);
    }
}
