/*
 * Chrome client for the WebView shown by ArticleWebUrlFragment. It passes JavaScript dialogs,
 * console messages and permission requests on to the default WebChromeClient handling, and it
 * pushes page state back into the fragment. When loading reaches 100 it copies the WebView's
 * current URL into the fragment's currentUrl. Each received title that DoubleBits.isHttpUrl
 * rejects becomes the fragment's pageTitle and the navigation bar text. The fragment's binding may
 * be null, so each view access is guarded and skipped then.
 */
package unnamed;

import android.webkit.ConsoleMessage;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.PermissionRequest;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.zentevia.asiaplay.commonlib.util.CPLog;
import com.zentevia.asiaplay.fragment.ArticleWebUrlFragment;

import java.util.Objects;
import kotlin.jvm.internal.Intrinsics;

public final class ArticleWebChromeClient extends WebChromeClient {

    /**
     * Fragment that receives page state; it is read on every progress and title callback.
     */
    public final ArticleWebUrlFragment fragment;

    public ArticleWebChromeClient(ArticleWebUrlFragment fragment) {
        this.fragment = fragment;
    }

    @Override // android.webkit.WebChromeClient
    public final boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        // A null message fails here with Kotlin's null-parameter exception before anything else
        // runs.
        Intrinsics.checkNotNullParameter(consoleMessage, "consoleMessage");
        consoleMessage.message();
        consoleMessage.lineNumber();
        consoleMessage.sourceId();
        int logLevel = CPLog.LOG_LEVEL;
        // Returning the default result leaves console handling to the framework.
        return super.onConsoleMessage(consoleMessage);
    }

    @Override // android.webkit.WebChromeClient
    public final boolean onJsAlert(WebView webView, String url, String message, JsResult jsResult) {
        int logLevel = CPLog.LOG_LEVEL;
        // Deferring to super keeps WebView's default alert handling; the JsResult is neither
        // confirmed nor cancelled here.
        return super.onJsAlert(webView, url, message, jsResult);
    }

    @Override // android.webkit.WebChromeClient
    public final boolean onJsConfirm(WebView webView, String url, String message, JsResult jsResult) {
        int logLevel = CPLog.LOG_LEVEL;
        return super.onJsConfirm(webView, url, message, jsResult);
    }

    @Override // android.webkit.WebChromeClient
    public final boolean onJsPrompt(WebView webView, String url, String message, String defaultValue, JsPromptResult jsPromptResult) {
        int logLevel = CPLog.LOG_LEVEL;
        return super.onJsPrompt(webView, url, message, defaultValue, jsPromptResult);
    }

    @Override // android.webkit.WebChromeClient
    public final void onPermissionRequest(PermissionRequest permissionRequest) {
        // The null check keeps a null request from throwing when its origin is read.
        Objects.toString(permissionRequest != null ? permissionRequest.getOrigin() : null);
        int logLevel = CPLog.LOG_LEVEL;
        // The request is left to the default implementation, which denies it, so no permission is
        // granted here.
        super.onPermissionRequest(permissionRequest);
    }

    @Override // android.webkit.WebChromeClient
    public final void onPermissionRequestCanceled(PermissionRequest permissionRequest) {
        Objects.toString(permissionRequest != null ? permissionRequest.getOrigin() : null);
        int logLevel = CPLog.LOG_LEVEL;
        super.onPermissionRequestCanceled(permissionRequest);
    }

    @Override // android.webkit.WebChromeClient
    public final void onProgressChanged(WebView webView, int newProgress) {
        super.onProgressChanged(webView, newProgress);
        // Only a finished load (progress 100) updates the fragment; values such as 40 or 99 change
        // nothing.
        if (newProgress == 100) {
            ArticleWebUrlFragment articleWebUrlFragment = this.fragment;
            WebViewLayoutBinding webViewLayoutBinding = articleWebUrlFragment.binding;
            if (webViewLayoutBinding != null) {
                webViewLayoutBinding.webView.getUrl();
            }
            int logLevel = CPLog.LOG_LEVEL;
            WebViewLayoutBinding webViewLayoutBinding2 = articleWebUrlFragment.binding;
            if (webViewLayoutBinding2 != null) {
                String url = webViewLayoutBinding2.webView.getUrl();
                // A null URL leaves the previous currentUrl in place rather than clearing it.
                if (url != null) {
                    articleWebUrlFragment.currentUrl = url;
                }
            }
        }
    }

    @Override // android.webkit.WebChromeClient
    public void onReceivedTitle(WebView webView, String title) {
        super.onReceivedTitle(webView, title);
        int logLevel = CPLog.LOG_LEVEL;
        // A URL-like title replaces neither pageTitle nor the navigation bar text.
        if (DoubleBits.isHttpUrl(title)) {
            return;
        }
        ArticleWebUrlFragment articleWebUrlFragment = this.fragment;
        // pageTitle is updated even when binding is null; only the on-screen text depends on the
        // binding.
        articleWebUrlFragment.pageTitle = title;
        WebViewLayoutBinding webViewLayoutBinding = articleWebUrlFragment.binding;
        if (webViewLayoutBinding != null) {
            webViewLayoutBinding.navigationBar.titleView.setText(title);
        }
    }
}
