/*
 * Turns an application event into a transport record and hands it to a scheduler. schedule() wraps
 * the event with this transport's fixed context, name, encoding and transformer. It stamps the
 * record with wall-clock and uptime readings and converts the payload to bytes through the
 * transformer. It then passes the built record and the caller's callback to the runtime's
 * scheduler, under a key that carries the event's priority. The five constructor values are reused
 * on every call.
 */
package unnamed;

import java.util.HashMap;

public final class EventTransport<T> implements EventSender<T> {
    public final RequestKey transportContext;
    public final String transportName;
    public final ExtraItem encoder;
    public final StackTraceTransformer<T, byte[]> transformer;
    public final DeliveryRuntime components;

    public EventTransport(RequestKey requestKey, String str, ExtraItem extraItem, StackTraceTransformer stackTraceTransformer, DeliveryRuntime deliveryRuntime) {
        this.transportContext = requestKey;
        this.transportName = str;
        this.encoder = extraItem;
        this.transformer = stackTraceTransformer;
        this.components = deliveryRuntime;
    }

    public final void schedule(PendingEvent pendingEvent, ScheduleCallback scheduleCallback) {
        StackTraceTransformer<T, byte[]> transformer = this.transformer;
        // Fails before any work is done when no transformer was supplied, because the payload
        // cannot be turned into bytes without one.
        if (transformer == null) {
            throw new NullPointerException("Null transformer");
        }
        RequestKey requestKey = this.transportContext;
        String transportName = this.transportName;
        ExtraItem encoder = this.encoder;
        OutgoingRequest request = new OutgoingRequest(requestKey, transportName, pendingEvent, transformer, encoder);
        DeliveryRuntime components = this.components;
        EventScheduler scheduler = components.scheduler;
        RequestContext requestContext = request.context;
        PendingEvent event = request.event;
        // Scheduling uses the request context with the event's priority applied, not the
        // transport's base key.
        RequestKey prioritizedKey = requestContext.withPriority(event.priority);
        EventRecord.Builder builder = new EventRecord.Builder();
        builder.autoMetadata = new HashMap<>();
        builder.eventMillis = components.eventClock.getTime();
        builder.uptimeMillis = components.uptimeClock.getTime();
        String requestName = request.name;
        if (requestName == null) {
            throw new NullPointerException("Null transportName");
        }
        builder.transportName = requestName;
        // The conversion runs on the calling thread, so any exception from the transformer leaves
        // schedule() before anything is scheduled.
        byte[] bytes = (byte[]) ((StackTraceTransformer) request.transformer).apply(event.payload);
        ExtraItem requestEncoding = request.encoding;
        builder.encodedPayload = new EncodedBody(requestEncoding, bytes);
        builder.code = event.code;
        ProductDetails productDetails = event.productDetails;
        // The product id is set only when product details exist and carry a non-null id; otherwise
        // the builder keeps its default.
        if (productDetails != null && productDetails.getId() != null) {
            builder.productId = event.productDetails.getId();
        }
        event.getClass();
        scheduler.schedule(prioritizedKey, builder.build(), scheduleCallback);
    }
}
