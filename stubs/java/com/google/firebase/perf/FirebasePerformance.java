// Stand-in for firebase-perf's FirebasePerformance (no registry serves firebase-perf): traces are
// timed locally and nothing is sent.
package com.google.firebase.perf;

import com.google.firebase.perf.metrics.Trace;

public class FirebasePerformance {
    private FirebasePerformance() {
    }

    public static Trace startTrace(String traceName) {
        Trace trace = new Trace(traceName);
        trace.start();
        return trace;
    }
}
