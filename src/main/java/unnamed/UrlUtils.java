/*
 * URI helpers: one appends a fixed ref_ query parameter to a URL string, and the other reads a
 * query parameter while tolerating null or opaque URIs.
 */
package unnamed;

import android.net.Uri;
import kotlin.jvm.internal.Intrinsics;

public final class UrlUtils {

    public static final String withRefTag(String str) {
        Intrinsics.checkNotNullParameter(str, "url");
        // appendQueryParameter adds a parameter rather than replacing one, so any existing ref_
        // stays beside the new one.
        String result = Uri.parse(str).buildUpon().appendQueryParameter("ref_", "ref_ext_zentevia").build().toString();
        Intrinsics.checkNotNullExpressionValue(result, "toString(...)");
        return result;
    }

    public static final String getQueryParam(Uri uri, String str) {
        // getQueryParameter throws on opaque URIs such as mailto:, so those, like null, return
        // null here first.
        if (uri == null || !uri.isHierarchical()) {
            return null;
        }
        return uri.getQueryParameter(str);
    }
}
