/*
 * Encodes a SessionEvent by adding its event type, session data and application info to the
 * encoder context, in that order, under three fixed field names. The encoder keeps no state, so
 * the single INSTANCE can be shared.
 */
package unnamed;

import java.io.IOException;

public final class SessionEventEncoder3 implements ObjectEncoder {
    public static final EncoderField EVENT_TYPE = EncoderField.of("eventType");
    public static final EncoderField SESSION_DATA = EncoderField.of("sessionData");
    public static final EncoderField APPLICATION_INFO = EncoderField.of("applicationInfo");
    public static final SessionEventEncoder3 INSTANCE = new SessionEventEncoder3();

    @Override // unnamed.ObjectEncoder
    public final void a(Object obj, Object target) throws IOException {
        SessionEvent sessionEvent = (SessionEvent) obj;
        EncoderContext context = (EncoderContext) target;
        context.add(EVENT_TYPE, sessionEvent.eventType);
        context.add(SESSION_DATA, sessionEvent.sessionData);
        context.add(APPLICATION_INFO, sessionEvent.applicationInfo);
    }
}
