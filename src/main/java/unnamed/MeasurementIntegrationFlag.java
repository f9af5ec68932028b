/*
 * Exposes one boolean phenotype flag, measurement.integration.disable_firebase_instance_id, with a
 * default of false. The flag is built once at class load from FlagUriProvider's URI, and isValid
 * reports its current value.
 */
package unnamed;

public final class MeasurementIntegrationFlag implements Validatable3 {
    public static final BooleanPhenotypeFlag disableFirebaseInstanceId;

    static {
        BooleanPhenotypeFlag flag = new UriConfigBuilder(FlagUriProvider.getUri(), true, true)
                .createFlag("measurement.integration.disable_firebase_instance_id", false);
        disableFirebaseInstanceId = flag;
    }

    @Override
    public final boolean isValid() {
        return ((Boolean) disableFirebaseInstanceId.get()).booleanValue();
    }
}
