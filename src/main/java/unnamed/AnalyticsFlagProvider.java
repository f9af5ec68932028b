/*
 * Exposes one boolean flag, built from a URI-scoped config and defaulting to false, and reports
 * validity as that flag's current value.
 */
package unnamed;

import android.net.Uri;

public final class AnalyticsFlagProvider implements Validatable {
    public static final BooleanPhenotypeFlag UPDATE_WITH_ANALYTICS_FIX;

    static {
        Uri uri = FlagUriProvider.getUri();
        UPDATE_WITH_ANALYTICS_FIX = new UriConfigBuilder(uri, true, true).createBooleanParam("measurement.collection.service.update_with_analytics_fix", false);
    }

    @Override // unnamed.Validatable
    public final boolean isValid() {
        return ((Boolean) UPDATE_WITH_ANALYTICS_FIX.get()).booleanValue();
    }
}
