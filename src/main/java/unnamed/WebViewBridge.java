/*
 * Holds the settings of a bridge to one WebView: its name, version, script type and Coroutines
 * object, all fixed at construction, along with a callback map and a pending-call list that start
 * empty.
 */
package unnamed;

import android.webkit.WebView;

import java.util.ArrayList;
import java.util.HashMap;

public final class WebViewBridge {
    public final HashMap callbacks = new HashMap<>();
    public final Coroutines coroutines;
    public final String name;
    public final ArrayList pendingCalls = new ArrayList<>();
    public final ScriptType scriptType;
    public final String version;
    public final WebView webView;

    public WebViewBridge(Coroutines coroutines2, WebView webView2, String str, String str2, ScriptType scriptType2) {
        this.coroutines = coroutines2;
        this.webView = webView2;
        this.scriptType = scriptType2;
        this.name = str;
        this.version = str2;
    }
}
