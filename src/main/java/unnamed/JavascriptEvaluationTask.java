/*
 * Runnable that evaluates a script in the holder's WebView and sends the result to the callback
 * through an l8a wrapper. If evaluateJavascript throws IllegalStateException, it loads the script
 * string as a URL instead and reports zzqf.f() to the callback. With no WebView it only logs a
 * message.
 */
package unnamed;

import android.webkit.WebView;

import com.google.ads.interactivemedia.v3.internal.zzfk;
import com.google.ads.interactivemedia.v3.internal.zzqf;
import com.google.ads.interactivemedia.v3.internal.zzvd;

public final class JavascriptEvaluationTask implements Runnable {
    public final oba webViewHolder;
    public final String script;
    public final zzvd callback;

    public JavascriptEvaluationTask(oba webViewHolder, String str, zzvd callback) {
        this.webViewHolder = webViewHolder;
        this.script = str;
        this.callback = callback;
    }

    @Override
    public final void run() {
        String str = this.script;
        oba webViewHolder = this.webViewHolder;
        // Fails fast with NullPointerException if the holder is null.
        webViewHolder.getClass();
        zzvd callback = this.callback;
        l8a valueCallback = new l8a(callback);
        WebView webView = webViewHolder.a;
        if (webView != null) {
            try {
                webView.evaluateJavascript(str, valueCallback);
            } catch (IllegalStateException e) {
                webViewHolder.a.loadUrl(str);
                callback.e(zzqf.f());
            }
        } else {
            zzfk.c("WebView not available at evaluateJavascript");
        }
    }
}
