// Stand-in for firebase-perf's Trace (no registry serves firebase-perf): it times the span between
// start and stop and sends nothing.
package com.google.firebase.perf.metrics;

import android.os.SystemClock;

public class Trace {
    private final String name;
    private long startMs = -1;
    private long durationMs = -1;

    public Trace(String name) {
        this.name = name;
    }

    public void start() {
        startMs = SystemClock.elapsedRealtime();
    }

    /** Stopping a trace that never started, or stopping twice, records nothing. */
    public void stop() {
        if (startMs >= 0 && durationMs < 0) {
            durationMs = SystemClock.elapsedRealtime() - startMs;
        }
    }

    @Override
    public String toString() {
        return "Trace(" + name + ", " + durationMs + " ms)";
    }
}
