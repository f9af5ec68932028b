/*
 * Terms-of-use variant of the web dialog: it supplies its own title and start URL and routes
 * in-page links differently from the parent. Unlike the parent, a privacy-policy link is loaded
 * with the ref parameter and pushes its own title.
 */
package com.zentevia.asiaplay.dialog;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.FragmentActivity;

import com.zentevia.asiaplay.ZenteViaWebPage;
import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.WebCMS;
import com.zentevia.asiaplay.commonlib.util.CPLog;
import com.zentevia.asiaplay.commonlib.util.PageLifeUtils;
import com.zentevia.asiaplay.utils.CPWebViewUtils;

public class AgreementDialog extends PrivacyDialog {

    /**
     * Runs from the parent's WebViewClient after urlDepth was already raised. The profile branch
     * only undoes that increment and loads nothing. Returning true in every other live case keeps
     * the WebView from loading the URL itself.
     */
    @Override
    public boolean shouldOverrideUrlLoadingForRedirect(WebViewClient client, WebView view, String url) {
        if (PageLifeUtils.isFragmentDestroyed(this) || PageLifeUtils.isActivityDestroyed(getActivity())) return false;
        CPLog.debug("AgreementDialog shouldOverrideUrlLoadingForRedirect: " + url);
        FragmentActivity context = getActivity();
        if (webView == null || context == null) return true;
        if (ZenteViaWebPage.getWebPageType(url) == ZenteViaWebPage.WebPageType.CONTACT_US) {
            url = CPWebViewUtils.appendRefParameter(url);
            webView.loadUrl(url);
            titleHistory.push(getString(R.string.Home_Footer_Support_ContactUs));
        } else if (url.contains("privacy-policy")) {
            url = CPWebViewUtils.appendRefParameter(url);
            webView.loadUrl(url);
            titleHistory.push(getString(R.string.Home_Footer_Information_PrivacyPolicy));
        } else if (url.contains("my-account/profile")) {
            --urlDepth;
        } else {
            webView.loadUrl(url);
            titleHistory.push("");
        }
        return true;
    }

    @Override
    public CharSequence getTitle() {
        return getText(R.string.Home_Footer_Information_TermsOfUse);
    }

    @Override
    public String getPageUrl() {
        return WebCMS.getTermsOfUseUrl(getActivity());
    }
}
