/*
 * Exposes one boolean flag, built once when the class loads from the URI that FlagUriProvider
 * returns, with true passed at creation; isEnabled reads its current value through get().
 */
package unnamed;

import android.net.Uri;

public final class MeasurementFlags2 implements FlagProvider {
    public static final BooleanPhenotypeFlag fixParamsLogcatSpamFlag;

    static {
        Uri uri = FlagUriProvider.getUri();
        FlagFactory flagFactory = new FlagFactory(uri, true, true);
        fixParamsLogcatSpamFlag = flagFactory.createBooleanParam("measurement.fix_params_logcat_spam", true);
    }

    @Override
    public final boolean isEnabled() {
        // Unboxing throws NullPointerException if get() returns null.
        return (Boolean) fixParamsLogcatSpamFlag.get();
    }
}
