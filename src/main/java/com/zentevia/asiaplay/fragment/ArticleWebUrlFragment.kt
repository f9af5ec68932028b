/*
 * Shows one web page in a WebView inside a fragment, with a title bar, a back button and a share
 * button. onCreate reads the page URL and title from the arguments. onCreateView configures the
 * WebView, rewrites Ed Says URLs to their mobile form, adds device parameters and loads the
 * result. Its WebViewClient passes each link first to handleDeepLink, which subclasses extend,
 * then loads http(s) links in place and hands other schemes to an external app. Back presses walk
 * WebView history before leaving the page.
 */
package com.zentevia.asiaplay.fragment

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import com.zentevia.asiaplay.activity.MainActivity
import com.zentevia.asiaplay.base.BaseFragment
import com.zentevia.asiaplay.commonlib.analytics.EventParams
import com.zentevia.asiaplay.commonlib.deeplink.DeepLinkPage
import com.zentevia.asiaplay.commonlib.deeplink.DeepLinkParser
import com.zentevia.asiaplay.commonlib.util.CPLog
import com.zentevia.asiaplay.databinding.FragmentZenteViaWebViewBinding
import com.zentevia.asiaplay.R
import com.zentevia.asiaplay.tool.OnFragmentViewDestroyedListener
import com.zentevia.asiaplay.view.ScrollObserverWebView
import java.lang.ref.WeakReference
import java.util.HashMap
import java.util.regex.Pattern
import unnamed.BundleSource
import unnamed.Flaggable
import unnamed.TitleSuffixer
import unnamed.UrlDeviceParams

open class ArticleWebUrlFragment: BaseFragment(), Flaggable, OnFragmentViewDestroyedListener,
    BundleSource {

    /**
     * Page URL from the "url" argument. When it is null, onCreateView returns the layout without
     * setting up or loading the web view.
     */
    private var mUrl: String? = null
    /**
     * Starts as mUrl and then follows each http(s) link the page navigates to. The share button
     * sends this value, so the first share is the argument URL rather than the rewritten one that
     * was loaded.
     */
    private var mCurrentUrl: String? = null
    private var mBinding: FragmentZenteViaWebViewBinding? = null
    private var mWebView: ScrollObserverWebView? = null
    /**
     * Reported by isFragmentViewDestroyed. It is set in onDestroyView and cleared whenever a new
     * view is built.
     */
    private var mViewDestroyed = false
    /**
     * While true, back presses are not spent on WebView history.
     */
    private var mBackNavigationLocked = false
    private var mTitle: String? = null
    private val mEdSaysPattern: Pattern =
        Pattern.compile("https://.*\\.streamsite\\.example(/.*)?/ed-says(/.*)?(\\?.*)?")
    private val mArticlePattern: Pattern =
        Pattern.compile("https://.*\\.streamsite\\.example(/.*)?/ed-says-article-.*(\\\\?.*)?")
    private val mMobilePattern: Pattern =
        Pattern.compile("https://.*\\.streamsite\\.example(/.*)?/ed-says-m(/.*)?(\\?.*)?")


    /**
     * Returns true only when it consumed the press by going back one history entry. False lets the
     * host handle the press, for example by leaving the page.
     */
    final override fun handleBackPressed(): Boolean {
        if (!mBackNavigationLocked && mBinding?.webView?.canGoBack() == true) {
            if (mBinding?.webView?.canGoBack() == true) {
                mBinding?.webView?.goBack()
                return true
            }
        }
        return false
    }


    final override fun isScreenTrackable() = true

    /**
     * A true result tells the WebViewClient not to load the URL. Each listed page goes to
     * MainActivity as a single-top VIEW intent carrying the URL. Any other page returns false, and
     * so does any exception while starting the activity, including requireContext failing on a
     * detached fragment. In either false case the link loads normally.
     */
    open fun handleDeepLink(url: String): Boolean {
        val deepLinkInfo = DeepLinkParser.parseDeepLink(url)
        return when (deepLinkInfo.deepLinkPage) {
            DeepLinkPage.ITEM_VIDEO_PAGE, DeepLinkPage.CAST_VIEW, DeepLinkPage.SEARCH_GENRE, DeepLinkPage.SEARCH_AWARD, DeepLinkPage.CURATION_LIST, DeepLinkPage.SIGN_UP -> {
                try {
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.data = Uri.parse(url)
                    intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
                    intent.setClass(requireContext(), MainActivity::class.java)
                    startActivity(intent)
                    true
                } catch (e: Exception) {
                    CPLog.level
                    CPLog.w("ArticleWebUrlFragment", "Unable to open deep link in main activity: $url", e)
                    false
                }
            }
            else -> {
                false
            }
        }
    }

    final override fun isFragmentViewDestroyed() = mViewDestroyed

    override fun getScreenName() = "EdSaysListWebPage"

    override fun getScreenParams(): Bundle? {
        val params = Bundle()
        params.putString(EventParams.KEY_CONTENT_GROUP, "EdSaysPage")
        return params
    }

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments, both the URL and the title stay null.
        arguments?.let {
            mUrl = it.getString("url")
            mTitle = it.getString("extra_title")
        }
    }

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val root = inflater.inflate(R.layout.fragment_catch_play_web_view, container, false)
        mBinding = FragmentZenteViaWebViewBinding.bind(root)
        // A view can be rebuilt after onDestroyView, so the flag is reset here.
        mViewDestroyed = false

        mBinding!!.navigationBar.navTitle.text = mTitle
        mBinding!!.navigationBar.root.setBackgroundResource(R.color.toolbar_color)
        // The title bar's back button acts like the system back key, through the activity's
        // dispatcher.
        root.findViewById<View?>(R.id.nav_back)?.setOnClickListener {
            activity?.onBackPressedDispatcher?.onBackPressed()
        }
        mBinding!!.navigationBar.shareButton.visibility = View.VISIBLE
        // Shares mCurrentUrl as plain text through a chooser titled with the page title.
        mBinding!!.navigationBar.shareButton.setOnClickListener {
            val shareIntent = Intent(Intent.ACTION_SEND).apply {
                type = "text/plain"
                putExtra(Intent.EXTRA_TEXT, mCurrentUrl)
            }
            startActivity(Intent.createChooser(shareIntent, mTitle))
        }

        mBinding!!.bottomNavigationBar.visibility = View.GONE

        // Without a URL the title bar still shows, but the web view stays unconfigured and empty.
        if (mUrl == null) {
            return root
        }
        mCurrentUrl = mUrl
        mWebView = mBinding!!.webView
        val reachBottomListener = ReachBottomListener()
        WeakReference(this)
        mWebView!!.setOnReachBottomListener(reachBottomListener)
        val settings = mWebView!!.settings
        // JavaScript and DOM storage are on. A wide viewport with overview mode fits pages to the
        // screen width, and pinch zoom works without on-screen zoom buttons.
        settings.javaScriptCanOpenWindowsAutomatically = true
        settings.javaScriptEnabled = true
        settings.setSupportZoom(true)
        settings.builtInZoomControls = true
        settings.displayZoomControls = false
        settings.useWideViewPort = true
        settings.loadWithOverviewMode = true
        // The app's brand is appended to the WebView's default user agent.
        settings.setUserAgentString(TitleSuffixer.appendBrand(settings.userAgentString))

        // This call is static, so it applies to every WebView in the process, not only this one.
        WebView.setWebContentsDebuggingEnabled(false)

        settings.allowFileAccess = true
        settings.domStorageEnabled = true

        mBinding?.webView?.webChromeClient = object : WebChromeClient() {
        }

        mBinding?.webView?.webViewClient = object : WebViewClient() {
            // Order matters here. App deep links are tried first. Next, http(s) links load in
            // place and update the share URL. Other schemes are offered to an external app. When
            // none of these handles the link, false lets the WebView try it.
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                url?.let {
                    if (handleDeepLink(url)) {
                        return true
                    }
                    if (url.startsWith("http:") || url.startsWith("https:")) {
                        mCurrentUrl = url
                        return false
                    }
                    try {
                        val intent = Intent(Intent.ACTION_VIEW).apply {
                            data = Uri.parse(url)
                        }
                        startActivity(intent)
                        return true
                    } catch (e: ActivityNotFoundException) {
                        // no app handles the link; the web view tries it itself
                    }
                }
                return false
            }
        }

        // Ed Says pages are loaded in their mobile layout
        var loadUrl = mCurrentUrl!!
        // E.g. .../ed-says-article-7 becomes .../ed-says-m/article-7, and .../ed-says/list becomes
        // .../ed-says-m/list. String.replace changes every occurrence in the string.
        if (mArticlePattern.matcher(loadUrl).matches()) {
            loadUrl = loadUrl.replace("ed-says-article-", "ed-says-m/article-")
        } else if (mEdSaysPattern.matcher(loadUrl).matches()) {
            loadUrl = loadUrl.replace("ed-says", "ed-says-m")
        }
        // Device parameters are added after the rewrite. mCurrentUrl keeps the unmodified URL.
        loadUrl = UrlDeviceParams.appendDeviceParamsToUrl(context, loadUrl)
        val headers = HashMap<String, String>()
        // Loads with an empty map, so no extra request headers are sent.
        mBinding?.webView?.loadUrl(loadUrl, headers)

        return root
    }

    final override fun onDestroy() {
        super.onDestroy()
        // Usually does nothing, because onDestroyView has already destroyed and cleared mWebView.
        if (mWebView != null) {
            mWebView!!.destroy()
        }
        mWebView = null
    }

    /**
     * Destroys the WebView together with its view and drops the binding. Every later use of
     * mBinding is null-safe.
     */
    final override fun onDestroyView() {
        super.onDestroyView()
        mViewDestroyed = true
        mWebView?.destroy()
        mWebView = null
        mBinding = null
    }

    final override fun onPause() {
        super.onPause()
        // Forwards the pause so the WebView cuts its background work while hidden. When no view
        // exists, the call is skipped.
        if (mBinding?.webView != null) {
            mBinding?.webView?.onPause()
        }
    }

    final override fun onResume() {
        super.onResume()
        // Restarts the WebView work paused in onPause.
        if (mBinding?.webView != null) {
            mBinding?.webView?.onResume()
        }
    }

    /**
     * Listener handed to the web view for reaching the bottom of the page.
     */
    class ReachBottomListener : ScrollObserverWebView.ReachBottomListener
}
