/*
 * Encodes one ac1.e session as twelve keyed fields, written in a fixed order into an xx5. Each
 * field name is turned into a yo2 key once, in the static fields.
 */
package unnamed;

import java.io.IOException;

public final class CrashSessionEncoder implements wx5 {
    public static final CrashSessionEncoder INSTANCE = new CrashSessionEncoder();
    public static final yo2 generatorKey = yo2.a("generator");
    public static final yo2 identifierKey = yo2.a("identifier");
    public static final yo2 appQualitySessionIdKey = yo2.a("appQualitySessionId");
    public static final yo2 startedAtKey = yo2.a("startedAt");
    public static final yo2 endedAtKey = yo2.a("endedAt");
    public static final yo2 crashedKey = yo2.a("crashed");
    public static final yo2 appKey = yo2.a("app");
    public static final yo2 userKey = yo2.a("user");
    public static final yo2 osKey = yo2.a("os");
    public static final yo2 deviceKey = yo2.a("device");
    public static final yo2 eventsKey = yo2.a("events");
    public static final yo2 generatorTypeKey = yo2.a("generatorType");

    /**
     * Method letters on the context follow the value type. a() takes objects and byte arrays, g()
     * the start time, d() the crashed flag and e() the generator type.
     */
    @Override
    public final void a(Object obj, Object obj2) throws IOException {
        ac1.e session = (ac1.e) obj;
        xx5 encoderContext = (xx5) obj2;
        encoderContext.a(generatorKey, session.f());
        // The identifier is not written as a String. It goes in as bytes encoded with the charset
        // ac1.a.
        encoderContext.a(identifierKey, session.h().getBytes(ac1.a));
        encoderContext.a(appQualitySessionIdKey, session.b());
        encoderContext.g(startedAtKey, session.j());
        // The end time goes through a(), not the g() used for startedAt, so it is written as an
        // object value.
        encoderContext.a(endedAtKey, session.d());
        encoderContext.d(crashedKey, session.l());
        encoderContext.a(appKey, session.a());
        encoderContext.a(userKey, session.k());
        encoderContext.a(osKey, session.i());
        encoderContext.a(deviceKey, session.c());
        encoderContext.a(eventsKey, session.e());
        // generatorType is written last, after the events list.
        encoderContext.e(generatorTypeKey, session.g());
    }
}
