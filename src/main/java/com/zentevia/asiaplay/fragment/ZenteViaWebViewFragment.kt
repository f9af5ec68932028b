/*
 * Shows a web page, full screen, as a sized dialog or embedded, with a title bar, an optional
 * share button and a JavaScript bridge named Android. onCreate reads the URL, title, share and
 * edge-to-edge flags and tracking values from the arguments. onCreateView configures the WebView,
 * hands it a ZenteViaWebViewClient built with this fragment, and loads the URL with device
 * parameters. Page scripts call JsBridge, which posts UI work to the main thread. dismissPage sets
 * mCloseRequested, so back presses stop walking web history, and then closes the dialog or the
 * page.
 */
package com.zentevia.asiaplay.fragment

import com.zentevia.asiaplay.utils.ScreenUtils
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Size
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.WebView
import com.zentevia.asiaplay.WebCMS
import com.zentevia.asiaplay.ZenteViaWebPage
import com.zentevia.asiaplay.R
import com.zentevia.asiaplay.base.SpringDialogFragment2
import com.zentevia.asiaplay.commonlib.util.CPLog
import com.zentevia.asiaplay.commonlib.util.PageLifeUtils
import com.zentevia.asiaplay.databinding.FragmentZenteViaWebViewBinding
import com.zentevia.asiaplay.dialog.ProgressReminder
import com.zentevia.asiaplay.utils.BrowseUtils
import unnamed.BundleSource
import unnamed.ZenteViaWebViewClient
import unnamed.ConsoleLogChromeClient
import unnamed.Flaggable
import unnamed.TitleSuffixer
import unnamed.UrlDeviceParams

open class ZenteViaWebViewFragment : SpringDialogFragment2(), Flaggable, BundleSource {

    /**
     * Null before onCreateView and after onDestroyView, so every use goes through safe calls.
     */
    @JvmField
    var mBinding: FragmentZenteViaWebViewBinding? = null

    private var mUrl: String? = null
    @JvmField
    var mPageTitle: String? = null
    /**
     * The share button is shown only when this argument is true.
     */
    private var mCanShare = false
    /**
     * When true, the bottom navigation bar is shown.
     */
    private var mIsEdgedToEdged: Boolean = false
    /**
     * Returned as the screen tracking params. It may be null.
     */
    private var mCustomizedBundle: Bundle? = null
    /**
     * Set in onDestroyView. Bridge calls check it before touching the UI.
     */
    private var mDestroyed = false
    /**
     * Once dismissPage runs, handleBackPressed stops going back in web history.
     */
    private var mCloseRequested = false
    /**
     * Dismissed and cleared by onJsElementPageFinish while it is still available.
     */
    private var mLoadingDialog: ProgressReminder? = null
    @JvmField
    var mFinalUrl: String? = null
    @JvmField
    var mLoadingFlag = false
    private var mCustomizedScreenName = ""

    /**
     * JavascriptInterface methods run on a WebView thread, not the main thread, so UI work is
     * posted through this handler.
     */
    private val mMainHandler = Handler(Looper.getMainLooper())
    /**
     * After loading, pages of these types get a fixed background colour on the WebView.
     */
    @JvmField
    val mColorizedPageTypes = arrayOf(
        ZenteViaWebPage.WebPageType.PRIVACY_POLICY,
        ZenteViaWebPage.WebPageType.ABOUT,
        ZenteViaWebPage.WebPageType.AGREEMENT_USE,
        ZenteViaWebPage.WebPageType.COPYRIGHT
    )


    final override fun handleBackPressed(): Boolean {
        // Consumes a back press by going back one history entry, unless a close was requested or
        // there is no history.
        if (!mCloseRequested && mBinding?.webView?.canGoBack() == true) {
            mBinding?.webView?.goBack()
            return true
        }
        return false
    }

    override fun isScreenTrackable(): Boolean {
        return true
    }

    override fun getScreenParams(): Bundle? {
        return mCustomizedBundle
    }

    final override fun onCloseRequested() {
        dismissPage()
    }

    /**
     * Animates only when shown as a dialog. An embedded page appears without a transition.
     */
    final override fun animationType(): SpringDialogFragment2.AnimationType {
        return (if (showsDialog) SpringDialogFragment2.AnimationType.TRANSITION else SpringDialogFragment2.AnimationType.NONE)
    }

    override fun getScreenName() = mCustomizedScreenName

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // On small screens the dialog fills the screen. On large screens it stays a dialog sized
        // by applyDialogSize.
        if (showsDialog && !ScreenUtils.isLargeScreenLayout(requireContext())) {
            ScreenUtils.setFullScreenDialogStyle(this)
        }
        // Missing keys leave null, false or the given defaults.
        arguments?.let {
            mUrl = it.getString("target_url")
            mPageTitle = it.getString("page_title")
            mCanShare = it.getBoolean("isCanShare", false)
            mIsEdgedToEdged = it.getBoolean("isEdgedToEdged", false)
            mCustomizedScreenName =
                it.getString("customizedScreenName", "")
            mCustomizedBundle = it.getBundle("customizedContentGroup")
        }
    }

    /**
     * As a dialog, it dismisses with state loss allowed, which still works after state is saved.
     * Otherwise it asks the activity's back dispatcher to go back.
     */
    fun dismissPage() {
        mCloseRequested = true
        if (dialog != null) {
            dismissAllowingStateLoss()
            return
        }
        activity?.onBackPressedDispatcher?.onBackPressed()
    }

    fun showPrivacyPolicy() {
        CPLog.level
        // Does nothing once the activity is destroyed.
        if (PageLifeUtils.isActivityDestroyed(activity)) {
            return
        }
        showInfoPage(WebCMS.WebCMSRequireType.PRIVACY)
    }

    /**
     * Opens one of the site's information pages over this one, as the payment page does.
     */
    fun showInfoPage(type: WebCMS.WebCMSRequireType) {
        val activity = activity ?: return
        // Passes this fragment's lifecycle along with the request. The callback shows the
        // resulting page in the activity, tagged with the type's name.
        WebCMS.showWebPage(activity, type, true, { page -> page.showWithTag(activity, type.name) }, lifecycle)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val root: View?
        root = inflater.inflate(R.layout.fragment_catch_play_web_view, container, false)
        mBinding = FragmentZenteViaWebViewBinding.bind(root)
        mBinding?.navigationBar?.navBack?.setOnClickListener { dismissPage() }
        mBinding?.navigationBar?.container?.setBackgroundResource(R.color.toolbar_color)
        mBinding?.navigationBar?.navTitle?.text = mPageTitle
        // The shared text is mUrl, the argument URL, not the page currently shown.
        if (mCanShare) {
            mBinding?.navigationBar?.shareButton?.visibility = View.VISIBLE
            mBinding?.navigationBar?.shareButton?.setOnClickListener {
                val shareIntent = Intent(Intent.ACTION_SEND).apply {
                    type = "text/plain"
                    putExtra(Intent.EXTRA_TEXT, mUrl)
                }
                startActivity(Intent.createChooser(shareIntent, mPageTitle))
            }
        } else
            mBinding?.navigationBar?.shareButton?.visibility = View.GONE

        mBinding?.webView?.webChromeClient = ConsoleLogChromeClient()
        mBinding?.webView?.webViewClient = ZenteViaWebViewClient(this)
        val settings = mBinding?.webView?.settings
        settings?.run {
            javaScriptCanOpenWindowsAutomatically = true
            javaScriptEnabled = true
            setSupportZoom(true)
            builtInZoomControls = true
            displayZoomControls = false
            useWideViewPort = true
            loadWithOverviewMode = true
        }
        // Page scripts reach JsBridge as the global object Android. It is removed again in
        // onDestroyView.
        mBinding?.webView?.addJavascriptInterface(JsBridge(), "Android")

        // This call is static and affects every WebView in the process.
        WebView.setWebContentsDebuggingEnabled(false)

        settings?.run {
            allowFileAccess = true
            domStorageEnabled = true
            userAgentString = TitleSuffixer.appendBrand(userAgentString)
        }
        mFinalUrl = mUrl
        // Loads only when both a URL and an activity exist. Device parameters are added to the
        // loaded URL only, while mFinalUrl keeps it unchanged.
        mFinalUrl?.let {
            activity?.let { activity ->
                "get finalUrl=>: ".plus(it)
                CPLog.level
                mBinding?.webView?.loadUrl(UrlDeviceParams.appendDeviceParamsToUrl(activity, it))
                // The page type comes from the argument URL. The loop stops at the first listed
                // type that matches.
                val pageKind = ZenteViaWebPage.getWebPageType(it)
                for (type in mColorizedPageTypes) {
                    if (pageKind == type) {
                        mBinding?.webView?.setBackgroundColor(0xFF231F20.toInt())
                        break
                    }
                }
            }
        }
        // Before API 35, a status bar spacer is shown only for an embedded page whose window lays
        // out behind the status bar, detected by SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN on the decor
        // view.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            val isFullScreen = activity?.window?.let { (it.decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN) > 0 } == true
            mBinding?.statusBar?.visibility = if (showsDialog || !isFullScreen) View.GONE else View.VISIBLE
        }
        // An edge-to-edge page shows the bottom navigation bar. Otherwise the bar is hidden.
        mBinding?.bottomNavigationBar?.visibility = if (mIsEdgedToEdged) View.VISIBLE else View.GONE
        return root
    }

    /**
     * Sizes the dialog window to 92% of the screen width and 80% of its height, e.g. 1600x2560
     * gives 1472x2048. The window gets a transparent background and dims what lies behind it.
     * Returns early when there is no dialog, window or context.
     */
    fun applyDialogSize() {
        val shownDialog = dialog ?: return
        shownDialog.window?.let { window ->
            val screenSize: Size = window.context?.let { ScreenUtils.getScreenSize(it) } ?: return
            val screenWidth = screenSize.width
            val screenHeight = screenSize.height

            val widthRatio = 0.92
            val heightRatio = 0.80

            val targetWidth = (screenWidth * widthRatio).toInt()
            val targetHeight = (screenHeight * heightRatio).toInt()
            val params = window.attributes
            params?.width = targetWidth
            params?.height = targetHeight
            window.attributes = params
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            window.setDimAmount(0.80f) // value between 0 and 1
        }
    }

    final override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Re-applies the size after a rotation or resize, but only for a dialog on a large screen.
        if (dialog == null) {
            return
        }

        if (!ScreenUtils.isLargeScreenLayout(requireContext())) {
            return
        }
        applyDialogSize()
    }

    final override fun onStart() {
        super.onStart()
        // The dialog window exists by onStart, so its size is set here under the same conditions.
        if (dialog == null) {
            return
        }

        if (!ScreenUtils.isLargeScreenLayout(requireContext())) {
            return
        }
        applyDialogSize()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The flag is set first, so bridge calls arriving after this point skip their UI work. The
        // interface is removed before the WebView is destroyed.
        mDestroyed = true
        mBinding?.webView?.removeJavascriptInterface("Android")
        mBinding?.webView?.destroy()

        mBinding = null
    }

    final override fun onDestroy() {
        super.onDestroy()
    }

    final override fun onPause() {
        super.onPause()
        // Forwards pause and resume so the WebView pauses its work while hidden.
        mBinding?.webView?.onPause()
    }

    final override fun onResume() {
        super.onResume()
        mBinding?.webView?.onResume()
    }

    inner class JsBridge {
        /**
         * Closes the page on the main thread.
         */
        @JavascriptInterface
        fun onClosePage() {
            CPLog.level
            mMainHandler.post {
                dismissPage()
            }
        }

        @JavascriptInterface
        fun onPayFinish() {
            CPLog.level
        }

        /**
         * Dismisses the loading dialog once the page signals it has finished, unless the fragment
         * has lost its activity or view.
         */
        @JavascriptInterface
        fun onJsElementPageFinish() {
            CPLog.level
            if (activity == null) {
                return
            }
            if (mDestroyed) {
                return
            }
            if (mLoadingDialog != null && mLoadingDialog!!.isAvailable()) {
                mLoadingDialog?.dismiss()
                mLoadingDialog = null
            }
        }

        @JavascriptInterface
        fun onRequestLogin() {
            CPLog.level
        }

        /**
         * Opens the URL outside this page through BrowseUtils. The null URL is passed through
         * as-is. Skipped when the fragment is destroyed.
         */
        @JavascriptInterface
        fun onRequestOpenWebPageViaBrowser(url: String?) {
            CPLog.level
            if (PageLifeUtils.isFragmentDestroyed(this@ZenteViaWebViewFragment)) {
                return
            }
            BrowseUtils.openUrl(activity, url)
        }

        /**
         * The credit value is not read.
         */
        @JavascriptInterface
        fun onCreditChanged(credit: String?) {
            CPLog.level
            // As on the payment page, a changed credit card closes the page.
            mMainHandler.post { dismissPage() }
        }

        /**
         * Checks state here and then posts. showPrivacyPolicy checks the activity again on the
         * main thread.
         */
        @JavascriptInterface
        fun onCallPrivacyPolicy() {
            CPLog.level
            if (activity == null) {
                return
            }
            if (mDestroyed) {
                return
            }
            mMainHandler.post { showPrivacyPolicy() }
        }

        /**
         * Opens the legal information page, with the same checks as the privacy policy call.
         */
        @JavascriptInterface
        fun onCallLegalArgument() {
            CPLog.level
            if (activity == null) {
                return
            }
            if (mDestroyed) {
                return
            }
            mMainHandler.post { showInfoPage(WebCMS.WebCMSRequireType.LEGAL) }
        }
    }

    /**
     * Values a caller gathers to open this page. isEdgedToEdged defaults to true here, while the
     * argument read in onCreate defaults to false.
     */
    data class InitializationData(
        val url: String,
        val pageTitleResId: Int,
        val isCanShare: Boolean = false,
        val hasNavBack: Boolean = true,
        val isEdgedToEdged: Boolean = true,
        val customizedScreenName: String = "",
        val customizedBundle: Bundle? = null,
    )
}
