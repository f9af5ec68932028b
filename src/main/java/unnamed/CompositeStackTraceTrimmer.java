/*
 * Shortens stack traces longer than 1024 frames: traces at or below that length come back
 * unchanged, otherwise the first delegate filter is applied and, if its result still exceeds 1024
 * frames, the fallback trimmer trims it. At least one delegate is required once a trace is that
 * long.
 */
package unnamed;

public final class CompositeStackTraceTrimmer implements StackTraceFilter {
    public final StackTraceFilter[] delegates;
    public final CommonUtils2 fallbackTrimmer;

    public CompositeStackTraceTrimmer(StackTraceFilter... delegates) {
        this.delegates = delegates;
        this.fallbackTrimmer = new CommonUtils2();
    }

    @Override
    public final StackTraceElement[] filterStackTrace(StackTraceElement[] stackTrace) {
        if (stackTrace.length <= 1024) {
            return stackTrace;
        }
        StackTraceElement[] frames = stackTrace;
        for (int i = 0; i < 1; i++) {
            StackTraceFilter filter = this.delegates[i];
            if (frames.length <= 1024) {
                break;
            }
            frames = filter.filterStackTrace(stackTrace);
        }
        // Still too long after the delegates: fall back to plain trimming.
        if (frames.length > 1024) {
            return this.fallbackTrimmer.filterStackTrace(frames);
        }
        return frames;
    }
}
