/*
 * WebView subclass whose constructor only passes the Context to the platform WebView.
 */
package unnamed;

import android.content.Context;
import android.webkit.WebView;

public final class CustomWebView extends WebView {
    public CustomWebView(Context context) {
        super(context);
    }
}
