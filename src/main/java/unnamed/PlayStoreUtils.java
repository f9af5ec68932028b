/*
 * Looks up the Play Store package, com.android.vending, with the given PackageInfoFlags.
 */
package unnamed;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public final class PlayStoreUtils {
    public static PackageInfo getVendingPackageInfo(PackageManager packageManager, PackageManager.PackageInfoFlags packageInfoFlags) {
        try {
            return packageManager.getPackageInfo("com.android.vending", packageInfoFlags);
        } catch (Throwable throwable) {
            // NameNotFoundException, thrown when the package is absent, is rethrown undeclared
            // rather than turned into a null result.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
