/*
 * Validity check backed by a boolean phenotype flag, with a default of false, for uploading when
 * the app is backgrounded. isValid reports the flag's current value.
 */
package unnamed;

public final class UploadOnBackgroundedFlag implements Validatable2 {
    public static final BooleanPhenotypeFlag flag = new UriConfigBuilder(FlagUriProvider.contentUri(), true, true).createBooleanParam("measurement.sgtm.client.upload_on_backgrounded.dev", false);

    @Override
    public final boolean isValid() {
        return (Boolean) flag.getValue();
    }
}
