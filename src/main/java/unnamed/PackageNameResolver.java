/*
 * Finds the package that owns a known Play services resource, and falls back to the context's own
 * package name when that resource cannot be found.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;

public final class PackageNameResolver {
    public static String resolvePackageName(Context context) {
        try {
            return context.getResources().getResourcePackageName(o77.common_google_play_services_unknown_issue);
        } catch (Resources.NotFoundException unused) {
            return context.getPackageName();
        }
    }
}
