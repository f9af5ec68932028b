/*
 * Constant Feature named CLIENT_TELEMETRY built with 1L, plus a one-element array that holds it.
 */
package unnamed;

import com.google.android.gms.common.Feature;

public final class TelemetryFeatures {
    public static final Feature clientTelemetryFeature = new Feature("CLIENT_TELEMETRY", 1L);
    public static final Feature[] telemetryFeatures = {clientTelemetryFeature};
}
