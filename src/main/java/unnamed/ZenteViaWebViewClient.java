/*
 * Drives an in-app WebView for a hosting fragment: it styles and titles pages as they finish
 * loading, answers HTTP auth and SSL prompts, and decides where each navigated URL goes.
 * Navigation tries these in order: app intents for android-app URIs, deep links into native
 * screens for portal URLs, an external browser chooser, and finally in-view or native display of
 * known info pages. The fragment's mLoadingFlag is shared: onPageStarted clears it and
 * onPageFinished sets it after injecting styles, so styling runs at most once per load.
 * shouldOverrideUrlLoading returns true whenever a URL is present, so the WebView never loads such
 * a URL on its own.
 */
package unnamed;

import com.zentevia.asiaplay.utils.BrowseUtils;

import com.zentevia.asiaplay.navigation.NavigationUtils;
import com.zentevia.asiaplay.navigation.PushTarget;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.text.TextUtils;
import android.webkit.HttpAuthHandler;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.FragmentActivity;

import com.zentevia.asiaplay.WebCMS;
import com.zentevia.asiaplay.ZenteViaWebPage;
import com.zentevia.asiaplay.databinding.FragmentZenteViaWebViewBinding;
import com.zentevia.asiaplay.utils.BrowseUtils;
import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.commonlib.deeplink.DeepLinkInfo;
import com.zentevia.asiaplay.commonlib.deeplink.DeepLinkPage;
import com.zentevia.asiaplay.commonlib.deeplink.DeepLinkParser;
import com.zentevia.asiaplay.commonlib.util.PageLifeUtils;
import com.zentevia.asiaplay.fragment.ZenteViaWebViewFragment;
import com.zentevia.asiaplay.tool.ClickBlocker;
import com.zentevia.asiaplay.tool.CommonUtils;
import com.zentevia.asiaplay.tool.DeveloperHelper;
import com.zentevia.asiaplay.tool.LoginTool;

import java.util.HashMap;
import java.util.Objects;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

public final class ZenteViaWebViewClient extends WebViewClient {
    /**
     * Hosting fragment whose loading flag, page title, binding and final URL this client reads and
     * writes.
     */
    public final ZenteViaWebViewFragment fragment;

    public ZenteViaWebViewClient(ZenteViaWebViewFragment zenteViaWebViewFragment) {
        this.fragment = zenteViaWebViewFragment;
    }

    @Override
    public final void onPageFinished(WebView webView, String url) {
        if (webView == null || url == null) {
            return;
        }
        ZenteViaWebPage.WebPageType pageKind = ZenteViaWebPage.getWebPageType(url);
        Intrinsics.checkNotNullExpressionValue(pageKind, "identifyWebPageType(...)");
        ZenteViaWebViewFragment zenteViaWebViewFragment = this.fragment;
        // Only page types listed in the fragment's mColorizedPageTypes get the injected styles;
        // the loop is a linear membership test that stops at the first match.
        ZenteViaWebPage.WebPageType[] colorizedPageTypes = zenteViaWebViewFragment.mColorizedPageTypes;
        int length = colorizedPageTypes.length;
        int i = 0;
        boolean matched = false;
        while (true) {
            if (i >= length) {
                break;
            }
            if (pageKind == colorizedPageTypes[i]) {
                matched = true;
                break;
            }
            i++;
        }
        // Inject the dark theme styles once per page load.
        if (matched && !zenteViaWebViewFragment.mLoadingFlag) {
            webView.loadUrl("javascript:document.getElementsByTagName('html')[0].innerHTML+='<style>body{color:#efefef;line-height:175%;}</style> <style> a{color:#e07114;}</style>';");
            zenteViaWebViewFragment.mLoadingFlag = true;
        }
        super.onPageFinished(webView, url);
        // The title falls back in three steps: a string resource for known info page types, then
        // the page's own document title, then the fragment's stored mPageTitle.
        ZenteViaWebPage.WebPageType titleKind = ZenteViaWebPage.getWebPageType(url);
        Intrinsics.checkNotNullExpressionValue(titleKind, "identifyWebPageType(...)");
        Context context = webView.getContext();
        // Stays null when the view has no context, which sends the choice straight to the WebView
        // title.
        String title = null;
        if (context != null) {
            int titleRes;
            // The switch map turns the enum ordinal into a case number; types mapped to -1, 7, 8
            // or 9 have no resource title and get 0, and any other number throws
            // NoWhenBranchMatchedException.
            switch (AboutPageSwitchMap.$SwitchMap$unnamed$InfoPages$Type[titleKind.ordinal()]) {
                case 1:
                    titleRes = R.string.Home_Footer_Support_ContactUs;
                    break;
                case 2:
                    titleRes = R.string.Home_Footer_Information_PrivacyPolicy;
                    break;
                case 3:
                    titleRes = R.string.Home_Footer_Information_About;
                    break;
                case 4:
                    titleRes = R.string.Home_Footer_Information_TermsOfUse;
                    break;
                case 5:
                    titleRes = R.string.Copyright_Title;
                    break;
                case 6:
                    titleRes = R.string.Home_Footer_Support_Faq;
                    break;
                case -1:
                case 7:
                case 8:
                case 9:
                    titleRes = 0;
                    break;
                default:
                    throw new NoWhenBranchMatchedException();
            }
            if (titleRes != 0) {
                title = context.getString(titleRes);
            }
        }
        if (title == null) {
            title = webView.getTitle();
        }
        // A null or empty web title still counts as missing, so the stored page title is used.
        if (TextUtils.isEmpty(title)) {
            title = zenteViaWebViewFragment.mPageTitle;
        }
        FragmentZenteViaWebViewBinding webViewLayoutBinding = zenteViaWebViewFragment.mBinding;
        // The title is shown only when the fragment's binding is present.
        if (webViewLayoutBinding != null) {
            webViewLayoutBinding.navigationBar.navTitle.setText(title);
        }
    }

    @Override
    public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
        if (webView != null) {
            webView.getTitle();
        }
        super.onPageStarted(webView, url, bitmap);
        // Clearing the flag at each start lets onPageFinished inject the styles again for the new
        // page.
        this.fragment.mLoadingFlag = false;
    }

    @Override
    public final void onReceivedHttpAuthRequest(WebView webView, HttpAuthHandler httpAuthHandler, String host, String realm) {
        // Credentials are supplied only for hosts that isTestEnvUrl accepts; every other request,
        // including one with a null host, is cancelled.
        if (host == null || !ZenteViaWebPage.isTestEnvUrl(host)) {
            if (httpAuthHandler != null) {
                httpAuthHandler.cancel();
            }
        } else if (httpAuthHandler != null) {
            httpAuthHandler.proceed(DeveloperHelper.getTestUatUser(), DeveloperHelper.getTestUatPassword());
        }
    }

    @Override
    public final void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
        Objects.toString(sslError);
        // Defers to the default WebViewClient handling, which cancels the load on an SSL error.
        super.onReceivedSslError(webView, sslErrorHandler, sslError);
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
        String uri;
        // Returning false hands the request back to the WebView to load normally; this also
        // happens when the request has no URL.
        if (webView == null || webResourceRequest == null) {
            return false;
        }
        Uri url = webResourceRequest.getUrl();
        if (url != null) {
            uri = url.toString();
        } else {
            uri = null;
        }
        if (uri == null) {
            return false;
        }
        "ExampleWebView: shouldOverrideUrlLoading: ".concat(uri);
        // android-app URIs are parsed into a browsable app intent. They count as handled even when no
        // activity is present or the launch throws.
        boolean startsWith = uri.startsWith("android-app:");
        boolean handled = true;
        ZenteViaWebViewFragment zenteViaWebViewFragment = this.fragment;
        if (startsWith) {
            try {
                // The parsed intent is limited to browsable targets and has its explicit component
                // and selector cleared, so the URI alone cannot name a specific component to
                // launch.
                Intent intent = Intent.parseUri(uri, Intent.URI_ANDROID_APP_SCHEME);
                intent.addCategory("android.intent.category.BROWSABLE");
                intent.setComponent(null);
                intent.setSelector(null);
                Activity activity = zenteViaWebViewFragment.getActivity();
                // With no activity attached nothing is launched, yet the URI still counts as
                // handled.
                if (activity != null) {
                    // Each launch path checks ClickBlocker first: if the view is locked it returns
                    // true without launching, otherwise it calls lockClickable with 1000 and then
                    // starts the activity.
                    if (ClickBlocker.isLocked(webView)) {
                        return true;
                    }
                    ClickBlocker.lockClickable(webView, 1000);
                    activity.startActivity(intent);
                }
            } catch (Exception unused) {
                "Page Open Fail: ".concat(uri);
            }
        } else {
            // Any other scheme falls through to the deep link, browser and in-view checks below.
            handled = false;
        }
        // Portal URLs are parsed into a deep link page; only the video, cast, award search, genre
        // search and profile pages are taken here, and every other page continues to the browser
        // check.
        if (!handled && ZenteViaWebPage.isPortalUrl(uri)) {
            DeepLinkInfo deepLinkInfo = DeepLinkParser.parseDeepLink(uri);
            DeepLinkPage deepLinkPage = deepLinkInfo.deepLinkPage;
            // Video, cast, award and genre links each start an activity by action with the URI as
            // data and flags 536870912; a launch exception leaves handled false, so later checks
            // can still take the URL.
            if (deepLinkPage == DeepLinkPage.ITEM_VIDEO_PAGE) {
                try {
                    Intent videoIntent = new Intent("com.zentevia.asiaplay.action.VIEW_VIDEO");
                    videoIntent.setData(Uri.parse(uri));
                    videoIntent.setFlags(536870912);
                    Objects.toString(videoIntent.getData());
                    if (ClickBlocker.isLocked(webView)) {
                        return true;
                    }
                    ClickBlocker.lockClickable(webView, 1000);
                    zenteViaWebViewFragment.startActivity(videoIntent);
                    handled = true;
                } catch (Exception unused2) {
                    "Page Open Fail: ".concat(uri);
                }
            } else {
                // Cast, award and genre links need a non-empty keyValue; without one the chain
                // ends with handled still false.
                if (deepLinkPage == DeepLinkPage.CAST_VIEW && !TextUtils.isEmpty(deepLinkInfo.keyValue)) {
                    try {
                        Intent castIntent = new Intent("com.zentevia.asiaplay.action.VIEW_CAST");
                        castIntent.setData(Uri.parse(uri));
                        castIntent.setFlags(536870912);
                        // The cast intent also carries the parsed person name as the personName
                        // extra.
                        castIntent.putExtra("personName", deepLinkInfo.personName);
                        if (ClickBlocker.isLocked(webView)) {
                            return true;
                        }
                        ClickBlocker.lockClickable(webView, 1000);
                        zenteViaWebViewFragment.startActivity(castIntent);
                        handled = true;
                    } catch (Exception unused3) {
                        "Page Open Fail: ".concat(uri);
                    }
                } else {
                    if (deepLinkPage == DeepLinkPage.SEARCH_AWARD && !TextUtils.isEmpty(deepLinkInfo.keyValue)) {
                        try {
                            Intent awardIntent = new Intent("com.zentevia.asiaplay.action.SEARCH_AWARD");
                            awardIntent.setData(Uri.parse(uri));
                            awardIntent.setFlags(536870912);
                            if (ClickBlocker.isLocked(webView)) {
                                return true;
                            }
                            ClickBlocker.lockClickable(webView, 1000);
                            zenteViaWebViewFragment.startActivity(awardIntent);
                            handled = true;
                        } catch (Exception unused4) {
                            "Page Open Fail: ".concat(uri);
                        }
                    } else {
                        if (deepLinkPage == DeepLinkPage.SEARCH_GENRE && !TextUtils.isEmpty(deepLinkInfo.keyValue)) {
                            try {
                                Intent genreIntent = new Intent("com.zentevia.asiaplay.action.SEARCH_GENRE");
                                genreIntent.setData(Uri.parse(uri));
                                genreIntent.setFlags(536870912);
                                if (ClickBlocker.isLocked(webView)) {
                                    return true;
                                }
                                ClickBlocker.lockClickable(webView, 1000);
                                zenteViaWebViewFragment.startActivity(genreIntent);
                                handled = true;
                            } catch (Exception unused5) {
                                "Page Open Fail: ".concat(uri);
                            }
                        } else if (deepLinkPage == DeepLinkPage.MY_ACCOUNT_PROFILE) {
                            // Profile links count as handled even without an activity: signed-in
                            // users get the profile fragment pushed with PushTarget.Top, and
                            // guests are sent to the login screen.
                            FragmentActivity profileActivity = zenteViaWebViewFragment.getActivity();
                            if (profileActivity != null) {
                                if (LoginTool.isLogin()) {
                                    // The profile page is made by the activity's fragment factory under its class
                                    // name until fragment/MyProfileFragment is in the build.
                                    NavigationUtils.navigateToTarget(profileActivity, profileActivity.getSupportFragmentManager().getFragmentFactory()
                                            .instantiate(profileActivity.getClassLoader(), "com.zentevia.asiaplay.fragment.MyProfileFragment"), PushTarget.Top);
                                } else {
                                    LoginTool.INSTANCE.launchLoginUIDueToGuest(profileActivity, null, null);
                                }
                            }
                            handled = true;
                        }
                    }
                }
            }
        }
        // URLs that isOpenViaBrowser selects leave the app through a browser chooser.
        if (!handled && CommonUtils.isOpenViaBrowser(uri)) {
            BrowseUtils.openWebPageWithChooser(zenteViaWebViewFragment.getActivity(), uri);
            handled = true;
        }
        if (!handled && !PageLifeUtils.isFragmentDestroyed(zenteViaWebViewFragment)) {
            "shouldOverrideUrlLoadingForRedirect: ".concat(uri);
            zenteViaWebViewFragment.mFinalUrl = uri;
            if (zenteViaWebViewFragment.getActivity() != null) {
                ZenteViaWebPage.WebPageType pageKind = ZenteViaWebPage.getWebPageType(uri);
                Intrinsics.checkNotNullExpressionValue(pageKind, "identifyWebPageType(...)");
                if (pageKind == ZenteViaWebPage.WebPageType.CONTACT_US) {
                    webView.loadUrl(uri);
                } else if (pageKind == ZenteViaWebPage.WebPageType.COPYRIGHT) {
                    // Info pages open only while the activity is not destroyed; the terms branch
                    // instead checks that the fragment is alive and the activity present.
                    if (!PageLifeUtils.isActivityDestroyed(zenteViaWebViewFragment.getActivity())) {
                        zenteViaWebViewFragment.showInfoPage(WebCMS.WebCMSRequireType.COPYRIGHT);
                    }
                } else if (pageKind == ZenteViaWebPage.WebPageType.PRIVACY_POLICY) {
                    zenteViaWebViewFragment.showPrivacyPolicy();
                } else if (pageKind == ZenteViaWebPage.WebPageType.ABOUT) {
                    if (!PageLifeUtils.isActivityDestroyed(zenteViaWebViewFragment.getActivity())) {
                        zenteViaWebViewFragment.showInfoPage(WebCMS.WebCMSRequireType.ABOUT);
                    }
                } else if (pageKind == ZenteViaWebPage.WebPageType.AGREEMENT_USE) {
                    if (!PageLifeUtils.isFragmentDestroyed(zenteViaWebViewFragment)) {
                        FragmentActivity legalActivity = zenteViaWebViewFragment.getActivity();
                        if (legalActivity != null) {
                            zenteViaWebViewFragment.showInfoPage(WebCMS.WebCMSRequireType.LEGAL);
                        }
                    }
                } else {
                    // Other pages load through the binding's WebView with an empty header map, and
                    // nothing loads when the binding is null.
                    HashMap<String, String> headers = new HashMap<>();
                    FragmentZenteViaWebViewBinding webViewLayoutBinding = zenteViaWebViewFragment.mBinding;
                    if (webViewLayoutBinding != null) {
                        webViewLayoutBinding.webView.loadUrl(uri, headers);
                    }
                }
            }
        }
        // Reaching here means the URL was handled above or dropped because the fragment was
        // destroyed or detached, so the WebView never loads it itself.
        return true;
    }
}
