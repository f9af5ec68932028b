/*
 * Offers the long flag measurement.service.storage_consent_support_version, default 203600, as a
 * timestamp source. Both flags are registered once, in the static block, against the URI from
 * FlagUriProvider.
 */
package unnamed;

import android.net.Uri;

public final class ConsentSupportFlags implements TimestampSource {
    public static final LongFlag CONSENT_SUPPORT_VERSION;

    static {
        Uri uri = FlagUriProvider.getUri();
        UriConfigBuilder uriConfigBuilder = new UriConfigBuilder(uri, true, true);
        uriConfigBuilder.createBooleanParam("measurement.client.3p_consent_state_v1", true);
        CONSENT_SUPPORT_VERSION = uriConfigBuilder.createLongParam(203600L, "measurement.service.storage_consent_support_version");
    }

    @Override
    public final long getTimestamp() {
        // Reads the flag on every call instead of caching it.
        return ((Long) CONSENT_SUPPORT_VERSION.get()).longValue();
    }
}
