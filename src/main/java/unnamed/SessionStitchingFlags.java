/*
 * Reads the session stitching token measurement flag, which is defined once at class load against
 * the measurement config URI and defaults to false.
 */
package unnamed;

import android.net.Uri;

public final class SessionStitchingFlags implements SessionStitchingFeature {
    public static final BooleanPhenotypeFlag sessionStitchingFlag;

    static {
        Uri uri = MeasurementUris.configUri();
        UriConfigBuilder uriConfigBuilder = new UriConfigBuilder(uri, true, true);
        sessionStitchingFlag = uriConfigBuilder.createBooleanParam("measurement.session_stitching_token_enabled", false);
        uriConfigBuilder.createBooleanParam("measurement.link_sst_to_sid", true);
    }

    @Override // unnamed.SessionStitchingFeature
    public final boolean sessionStitchingTokenEnabled() {
        // Each call reads the flag's current value and unboxes it.
        return ((Boolean) sessionStitchingFlag.get()).booleanValue();
    }
}
