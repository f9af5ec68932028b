/*
 * Writes one crash-event section into an encoding context as five named fields: threads,
 * exception, appExitInfo, signal and binaries. Each value comes from one accessor on the source
 * object. The keys are built once in the static block and shared through the single INSTANCE.
 */
package unnamed;

import java.io.IOException;

public final class CrashReportEncoder implements wx5 {
    public static final CrashReportEncoder INSTANCE;
    /**
     * Built once with yo2.a from fixed field names and reused on every encode call.
     */
    public static final yo2 threadsKey, exceptionKey, appExitInfoKey, signalKey, binariesKey;

    static {
        INSTANCE = new CrashReportEncoder();
        threadsKey = yo2.a("threads");
        exceptionKey = yo2.a("exception");
        appExitInfoKey = yo2.a("appExitInfo");
        signalKey = yo2.a("signal");
        binariesKey = yo2.a("binaries");
    }

    @Override
    public final void a(Object source, Object context) throws IOException {
        xx5 encoderContext;
        encoderContext = (xx5)context;
        // The source must be an ac1.e.d.a.b and the context an xx5, or the casts throw
        // ClassCastException. The fields are written in the same fixed order each time.
        encoderContext.a(CrashReportEncoder.threadsKey, ((ac1.e.d.a.b)source).e());
        encoderContext.a(CrashReportEncoder.exceptionKey, ((ac1.e.d.a.b)source).c());
        encoderContext.a(CrashReportEncoder.appExitInfoKey, ((ac1.e.d.a.b)source).a());
        encoderContext.a(CrashReportEncoder.signalKey, ((ac1.e.d.a.b)source).d());
        encoderContext.a(CrashReportEncoder.binariesKey, ((ac1.e.d.a.b)source).b());
    }
}
