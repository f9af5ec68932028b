/*
 * Routes navigation inside the payment detail WebView: http, https and zentevia links load in the
 * same view, intent: links become Android intents or load their browser fallback, and other
 * schemes go to the system. After each page load it shows the fragment's button group only when
 * the URL contains "appControl".
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.BaseBundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zentevia.asiaplay.commonlib.util.CPLog;
import com.zentevia.asiaplay.fragment.payment.PaymentDetailFragment;

import java.net.URISyntaxException;
import java.util.Objects;
import kotlin.jvm.internal.Intrinsics;

public final class PaymentDetailWebViewClient extends WebViewClient {
    public final PaymentDetailFragment fragment;

    public PaymentDetailWebViewClient(PaymentDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onPageFinished(WebView webView, String str) {
        int i = CPLog.LOG_LEVEL;
        PaymentDetailFragment paymentDetailFragment = this.fragment;
        // View.VISIBLE is 0 and View.GONE is 8, so the group takes no layout space on other pages;
        // a null URL also hides it.
        if (str != null && str.contains("appControl")) {
            View view = paymentDetailFragment.getButtonGroup();
            if (view != null) {
                view.setVisibility(0);
            }
        } else {
            View view2 = paymentDetailFragment.getButtonGroup();
            if (view2 != null) {
                view2.setVisibility(8);
            }
        }
        super.onPageFinished(webView, str);
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
        Uri url = null;
        Objects.toString(webResourceRequest != null ? webResourceRequest.getUrl() : null);
        int i = CPLog.LOG_LEVEL;
        if (webResourceRequest != null) {
            url = webResourceRequest.getUrl();
        }
        boolean processed = false;
        if (url != null) {
            String scheme = url.getScheme();
            String urlString = url.toString();
            // The scheme is read again from a fresh parse of the string; a parse failure just
            // leaves the flag false, so the link is handled as a regular URL.
            boolean isIntentScheme = false;
            if (urlString != null) {
                try {
                    Uri checkedUri = Uri.parse(urlString);
                    if (checkedUri != null) {
                        String checkedScheme = checkedUri.getScheme();
                        isIntentScheme = "intent".equals(checkedScheme);
                    }
                } catch (Exception ignored) {
                }
            }
            PaymentDetailFragment paymentDetailFragment = this.fragment;
            if (isIntentScheme) {
                String intentUrl = url.toString();
                Intent intent = null;
                if (intentUrl != null) {
                    Uri parsedUri = Uri.parse(intentUrl);
                    if (parsedUri != null) {
                        String intentScheme = parsedUri.getScheme();
                        if ("intent".equals(intentScheme)) {
                            try {
                                // Flag 1 is Intent.URI_INTENT_SCHEME, which parses the intent:
                                // form together with its #Intent;...;end extras.
                                intent = Intent.parseUri(intentUrl, 1);
                            } catch (URISyntaxException e) {
                                e.printStackTrace();
                            }
                        } else if (!"android-app".equals(intentScheme)) {
                            intent = new Intent(Intent.ACTION_VIEW, parsedUri);
                            intent.addCategory(Intent.CATEGORY_BROWSABLE);
                        } else {
                            try {
                                intent = Intent.parseUri(intentUrl, 2);
                            } catch (URISyntaxException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
                String fallback = null;
                if (intent != null) {
                    // Clearing component and selector leaves the intent to be resolved by action,
                    // data and categories instead of a named component; BROWSABLE limits matches
                    // to activities that accept browser links.
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    intent.setComponent(null);
                    intent.setSelector(null);
                    BaseBundle extras = intent.getExtras();
                    if (extras != null) {
                        // intent: links carry this extra as S.browser_fallback_url.
                        Object obj = extras.get("browser_fallback_url");
                        if (obj != null)
                            fallback = obj.toString();
                    }
                }
                int j = CPLog.LOG_LEVEL;
                // Prefer the page's fallback URL; otherwise hand the intent to the system.
                String fallbackScheme = TextUtils.isEmpty(fallback) ? null : Uri.parse(fallback).getScheme();
                // Only an http or https fallback is loaded here; an empty fallback, or one with
                // another scheme, falls through to launching the intent.
                if ("http".equalsIgnoreCase(fallbackScheme) || "https".equalsIgnoreCase(fallbackScheme)) {
                    String decoded = fallback;
                    Intrinsics.checkNotNull(webView);
                    webView.loadUrl(decoded.toString());
                    processed = true;
                } else {
                    try {
                        Context context = paymentDetailFragment.getContext();
                        Intrinsics.checkNotNull(context);
                        // A null intent, a null context or no matching activity all land in the
                        // catch.
                        context.startActivity(intent);
                        processed = true;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else {
                // Any scheme other than http, https or zentevia, including a null scheme, is
                // opened outside the app.
                boolean isExternalScheme = !TextUtils.equals(scheme, "http") && !TextUtils.equals(scheme, "https") && !TextUtils.equals(scheme, "zentevia");
                // For example, a URL with scheme tel is handed to an ACTION_VIEW intent, while one
                // with scheme https skips this branch and is loaded in this WebView.
                if (isExternalScheme) {
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, url);
                    Context context = paymentDetailFragment.getContext();
                    // This null check runs outside the try, so a fragment without a context throws
                    // out of this method.
                    Intrinsics.checkNotNull(context);
                    try {
                        context.startActivity(browserIntent);
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                    // processed is set even when no activity handles the URL, so an unhandled
                    // custom scheme is dropped rather than loaded in the WebView.
                    processed = true;
                }
            }
        }
        // http, https and zentevia URLs, and intents that failed to launch, are loaded directly
        // in this WebView.
        if (!processed) {
            Objects.toString(url);
            int k = CPLog.LOG_LEVEL;
            Intrinsics.checkNotNull(webView);
            webView.loadUrl(String.valueOf(url));
        }
        // Returning true tells the WebView that this client has handled the navigation, so the
        // WebView does not load the request itself.
        return true;
    }
}
