/*
 * Drives the WebView of a PaymentWebDialogFragment. It closes the fragment's loading dialog
 * whenever a page finishes and answers HTTP auth challenges by host. It keeps http, https and
 * zentevia links inside the WebView and hands links with any other scheme to BrowseUtils.openUrl
 * with the fragment's activity.
 */
package unnamed;

import com.zentevia.asiaplay.utils.BrowseUtils;

import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.text.TextUtils;
import android.webkit.HttpAuthHandler;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zentevia.asiaplay.ZenteViaWebPage;
import com.zentevia.asiaplay.dialog.AccountDialogHolder;
import com.zentevia.asiaplay.fragment.PaymentWebDialogFragment;
import com.zentevia.asiaplay.tool.DeveloperHelper;

import java.util.Objects;

public final class PaymentWebViewClient extends WebViewClient {
    public final PaymentWebDialogFragment fragment;

    public PaymentWebViewClient(PaymentWebDialogFragment paymentWebDialogFragment) {
        this.fragment = paymentWebDialogFragment;
    }

    @Override
    public final void onPageFinished(WebView webView, String url) {
        super.onPageFinished(webView, url);
        AccountDialogHolder accountDialogHolder = this.fragment.loadingDialog;
        // A null loadingDialog means there is nothing to close; otherwise it is dismissed on every
        // finished page.
        if (accountDialogHolder != null) {
            accountDialogHolder.dismiss();
        }
    }

    @Override
    public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
        super.onPageStarted(webView, url, bitmap);
    }

    @Override
    public final void onReceivedHttpAuthRequest(WebView webView, HttpAuthHandler httpAuthHandler, String host, String realm) {
        // Only the test environment's hosts get the test credentials; every other auth challenge
        // is cancelled.
        if (ZenteViaWebPage.isTestEnvUrl(host)) {
            httpAuthHandler.proceed(DeveloperHelper.getTestUatUser(), DeveloperHelper.getTestUatPassword());
        } else {
            httpAuthHandler.cancel();
        }
    }

    @Override
    public final void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
        Objects.toString(sslError);
        // The default WebViewClient handling cancels the request, so a page with a certificate
        // error does not load.
        super.onReceivedSslError(webView, sslErrorHandler, sslError);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        // A null url skips the scheme check and goes straight to loadUrl.
        if (url != null) {
            String scheme = Uri.parse(url).getScheme();
            // Schemes other than web and the app's own are handed to another app
            if (!TextUtils.equals(scheme, "http") && !TextUtils.equals(scheme, "https") && !TextUtils.equals(scheme, "zentevia")) {
                // For example "tel:123" parses to scheme "tel", so it goes to BrowseUtils and the
                // WebView stays on its current page.
                BrowseUtils.openUrl(this.fragment.getActivity(), url);
                return true;
            }
        }
        // Every remaining url is loaded here by hand, and returning true stops the WebView from
        // also loading it on its own.
        webView.loadUrl(url, null);
        return true;
    }
}
