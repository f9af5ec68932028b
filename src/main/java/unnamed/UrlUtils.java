package unnamed;

import android.net.Uri;

public final class UrlUtils {

    public static final String withRefTag(String str) {
        y84.e("url", str);
        // Appends another ref_ parameter even when one is already present.
        String result = Uri.parse(str).buildUpon().appendQueryParameter("ref_", "ref_ext_zentevia").build().toString();
        y84.d("toString(...)", result);
        return result;
    }

    public static final String getQueryParam(Uri uri, String str) {
        // getQueryParameter throws on opaque URIs such as mailto:, so these return null.
        if (uri == null || !uri.isHierarchical()) {
            return null;
        }
        return uri.getQueryParameter(str);
    }
}
