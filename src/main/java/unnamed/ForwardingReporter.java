/*
 * Response callback that forwards each report to an analytics host, adding the name and argument
 * list captured at construction.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Map;

public final class ForwardingReporter implements ResponseCallback {
    public final String name;
    public final ArrayList args;
    public final AnalyticsHost target;

    public ForwardingReporter(AnalyticsHost analyticsHost, String str, ArrayList arrayList) {
        this.name = str;
        this.args = arrayList;
        this.target = analyticsHost;
    }

    @Override
    public final void onReport(String method, int responseCode, Throwable error, byte[] data, Map headers) {
        String str2 = this.name;
        ArrayList arrayList = this.args;
        // Passes true as the first flag; the method name and headers from the report are not
        // forwarded.
        this.target.handleResponse(true, responseCode, error, data, str2, arrayList);
    }
}
