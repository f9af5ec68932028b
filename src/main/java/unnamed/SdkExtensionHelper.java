/*
 * Reads the SDK extension version for API level 30; SdkExtensions exists only on API 30 or later.
 */
package unnamed;

import android.os.ext.SdkExtensions;

public final class SdkExtensionHelper {

    public static int getSdkExtensionVersion() {
        return SdkExtensions.getExtensionVersion(30);
    }
}
