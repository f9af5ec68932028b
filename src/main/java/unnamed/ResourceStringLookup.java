/*
 * Resolves string resources by name inside the package that owns a known resource. The package
 * name is computed once, in the constructor.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;

// Looks up string resources by name in the package that owns the Play services resources.
public final class ResourceStringLookup {

    public final String packageName;
    public final Resources resources;

    public ResourceStringLookup(Context context) {
        as6.h(context);
        Resources resources = context.getResources();
        this.resources = resources;
        this.packageName = resources.getResourcePackageName(o77.common_google_play_services_unknown_issue);
    }

    public final String getStringByName(String str) {
        Resources resources = this.resources;
        int identifier = resources.getIdentifier(str, "string", this.packageName);
        // getIdentifier returns 0 for an unknown name, so a missing string gives null instead of
        // throwing.
        if (identifier == 0) {
            return null;
        }
        return resources.getString(identifier);
    }
}
