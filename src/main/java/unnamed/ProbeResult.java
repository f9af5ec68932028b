package unnamed;

public final class ProbeResult {
    public static ProbeResult DISABLED;
    public static ProbeResult ENABLED;
    public final boolean enabled;
    public final Throwable error;

    static {
        DISABLED = FutureAtomicHelper.RESULTS_DISABLED ? null : new ProbeResult((Throwable) null, false);
        ENABLED = FutureAtomicHelper.RESULTS_DISABLED ? null : new ProbeResult((Throwable) null, true);
    }

    public ProbeResult(Throwable th, boolean z) {
        this.enabled = z;
        this.error = th;
    }
}
