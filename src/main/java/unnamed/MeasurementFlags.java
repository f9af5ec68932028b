/*
 * Exposes two boolean phenotype flags for propagating cleared default event parameters, one for
 * the dev client and one for the service. Both flags are built once, in the static initializer,
 * from the URI that FlagUriProvider gives. Each getter unboxes the flag's current value.
 */
package unnamed;

import android.net.Uri;

public final class MeasurementFlags implements DefaultEventParamsFlags {
    public static final BooleanPhenotypeFlag DEFAULT_PROPAGATE_DEV;
    public static final BooleanPhenotypeFlag DEFAULT_PROPAGATE_SERVICE;

    static {
        Uri uri = FlagUriProvider.getUri();
        UriConfigBuilder builder = new UriConfigBuilder(uri, true, true);
        DEFAULT_PROPAGATE_DEV = builder.createBooleanParam("measurement.set_default_event_parameters_propagate_clear.client.dev", true);
        DEFAULT_PROPAGATE_SERVICE = builder.createBooleanParam("measurement.set_default_event_parameters_propagate_clear.service", true);
    }

    @Override // unnamed.DefaultEventParamsFlags
    public final boolean isDevEnabled() {
        return ((Boolean) DEFAULT_PROPAGATE_DEV.get()).booleanValue();
    }

    @Override // unnamed.DefaultEventParamsFlags
    public final boolean isServiceEnabled() {
        return ((Boolean) DEFAULT_PROPAGATE_SERVICE.get()).booleanValue();
    }
}
