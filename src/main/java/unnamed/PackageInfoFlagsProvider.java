/*
 * Supplies PackageInfoFlags with no flags set, built from the value 0.
 */
package unnamed;

import android.content.pm.PackageManager;

public final class PackageInfoFlagsProvider {
    public static PackageManager.PackageInfoFlags defaultPackageInfoFlags() {
        return PackageManager.PackageInfoFlags.of(0L);
    }
}
