package unnamed;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.google.ads.interactivemedia.v3.internal.zzadu;
import com.google.ads.interactivemedia.v3.internal.zzahg;
import com.google.ads.interactivemedia.v3.internal.zzahh;
import com.google.ads.interactivemedia.v3.internal.zzahj;
import com.google.ads.interactivemedia.v3.internal.zzahk;

public final class VastWebViewClient extends WebViewClient {
    public final WebViewMessageBridge bridge;
    public final zzahj eventSink;

    /**
     * Wall-clock milliseconds set in onPageStarted; if a finish arrives without a start, it is
     * still 0.
     */
    public long pageStartTime;

    public VastWebViewClient(WebViewMessageBridge bridge, zzahj eventSink) {
        this.bridge = bridge;
        this.eventSink = eventSink;
    }

    @Override
    public void onPageFinished(WebView webView, String str) {
        zzahg createBuilder = zzahh.s();
        createBuilder.i(this.pageStartTime);
        createBuilder.h(System.currentTimeMillis());
        zzadu sink = this.eventSink;
        sink.g();
        zzahk.A((zzahk)sink.w, (zzahh)createBuilder.e());

        "Finished loading WebView".concat(String.valueOf(str));
    }

    @Override
    public void onPageStarted(WebView webView, String str, Bitmap bitmap) {
        this.pageStartTime = System.currentTimeMillis();

        "Started loading WebView".concat(String.valueOf(str));
    }

    @Override
    public void onReceivedError(WebView webView, int code, String descr, String url) {}

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String str) {
        if (!str.startsWith("gmsg://")) {
            return false;
        }

        this.bridge.handleMessage(str, "0");
        return true;
    }
}
