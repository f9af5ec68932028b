/*
 * Singleton encoder that writes a session event's six values into an encoding context under fixed
 * keys built once in static fields.
 */
package unnamed;

import java.io.IOException;

public final class SessionEventEncoder2 implements wx5 {
    public static final SessionEventEncoder2 INSTANCE = new SessionEventEncoder2();
    public static final yo2 timestampKey = yo2.a("timestamp");
    public static final yo2 typeKey = yo2.a("type");
    public static final yo2 appKey = yo2.a("app");
    public static final yo2 deviceKey = yo2.a("device");
    public static final yo2 logKey = yo2.a("log");
    public static final yo2 rolloutsKey = yo2.a("rollouts");

    @Override
    public final void a(Object obj, Object obj2) throws IOException {
        ac1.e.d event = (ac1.e.d) obj;
        xx5 context = (xx5) obj2;
        // The timestamp uses context.g while the other five values use context.a, in this fixed
        // key order.
        context.g(timestampKey, event.e());
        context.a(typeKey, event.f());
        context.a(appKey, event.a());
        context.a(deviceKey, event.b());
        context.a(logKey, event.c());
        context.a(rolloutsKey, event.d());
    }
}
