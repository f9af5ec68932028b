// Stand-in for firebase-perf's FirebasePerfUrlConnection (no registry serves firebase-perf): the
// connection is returned as it is, unmeasured.
package com.google.firebase.perf.network;

public class FirebasePerfUrlConnection {
    private FirebasePerfUrlConnection() {
    }

    public static Object instrument(Object connection) {
        return connection;
    }
}
