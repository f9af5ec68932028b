/*
 * Shows a sign-up step as a web page in a WebView and passes calls from the page's script back to
 * the step presenter. onShow picks the URL, using the first argument if present and otherwise
 * initUrl. setupWebView then sets up settings and clients, registers a bridge object under
 * "ZENTEVIA", wipes history, cache and cookies, and loads the built URL. The view that was set up
 * is kept in loadedWebView, so release can unregister the bridge and destroy it. Sign-in callbacks
 * go to SignupPartnerWebPresenter, and a close request ends the flow.
 */
package com.zentevia.asiaplay.register.pages;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.CookieManager;
import android.webkit.HttpAuthHandler;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zentevia.asiaplay.ZenteViaWebPage;
import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.commonlib.util.CPLog;
import com.zentevia.asiaplay.helper.ZenteViaUrlHelper;
import com.zentevia.asiaplay.register.IRegisterLoginPageStepPresenter;
import com.zentevia.asiaplay.register.IRegisterLoginStepPage;
import com.zentevia.asiaplay.register.IRegisterLoginView;
import com.zentevia.asiaplay.utils.CPWebViewUtils;

import java.util.HashMap;

public class SignupPartnerWebPage extends IRegisterLoginStepPage<SignupPartnerWebPresenter> {
    public static final String TAG = "SignupPartnerWebPage";
    public WebView webView;
    public String url;
    public String initUrl;
    public WebView loadedWebView;

    /**
     * This constructor leaves initUrl null, so onShow must be given a URL argument, or url keeps
     * whatever value it already had.
     */
    public SignupPartnerWebPage(IRegisterLoginView mView, View mPageView, String tag) {
        super(mView, mPageView, tag);
        bindViews(mPageView);
    }

    public SignupPartnerWebPage(IRegisterLoginView mView, View mPageView, String initUrl, String tag) {
        super(mView, mPageView, tag);
        bindViews(mPageView);
        this.initUrl = initUrl;
    }

    public static String getTAG() {
        return TAG;
    }

    @Override
    public void initView() {

    }

    @Override
    public void refreshView() {

    }

    /**
     * Returns true only when the web history took the back step, and false when there is no
     * WebView or no earlier page, so the caller handles back itself.
     */
    public boolean goBackIfPossible(){
        if(webView != null){
            boolean isPossible = webView.canGoBack();
            if(isPossible){
                webView.goBack();
            }
            return isPossible;
        }
        return false;
    }

    @Override
    public void onShow(Object... args) {
        super.onShow(args);
        // Only the first argument is read, and it is cast to String, so any other type throws
        // ClassCastException. An explicit URL wins over initUrl. If both are null, url is left
        // unchanged.
        String url = args.length > 0 ? (String)args[0] : null;
        if(url != null){
            this.url = url;
        }else if(initUrl != null){
            this.url = initUrl;
        }
        setupWebView();

        // Kept so that release tears down the view that was actually set up and loaded.
        loadedWebView = webView;
    }

    @Override
    public boolean isStepComplete() {
        return false;
    }

    @Override
    public boolean isInputValid() {
        return false;
    }

    @Override
    public void release() {
        super.release();
        // Runs only after onShow. The field is nulled, so a second release does nothing.
        if(loadedWebView != null){
            // Must match the name used in addJavascriptInterface in setupWebView.
            loadedWebView.removeJavascriptInterface("ZENTEVIA");
            loadedWebView.destroy();
            clearWebViewData(loadedWebView);
            loadedWebView = null;
        }
    }

    public final void bindViews(View mPageView){
        webView = mPageView.findViewById(R.id.signup_webview_page);
    }

    /**
     * Any exception is swallowed, so teardown goes on. CookieManager is a process-wide singleton,
     * so removing cookies affects every WebView in the app, not just this one. clearCache(false)
     * clears only the in-memory cache and leaves disk files.
     */
    public void clearWebViewData(WebView webView){

        if(webView != null){
            try
            {
                webView.clearHistory();
                webView.clearFormData();
                webView.clearCache(false);
                CookieManager cookieManager = CookieManager.getInstance();
                // Cookies stay accepted after the wipe, so the next page can set new ones.
                cookieManager.setAcceptCookie(true);
                cookieManager.removeSessionCookie();
                cookieManager.removeAllCookie();
            }
            catch (Exception e)
            {}
        }
    }

    /**
     * Needs webView bound by bindViews. If the layout lacks signup_webview_page, webView is null
     * and the first call throws NullPointerException.
     */
    public void setupWebView() {

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setJavaScriptEnabled(true);//javascript支援
        settings.setSupportZoom(true);//支援縮放
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setAllowFileAccess(true);
        settings.setDomStorageEnabled(true);

        // The WebView's default user agent is passed to the helper, and the helper's result
        // becomes the agent sent.
        settings.setUserAgentString(CPWebViewUtils.buildUserAgent(settings.getUserAgentString()));

        webView.setWebChromeClient(new WebChromeClient(){
            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                CPLog.v(TAG, "PaymentPage: consoleMessage: " + consoleMessage.message() + " From line "
                        + consoleMessage.lineNumber() + " of " + consoleMessage.sourceId());
                return super.onConsoleMessage(consoleMessage);
            }
        });

        webView.setWebViewClient(new WebViewClient(){
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                CPLog.v(TAG, "PaymentPage: onPageStarted: "+ url);

            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                CPLog.v(TAG, "PaymentPage: onPageFinished: "+ url);
            }

            @Override
            public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm) {
                CPLog.v(TAG, "onReceivedHttpAuthRequest: set handler " + host + " " + realm);
                if(ZenteViaWebPage.isUatHost(host)){//is UAT
                    handler.proceed("tester","<PASSWORD>");
                    CPLog.v(TAG, "onReceivedHttpAuthRequest: basic auth for UAT");
                }else if(ZenteViaWebPage.isSitHost(host)){//is SIT
                    handler.proceed("tester","<PASSWORD>");
                    CPLog.v(TAG, "onReceivedHttpAuthRequest: basic auth for SIT");
                }else{
                    handler.cancel();
                }
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                CPLog.v(TAG, "onReceivedSslError: "+ error);
                CPLog.v(TAG, "onReceivedSslError: "+ error);
                // The base WebViewClient cancels the request on an SSL error, so the page does not
                // load.
                super.onReceivedSslError(view, handler, error);
            }
        });

        WebView.setWebContentsDebuggingEnabled(false);

        // Page script sees this object as window.ZENTEVIA. It is added before loadUrl so the first
        // page can already call it.
        webView.addJavascriptInterface(new JavaScriptInterface(), "ZENTEVIA");

        // A null url is passed on to buildUrl unchanged.
        String loadUrl = CPWebViewUtils.decorateUrl(ZenteViaUrlHelper.buildUrl(appContext, url));

        // Clearing right before the load means each showing starts without earlier cookies, form
        // data or history.
        clearWebViewData(webView);

        // The headers map is empty, so the load sends no extra headers.
        HashMap<String, String> headers = new HashMap<>();
        webView.loadUrl(loadUrl, headers);
    }

    public class JavaScriptInterface{

        @JavascriptInterface
        public void onRequestOpenWebPageViaBrowser(String json){

        }

        @JavascriptInterface
        public void onSignLoginSuccess(String userId, String token, String referralCode){
            // If no presenter is attached, the result is dropped.
            if(presenter != null){
                ((SignupPartnerWebPresenter)presenter).handleSignLoginSuccess(userId, token, referralCode);
            }

        }

        @JavascriptInterface
        public void onSignLoginFail(String status, String message){
            if(presenter != null){
                ((SignupPartnerWebPresenter)presenter).handleSignLoginFail(status, message);
            }
        }

        @JavascriptInterface
        public void onActivationCodeResponse(String referralCode){
            CPLog.v(TAG, "onActivationCodeResponse");
            // A null code is ignored. Otherwise the presenter logs in using the code as the
            // referral code.
            if(referralCode != null){
                ((SignupPartnerWebPresenter)presenter).submitActivationCode(referralCode);
            }

        }

        @JavascriptInterface
        public void onClosePage(){
            CPLog.v(TAG, "onClosePage");
            // Bridge calls come on a background thread; the flow is closed on the main thread.
            new Handler(Looper.getMainLooper()).post(() -> {
                if(view != null){
                    view.hideLoading();
                    view.finishFlow();
                }
            });
        }

        /**
         * Payment callbacks are accepted from the page but only logged.
         */
        @JavascriptInterface
        public void onPayFinish(){
            CPLog.v(TAG, "onPayFinish");
        }

        @JavascriptInterface
        public void onPayFail(){
            CPLog.v(TAG, "onPayFail");
        }

    }
}
