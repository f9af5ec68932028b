/*
 * Registers three boolean phenotype flags under the URI from FlagUriProvider, each defaulting to
 * true, and reports availability as the current value of the convert-value-to-double flag alone.
 */
package unnamed;

import android.net.Uri;

public final class AdImpressionFlags implements AvailabilityChecker {
    public static final BooleanPhenotypeFlag convertValueToDouble;

    static {
        Uri uri = FlagUriProvider.getUri();
        UriConfigBuilder uriConfigBuilder = new UriConfigBuilder(uri, true, true);
        convertValueToDouble = uriConfigBuilder.createBooleanParam("measurement.service.ad_impression.convert_value_to_double", true);
        uriConfigBuilder.createBooleanParam("measurement.service.separate_public_internal_event_blacklisting", true);
        uriConfigBuilder.createBooleanParam("measurement.service.ad_impression", true);
    }

    @Override
    public final boolean isAvailable() {
        return ((Boolean) convertValueToDouble.get()).booleanValue();
    }
}
