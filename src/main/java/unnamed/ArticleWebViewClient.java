/*
 * Drives navigation inside the WebView owned by ArticleWebUrlFragment. shouldOverrideUrlLoading
 * sends each URL to an external browser, to another app through an intent: or android-app: link,
 * to the fragment's deep-link handler, or back into the same WebView while recording it as
 * currentUrl. onPageFinished copies the loaded page's title into the fragment's pageTitle and its
 * navigation bar. HTTP auth requests get developer credentials only for test-environment hosts and
 * are cancelled otherwise, and the remaining callbacks defer to the WebViewClient defaults.
 */
package unnamed;

import com.zentevia.asiaplay.utils.BrowseUtils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Message;
import android.text.TextUtils;
import android.webkit.ClientCertRequest;
import android.webkit.HttpAuthHandler;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zentevia.asiaplay.ZenteViaWebPage;
import com.zentevia.asiaplay.commonlib.util.CPLog;
import com.zentevia.asiaplay.commonlib.util.PageLifeUtils;
import com.zentevia.asiaplay.fragment.ArticleWebUrlFragment;
import com.zentevia.asiaplay.tool.CommonUtils;
import com.zentevia.asiaplay.tool.DeveloperHelper;

import java.net.URISyntaxException;
import java.util.Objects;

public final class ArticleWebViewClient extends WebViewClient {
    public final ArticleWebUrlFragment fragment;

    public ArticleWebViewClient(ArticleWebUrlFragment articleWebUrlFragment) {
        this.fragment = articleWebUrlFragment;
    }

    /**
     * Narrows an intent parsed from page content. Adding BROWSABLE means only activities that
     * declare that category can match. Clearing component and selector stops the page from naming
     * a specific target. Masking off the four URI-permission grant flags means the started
     * activity receives no URI permission grants.
     */
    private static void restrictToBrowsable(Intent intent) {
        intent.addCategory("android.intent.category.BROWSABLE");
        intent.setComponent(null);
        intent.setSelector(null);
        intent.setFlags(intent.getFlags() & ~(Intent.FLAG_GRANT_READ_URI_PERMISSION
                | Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION
                | Intent.FLAG_GRANT_PREFIX_URI_PERMISSION));
    }

    @Override // android.webkit.WebViewClient
    public void onPageFinished(WebView webView, String url) {
        String title;
        super.onPageFinished(webView, url);
        ArticleWebUrlFragment articleWebUrlFragment = this.fragment;
        // A callback that arrives after the fragment is destroyed must not touch its views or
        // fields.
        if (PageLifeUtils.isFragmentDestroyed(articleWebUrlFragment)) {
            return;
        }
        int level = CPLog.logLevel;
        if (articleWebUrlFragment.binding != null) {
            articleWebUrlFragment.binding.webView.getTitle();
        }
        if (articleWebUrlFragment.binding != null) {
            title = articleWebUrlFragment.binding.webView.getTitle();
        } else {
            title = null;
        }
        // A null or empty title, including the case where binding is null, leaves pageTitle and
        // the status bar text unchanged.
        if (TextUtils.isEmpty(title)) {
            return;
        }
        articleWebUrlFragment.pageTitle = title;
        if (articleWebUrlFragment.binding != null) {
            articleWebUrlFragment.binding.navigationBar.statusBar.setText(title);
        }
    }

    @Override // android.webkit.WebViewClient
    public void onPageStarted(WebView webView, String url, Bitmap favicon) {
        super.onPageStarted(webView, url, favicon);
        int level = CPLog.logLevel;
    }

    @Override // android.webkit.WebViewClient
    public void onReceivedClientCertRequest(WebView webView, ClientCertRequest clientCertRequest) {
        super.onReceivedClientCertRequest(webView, clientCertRequest);
        int level = CPLog.logLevel;
    }

    @Override // android.webkit.WebViewClient
    public void onReceivedHttpAuthRequest(WebView webView, HttpAuthHandler httpAuthHandler, String host, String realm) {
        int level = CPLog.logLevel;
        // super is not called, so WebView's default of cancelling does not run. The handler
        // proceeds with the developer test credentials for hosts that isTestEnvUrl accepts and
        // cancels for all others; a null handler is left alone.
        if (ZenteViaWebPage.isTestEnvUrl(host)) {
            if (httpAuthHandler != null) {
                httpAuthHandler.proceed(DeveloperHelper.getTestUatUser(), DeveloperHelper.getTestUatPassword());
                return;
            }
            return;
        }
        if (httpAuthHandler != null) {
            httpAuthHandler.cancel();
        }
    }

    @Override // android.webkit.WebViewClient
    public void onReceivedLoginRequest(WebView webView, String realm, String account, String args) {
        super.onReceivedLoginRequest(webView, realm, account, args);
        int level = CPLog.logLevel;
    }

    @Override // android.webkit.WebViewClient
    public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
        Objects.toString(sslError);
        int level = CPLog.logLevel;
        // The base implementation cancels the load, so a page with a certificate error is not
        // shown.
        super.onReceivedSslError(webView, sslErrorHandler, sslError);
    }

    @Override // android.webkit.WebViewClient
    public void onTooManyRedirects(WebView webView, Message cancelMessage, Message continueMessage) {
        super.onTooManyRedirects(webView, cancelMessage, continueMessage);
        int level = CPLog.logLevel;
    }

    @Override // android.webkit.WebViewClient
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        boolean handled = false;
        // With a null view or URL the method returns false and the WebView loads the URL itself;
        // otherwise it always returns true and makes the navigation decision below.
        if (webView != null && url != null) {
            String message = "ZenteViaWebView: shouldOverrideUrlLoading: " + url;
            int level = CPLog.logLevel;
            // URLs that isOpenViaBrowser selects leave the app through a browser chooser, with the
            // fragment's R() result passed in, and are never loaded here.
            if (CommonUtils.isOpenViaBrowser(url)) {
                BrowseUtils.openWebPageWithChooser(this.fragment.R(), url);
                return true;
            }
            boolean isIntentScheme = false;
            // Parse failures are swallowed, so a malformed URL counts as not intent: and falls
            // through to the other checks.
            try {
                Uri uri = Uri.parse(url);
                if (uri != null) {
                    isIntentScheme = "intent".equals(uri.getScheme());
                }
            } catch (Exception ignored) {
            }
            if (isIntentScheme) {
                try {
                    // Flag 1 is Intent.URI_INTENT_SCHEME, which reads the intent: syntax of the
                    // URL into an Intent.
                    Intent parsedIntent = Intent.parseUri(url, 1);
                    if (parsedIntent != null) {
                        restrictToBrowsable(parsedIntent);
                        ArticleWebUrlFragment articleWebUrlFragment = this.fragment;
                        Context context = articleWebUrlFragment.T();
                        Objects.requireNonNull(context);
                        // 65536 is PackageManager.MATCH_DEFAULT_ONLY, so only activities that
                        // accept default-category launches count. The intent is started, and the
                        // URL marked handled, only when such an activity resolves.
                        if (context.getPackageManager().resolveActivity(parsedIntent, 65536) != null) {
                            Context startContext = articleWebUrlFragment.T();
                            Objects.requireNonNull(startContext);
                            startContext.startActivity(parsedIntent);
                            handled = true;
                        } else {
                            // No app can handle the intent: fall back to the URL supplied for browsers
                            String fallbackUrl = parsedIntent.getStringExtra("browser_fallback_url");
                            if (!TextUtils.isEmpty(fallbackUrl)) {
                                // An http or https fallback replaces url, and because handled stays
                                // false it is loaded in the WebView below. Without such a fallback,
                                // the original intent: URL itself is loaded.
                                String fallbackScheme = Uri.parse(fallbackUrl).getScheme();
                                if ("http".equalsIgnoreCase(fallbackScheme) || "https".equalsIgnoreCase(fallbackScheme)) {
                                    url = fallbackUrl;
                                }
                            }
                        }
                    }
                } catch (URISyntaxException e) {
                    // On a parse error handled stays false, and the raw intent: URL is loaded into
                    // the WebView below.
                    e.printStackTrace();
                }
            } else {
                boolean isAndroidAppScheme = false;
                try {
                    Uri uri2 = Uri.parse(url);
                    if (uri2 != null) {
                        isAndroidAppScheme = "android-app".equals(uri2.getScheme());
                    }
                } catch (Exception ignored) {
                }
                // android-app: links are always marked handled, whether or not an app resolves and
                // even if an exception occurs, so they are never loaded in the WebView.
                if (isAndroidAppScheme) {
                    try {
                        Uri uri3 = Uri.parse(url);
                        Intent appIntent = null;
                        if (uri3 != null) {
                            String scheme = uri3.getScheme();
                            if ("intent".equals(scheme)) {
                                try {
                                    appIntent = Intent.parseUri(url, 1);
                                } catch (URISyntaxException e2) {
                                    e2.printStackTrace();
                                }
                            } else if (!"android-app".equals(scheme)) {
                                appIntent = new Intent("android.intent.action.VIEW", uri3);
                                Objects.requireNonNull(appIntent.addCategory("android.intent.category.BROWSABLE"));
                            } else {
                                try {
                                    appIntent = Intent.parseUri(url, 2);
                                } catch (URISyntaxException e3) {
                                    e3.printStackTrace();
                                }
                            }
                        }
                        // The intent starts only while R() is non-null and an intent was built. It
                        // first gets the same browsable restriction and default-only resolution
                        // check as the intent: path; otherwise nothing opens.
                        if (this.fragment.R() != null && appIntent != null) {
                            restrictToBrowsable(appIntent);
                            ArticleWebUrlFragment articleWebUrlFragment2 = this.fragment;
                            Context context3 = articleWebUrlFragment2.T();
                            Objects.requireNonNull(context3);
                            if (context3.getPackageManager().resolveActivity(appIntent, 65536) != null) {
                                Context context4 = articleWebUrlFragment2.T();
                                Objects.requireNonNull(context4);
                                context4.startActivity(appIntent);
                            }
                        }
                    } catch (Exception e) {
                        // Any failure is caught here and only composes a log message, including
                        // the NullPointerException thrown when T() returns null.
                        String failMessage = "Page Open Fail: " + url;
                        int failLevel = CPLog.logLevel;
                    }
                    handled = true;
                } else if (ZenteViaWebPage.isPortalUrl(url)) {
                    // Portal URLs go to the fragment's deep-link handling; if that returns false,
                    // the URL is still loaded in the WebView.
                    handled = this.fragment.handleDeepLink(url);
                }
            }
            // This is reached for ordinary URLs, unhandled portal URLs and unresolved intent:
            // links. The URL, possibly replaced by its fallback, becomes currentUrl and is loaded
            // in the fragment's own WebView; the load is skipped once the binding is gone.
            if (!handled && url != null) {
                this.fragment.currentUrl = url;
                WebViewLayoutBinding webViewLayoutBinding = this.fragment.binding;
                if (webViewLayoutBinding != null) {
                    webViewLayoutBinding.webView.loadUrl(url);
                }
            }
            // Returning true stops WebView from loading the original URL itself, even when the URL
            // was loaded through loadUrl above.
            return true;
        }
        return false;
    }
}
