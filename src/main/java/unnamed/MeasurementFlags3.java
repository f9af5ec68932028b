/*
 * Creates three measurement phenotype flags, each with the value true as its second argument,
 * through one factory bound to the phenotype content URI. Two getters expose the safelist-storage
 * flags, reading each flag's value on every call.
 */
package unnamed;

import android.net.Uri;

public final class MeasurementFlags3 implements SafelistFlags {
    public static final PhenotypeFlag storeNullSafelistFlag;
    public static final PhenotypeFlag storeSafelistFlag;

    static {
        Uri uri = PhenotypeUris.getContentUri();
        PhenotypeFlagFactory factory = new PhenotypeFlagFactory(uri, true, true);
        // This flag is created but not kept in a field; only the two store flags are read by this
        // class.
        factory.createFlag("measurement.collection.event_safelist", true);
        storeNullSafelistFlag = factory.createFlag("measurement.service.store_null_safelist", true);
        storeSafelistFlag = factory.createFlag("measurement.service.store_safelist", true);
    }

    @Override
    public final boolean isStoreSafelistEnabled() {
        return (Boolean) storeSafelistFlag.get();
    }

    @Override
    public final boolean isStoreNullSafelistEnabled() {
        return (Boolean) storeNullSafelistFlag.get();
    }
}
