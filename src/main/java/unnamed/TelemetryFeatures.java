package unnamed;

import com.google.android.gms.common.Feature;

public final class TelemetryFeatures {
    public static final Feature clientTelemetryFeature = new Feature(1L, "CLIENT_TELEMETRY");
    public static final Feature[] telemetryFeatures = {clientTelemetryFeature};
}
