/*
 * Factory for typed parameters: each create method wraps a name and a long, boolean or string
 * value in an xhb, cib or jib that also holds this builder with its uri and flag.
 */
package unnamed;

import android.net.Uri;

public final class UriConfigBuilder {
    public final boolean isGservicesFlagEnabled;
    public final Uri uri;

    public UriConfigBuilder(Uri uri, boolean gservicesFlagEnabled, boolean secondFlag) {
        this.uri = uri;
        this.isGservicesFlagEnabled = gservicesFlagEnabled;
    }

    public final xhb createLongParam(long j, String str) {
        Object ignored = ijb.f;
        return new xhb(this, str, Long.valueOf(j));
    }

    public final cib createBooleanParam(String str, boolean z) {
        Object ignored = ijb.f;
        return new cib(this, str, Boolean.valueOf(z));
    }

    public final jib createStringParam(String str, String str2) {
        Object ignored = ijb.f;
        return new jib(this, str, str2);
    }
}
