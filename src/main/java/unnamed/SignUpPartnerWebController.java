/*
 * Login-flow step that shows a partner sign-up page in a WebView and listens for the page's script
 * callbacks. The constructor finds the WebView in the given view. start picks the URL, configures
 * the WebView, registers JsBridge under the name ZENTEVIA and loads the page. The bridge hands
 * device codes or access tokens to the partner fragment, or closes the flow. release unregisters
 * the bridge and tears the WebView down; only start fills the webView field that release cleans
 * up.
 */
package unnamed;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.commonlib.util.CPLog;
import com.zentevia.asiaplay.fragment.SignUpPartnerWebFragment;

import java.util.Arrays;
import java.util.LinkedHashMap;
import kotlin.jvm.internal.Intrinsics;

public final class SignUpPartnerWebController extends BaseFlowView {
    /**
     * Page loaded when start gets no String as its first argument.
     */
    public final String defaultUrl;
    public final LoginStep.PartnerWeb policy;
    /**
     * URL chosen by the last start, before device parameters and the ref tag are added.
     */
    public String currentUrl;
    /**
     * WebView found in the layout at construction; null when no view was given.
     */
    public final WebView signupWebView;
    /**
     * WebView in use after start; release clears it and sets it to null.
     */
    public WebView webView;
    /**
     * Receives device codes and tokens and handles closing; when null, closing falls back to the
     * host flow fragment.
     */
    public final SignUpPartnerWebFragment partnerFragment;

    /**
     * Page script calls the methods marked JavascriptInterface through the ZENTEVIA object.
     */
    public final class JsBridge {
        public JsBridge() {
        }

        @JavascriptInterface
        public final void onActivationCodeResponse(String deviceCode) {
            int i = CPLog.LOG_LEVEL;
            // A null code is ignored, and so is every call when there is no partner fragment.
            if (deviceCode != null) {
                SignUpPartnerWebFragment signUpPartnerWebFragment = partnerFragment;
                if (signUpPartnerWebFragment != null) {
                    TextUtils.isEmpty(deviceCode);
                    signUpPartnerWebFragment.returnDeviceCode(deviceCode);
                }
            }
        }

        @JavascriptInterface
        public final void onClosePage() {
            int i = CPLog.LOG_LEVEL;
            Fragment fragment = hostFragment;
            SignUpPartnerWebFragment signUpPartnerWebFragment = partnerFragment;
            // Without a partner fragment, the host fragment must be a BaseFlowFragment. It is told
            // the flow closed before it finishes with success.
            if (signUpPartnerWebFragment != null) {
                signUpPartnerWebFragment.finishWithSuccess();
            } else {
                ((BaseFlowFragment) fragment).onFlowClosed();
                ((BaseFlowFragment) fragment).finishWithSuccess();
            }
        }

        @JavascriptInterface
        public final void onPayFail() {
            int i = CPLog.LOG_LEVEL;
        }

        @JavascriptInterface
        public final void onPayFinish() {
            int i = CPLog.LOG_LEVEL;
        }

        @JavascriptInterface
        public final void onRequestOpenWebPageViaBrowser(String url) {
        }

        @JavascriptInterface
        public final void onSignLoginFail(String errorCode, String errorMessage) {
            int i = CPLog.LOG_LEVEL;
        }

        @JavascriptInterface
        public final void onSignLoginSuccess(String memberId, String email, String accessToken) {
            int i = CPLog.LOG_LEVEL;
            // Only a non-empty access token is passed on, through returnDeviceCode; a null token
            // counts as empty.
            SignUpPartnerWebFragment signUpPartnerWebFragment = partnerFragment;
            if (signUpPartnerWebFragment != null) {
                String str = accessToken == null ? "" : accessToken;
                TextUtils.isEmpty(str);
                if (TextUtils.isEmpty(str)) {
                    return;
                }
                signUpPartnerWebFragment.returnDeviceCode(str);
            }
        }
    }

    /**
     * Wipes history, form data, the memory cache and all cookies. Any exception is swallowed so
     * that loading or release carries on.
     */
    public static void clearWebViewData(WebView webView) {
        try {
            webView.clearHistory();
            webView.clearFormData();
            webView.clearCache(false);
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptCookie(true);
            cookieManager.removeSessionCookie();
            cookieManager.removeAllCookie();
        } catch (Exception unused) {
            int i = CPLog.LOG_LEVEL;
        }
    }

    @Override // unnamed.BaseFlowView
    public final void onShown() {
    }

    @Override // unnamed.BaseFlowView
    public final LoginStep getStep() {
        return this.policy;
    }

    @Override // unnamed.BaseFlowView
    public final void onHidden() {
    }

    @Override // unnamed.BaseFlowView
    public final void start(Object... args) {
        super.start(Arrays.copyOf(args, args.length));
        // A missing or non-String first argument falls back to defaultUrl.
        Object objOrNull = SafeArrays.getOrNull(0, args);
        String url = objOrNull instanceof String ? (String) objOrNull : null;
        this.currentUrl = url == null ? this.defaultUrl : url;
        WebView webView = this.signupWebView;
        // Without a WebView nothing is configured or loaded, and webView ends up null.
        if (webView != null) {
            WebSettings settings = webView.getSettings();
            settings.setJavaScriptCanOpenWindowsAutomatically(true);
            settings.setJavaScriptEnabled(true);
            settings.setSupportZoom(true);
            settings.setBuiltInZoomControls(true);
            settings.setDisplayZoomControls(false);
            settings.setUseWideViewPort(true);
            settings.setLoadWithOverviewMode(true);
            settings.setAllowFileAccess(true);
            settings.setDomStorageEnabled(true);
            settings.setUserAgentString(TitleSuffixer.withSuffix(settings.getUserAgentString()));
            webView.setWebChromeClient(new EmptyWebChromeClient());
            webView.setWebViewClient(new AuthWebViewClient());
            WebView.setWebContentsDebuggingEnabled(false);
            // Registered before the load so page script can reach the bridge as soon as the page
            // runs.
            webView.addJavascriptInterface(new JsBridge(), "ZENTEVIA");

            String str = this.currentUrl;
            if (str == null) {
                str = "";
            }
            // Device parameters from the flow context are appended before the ref check, so the
            // check sees the full query.
            String strD = UrlDeviceParams.appendDeviceParams(this.flowContext, str);
            Uri uriParse = Uri.parse(strD);
            // Tag the page as opened from the app unless a "ref" is already present
            if (TextUtils.isEmpty(UrlUtils.getQueryParameter(uriParse, "ref"))) {
                Intrinsics.checkNotNull(uriParse);
                uriParse = uriParse.buildUpon().appendQueryParameter("ref", "app").build();
            }
            if (uriParse != null) {
                strD = uriParse.toString();
            }
            if (strD != null) {
                // Stored history and cookies are wiped before each load, so the page starts
                // without earlier session state.
                clearWebViewData(webView);
                webView.loadUrl(strD, new LinkedHashMap());
            }
        }
        this.webView = webView;
    }

    @Override // unnamed.BaseFlowView
    public final boolean onBackPressed() {
        return false;
    }

    @Override // unnamed.BaseFlowView
    public final boolean isBlocking() {
        return false;
    }

    @Override // unnamed.BaseFlowView
    public final void release() {
        WebView webView = this.webView;
        if (webView != null) {
            // The bridge is removed first so page script can no longer call into this controller.
            webView.removeJavascriptInterface("ZENTEVIA");
            webView.destroy();
            clearWebViewData(webView);
        }
        this.webView = null;
        super.release();
    }

    public SignUpPartnerWebController(SignUpPartnerWebFragment signUpPartnerWebFragment, View view, String str, BestChannelHolder bestChannelHolder, SignUpPartnerWebFragment signUpPartnerWebFragment2) {
        // The base view receives the first fragment as host and an empty string.
        super(signUpPartnerWebFragment, view, "", bestChannelHolder);
        this.defaultUrl = str;
        this.partnerFragment = signUpPartnerWebFragment2;
        // getStep always reports the PartnerWeb login step.
        this.policy = LoginStep.PartnerWeb.INSTANCE;
        this.signupWebView = view != null ? (WebView) view.findViewById(R.id.signup_webview_page) : null;
    }
}
