/*
 * Full-screen dialog that shows a web page in a WebView, with a navigation bar whose title follows
 * the pages visited. onViewCreated calls setupWebView, which configures the WebView, installs a
 * client and loads the URL from getPageUrl, waiting for the CMS address when it is not ready. The
 * client routes each link through shouldOverrideUrlLoadingForRedirect, which subclasses override.
 * It keeps urlDepth, pageFinished and styleInjected in step so the style is injected once per
 * settled page. titleHistory holds one title per page so going back can restore the previous one.
 */
package com.zentevia.asiaplay.dialog;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.zentevia.asiaplay.ZenteViaWebPage;
import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.WebCMS;
import com.zentevia.asiaplay.base.SpringDialogFragment2;
import com.zentevia.asiaplay.cache.CommonCache;
import com.zentevia.asiaplay.commonlib.util.CPLog;
import com.zentevia.asiaplay.commonlib.util.PageLifeUtils;
import com.zentevia.asiaplay.databinding.FragmentMyAboutPrivacyPolicyBinding;
import com.zentevia.asiaplay.helper.ZenteViaUrlHelper;
import com.zentevia.asiaplay.utils.CPWebViewUtils;
import com.zentevia.asiaplay.utils.ScreenUtils;

import java.util.Stack;

public class PrivacyDialog extends SpringDialogFragment2 {
    public WebView webView;
    public TextView titleView;
    /**
     * pageFinished and urlDepth together decide when a load counts as settled; urlDepth rises for
     * each intercepted link and falls on finishes at depth above zero or on links that are
     * ignored.
     */
    public boolean pageFinished = true;
    public int urlDepth = 0;
    public boolean styleInjected = false;
    /**
     * The bottom entry is the dialog's own title from setupWebView; untitled pages push an empty
     * string, which leaves the shown title unchanged.
     */
    public Stack<CharSequence> titleHistory = new Stack<>();
    public FragmentMyAboutPrivacyPolicyBinding binding;

    public final void setupWebView() {
        // Does nothing when not attached, since getView and the title resources need an attached
        // fragment.
        if (!isAdded()) return;

        // Starts the content one screen height below its place.
        getView().setTranslationY(CommonCache.getInstance().getScreenHeight());
        titleView.setText(getTitle());
        titleHistory.push(getTitle());

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                CPLog.debug("shouldOverrideUrlLoading: " + url);
                // Each intercepted link raises urlDepth before the hook decides; a branch that
                // loads nothing must lower it again.
                ++urlDepth;
                return shouldOverrideUrlLoadingForRedirect(this, view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                CPLog.debug("onPageStarted: " + url);
                pageFinished = false;
                styleInjected = false;

                try {
                    // peek throws on an empty stack, which the catch turns into keeping the
                    // current title.
                    CharSequence title = titleHistory.peek();
                    if (!TextUtils.isEmpty(title)) {
                        titleView.setText(title);
                    }
                } catch (Exception e) {
                    // No element
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                CPLog.debug("onPageFinished: " + url);
                // Example: a tapped link raises urlDepth to 1; its next finish sees 1, drops it
                // back to 0 and clears styleInjected, so the style is only injected on a later
                // finish at depth 0.
                if (urlDepth == 0) {
                    pageFinished = true;
                }
                if (pageFinished && urlDepth == 0) {
                    // styleInjected stops the script from being added again until onPageStarted or
                    // a finish at depth above zero clears it.
                    if (shouldInjectStyle() && webView != null && !styleInjected) {
                        styleInjected = true;
                        //Inject css style
                        webView.loadUrl("javascript:document.getElementsByTagName('html')[0]" +
                                ".innerHTML+='<style>body{background-color:#231f20;color:#efefef;" +
                                "line-height:175%;}</style> " +
                                "<style> a{color:#e07114;}</style>';");
                    }
                } else {
                    --urlDepth;
                    styleInjected = false;
                }
                super.onPageFinished(view, url);
            }
        });
        loadHomeUrl();
    }

    /**
     * Subclasses return false to skip the style script.
     */
    public boolean shouldInjectStyle() {
        return true;
    }

    /**
     * Without a CMS address the address is fetched and the load happens in the callback, which
     * rechecks that the WebView and fragment are still there; a null page URL loads nothing.
     */
    public void loadHomeUrl() {
        if (isWebCmsReady()) {
            if (webView != null) {
                String url = getPageUrl();
                if (url == null) return;
                url = ZenteViaUrlHelper.buildUrlFromString(getActivity(), url);
                webView.loadUrl(url);
            }
        } else {
            WebCMS.fetchAddress(getActivity(), new WebCMS.OnWebCMSAddressInterface() {
                @Override
                public void onAddressReady() {
                    if (webView == null || !isAdded()) return;
                    String url = getPageUrl();
                    if (url == null) return;
                    url = ZenteViaUrlHelper.buildUrlFromString(getActivity(), url);
                    webView.loadUrl(url);
                }
            });
        }
    }

    public String getPageUrl() {
        return WebCMS.getPrivacyPolicyUrl(getActivity());
    }

    /**
     * The stack is popped only while more than one entry remains, so the base title survives; e.g.
     * [policy, ""] pops to show policy. With no web history the dialog closes instead.
     */
    public final void goBackInWebView() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();

            try {
                int size = titleHistory.size();
                CharSequence title = null;
                if (size > 1) {
                    titleHistory.pop();
                    title = titleHistory.peek();
                } else if (size == 1) {
                    title = titleHistory.peek();
                }

                if (!TextUtils.isEmpty(title)) {
                    titleView.setText(title);
                }
            } catch (Exception e) {
                // No element
            }
        } else {
            dismissDialog();
        }
    }

    /**
     * Returns false, letting the WebView load the URL itself, once the fragment or activity is
     * gone. Privacy-policy and profile links are ignored and only undo the urlDepth increment;
     * other links are loaded here and push a title.
     */
    public boolean shouldOverrideUrlLoadingForRedirect(WebViewClient client, WebView view, String url) {
        if (PageLifeUtils.isFragmentDestroyed(this) || PageLifeUtils.isActivityDestroyed(getActivity())) return false;
        CPLog.debug("PrivacyDialog shouldOverrideUrlLoadingForRedirect: " + url);
        FragmentActivity context = getActivity();
        if (webView == null || context == null) return true;
        if (ZenteViaWebPage.getWebPageType(url) == ZenteViaWebPage.WebPageType.CONTACT_US) {
            url = CPWebViewUtils.appendRefParameter(url);
            webView.loadUrl(url);
            titleHistory.push(getString(R.string.Home_Footer_Support_ContactUs));
        } else if (url.contains("privacy-policy")) {
            --urlDepth;
        } else if (url.contains("my-account/profile")) {
            --urlDepth;
        } else {
            webView.loadUrl(url);
            titleHistory.push("");
        }
        return true;
    }

    public CharSequence getTitle() {
        return getText(R.string.Home_Footer_Information_PrivacyPolicy);
    }

    public boolean isWebCmsReady() {
        return WebCMS.isAddressReady();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScreenUtils.setFullScreenDialogStyle(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        binding = FragmentMyAboutPrivacyPolicyBinding.inflate(inflater, container, false);
        View rootView = binding.getRoot();
        webView = binding.webView;
        titleView = binding.navigationBar.navTitle;
        binding.navigationBar.navBack.setOnClickListener(this::onBackClicked);
        ScreenUtils.applyEdgeToEdgeToDialogFragment(this);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // The WebView is destroyed only after the base class has torn down the view.
        super.onDestroyView();
        if (webView != null) {
            webView.destroy();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (webView != null) {
            webView.onPause();
        }
    }

    @Override
    public void onResume() {
        // The WebView is resumed before the fragment's own resume, mirroring onPause which pauses
        // it afterwards.
        if (webView != null) {
            webView.onResume();
        }
        super.onResume();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupWebView();
    }

    /**
     * The back button closes the dialog directly, while onCloseRequested first steps back through
     * web history.
     */
    private void onBackClicked(View view) {
        dismissDialog();
    }

    @Override
    public void onCloseRequested() {
        goBackInWebView();
    }

    @Override
    public AnimationType animationType() {
        return AnimationType.TRANSITION;
    }

    public void dismissDialog() {
        dismissAllowingStateLoss();
    }
}
