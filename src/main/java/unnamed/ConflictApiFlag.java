/*
 * Exposes one boolean feature flag, read from a URI-scoped config and defaulting to false.
 */
package unnamed;

import android.net.Uri;

public final class ConflictApiFlag implements FlagSupplier {
    public final static BooleanPhenotypeFlag CONFLICT_API_FEATURE_FLAG;

    @Override
    public final boolean isEnabled(){
        return (Boolean)CONFLICT_API_FEATURE_FLAG.get();
    }
    static {
        // The flag is built once when the class loads, so every caller reads the same instance.
        Uri uri = FlagUriProvider.getUri();
        CONFLICT_API_FEATURE_FLAG = new UriConfigBuilder(uri, true, true).createBooleanParam(
            "measurement.remove_conflicting_first_party_apis.dev",
            false
        );
    }
}
