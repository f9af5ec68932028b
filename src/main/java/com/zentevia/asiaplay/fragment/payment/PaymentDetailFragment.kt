/*
 * Shows a payment page in a WebView and turns what the page reports into a result for the parent
 * PaymentDialogFragment. onCreate reads the redirect URL, price text and ids from the arguments,
 * and onCreateView binds the views. onViewCreated then either reports FAIL at once for a null or
 * empty URL, or configures the WebView, registers PaymentJsBridge as "Android" and loads the URL.
 * Bridge calls arrive off the main thread, so results are posted through a main-looper Handler to
 * sendPaymentResultToDialog, which hands a Bundle to the parent's payment manager.
 */
package com.zentevia.asiaplay.fragment.payment

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.WebView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.zentevia.asiaplay.R
import com.zentevia.asiaplay.base.BaseFragment
import com.zentevia.asiaplay.cloud.model3.GqlPaymentMethod
import com.zentevia.asiaplay.cloud.model3.GqlPricePlan
import com.zentevia.asiaplay.commonlib.util.PageLifeUtils
import com.zentevia.asiaplay.view.CPTextView
import com.zentevia.asiaplay.view.SlidingConstraintLayout
import androidx.viewbinding.ViewBindings
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.JsonParser
import com.zentevia.asiaplay.databinding.LayoutNavigationBar2Binding
import com.zentevia.asiaplay.model.PayResult
import com.zentevia.asiaplay.model.PayResult.Status
import com.zentevia.asiaplay.payment.GpBillingLogManager
import unnamed.PaymentDetailChromeClient
import unnamed.Flaggable
import unnamed.NextButtonClickListener
import unnamed.PaymentDialogDismissClickListener
import unnamed.PaymentDetailWebViewClient
import unnamed.TitleSuffixer
import kotlin.jvm.internal.Ref
import com.google.gson.Gson
import org.greenrobot.eventbus.EventBus

class PaymentDetailFragment : BaseFragment(), Flaggable {
    var buttonGroup: ConstraintLayout? = null

    private var calculatedPrice: CPTextView? = null

    private var nextButton: CPTextView? = null

    private var okButton: CPTextView? = null

    /**
     * Null or empty means no page is loaded and onViewCreated reports FAIL straight away.
     */
    private var paymentRedirectUrl: String? = null

    /**
     * Shown in calculatedPrice only when non-empty; otherwise that view is hidden.
     */
    private var calculatedPriceText: String? = null
    private var pricePlan: GqlPricePlan? = null
    private var programId: String? = null
    /**
     * Null until onPayResult parses a result, so a FAIL sent for an empty URL or an early
     * onClosePage carries no order id.
     */
    var orderId: String? = null
        private set

    /**
     * Null until a result is recorded: FAIL for an empty URL, or the parsed status from
     * onPayResult. Once it is non-null, every later onPayResult call returns without acting.
     */
    var payResultStatus: Status? = null
        private set
    /**
     * Created on the main looper so that bridge callbacks, which run on another thread, can post
     * view changes and dialog calls to the UI thread.
     */
    private var mainHandler: Handler? = null
    private var eventBus: EventBus? = null

    private var navigationBar: ConstraintLayout? = null
    private var backButton: LinearLayout? = null
    private var titleText: CPTextView? = null

    private var webView: WebView? = null

    override fun onFragmentPaused() {
        super.onFragmentPaused()
        GpBillingLogManager.logNonFatal("PaymentDetailFragment onPauseFragment")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing key leaves the matching field null, which the later null and empty checks
        // treat like absent data.
        paymentRedirectUrl = arguments?.getString("paymentRedirectUtl")
        calculatedPriceText = arguments?.getString("calculatedPriceText")
        pricePlan = arguments?.getParcelable("pricePlan")
        val paymentMethod = arguments?.getParcelable<GqlPaymentMethod>("paymentMethod")
        programId = arguments?.getString("programId")
        val trackedProgramTitle: String? = arguments?.getString("trackedProgramTitle")
        mainHandler = Handler(Looper.getMainLooper())
        eventBus = EventBus.getDefault()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated without a parent. The root is cast to SlidingConstraintLayout before returning,
        // so the layout's root must be that type or a ClassCastException is thrown.
        val view = inflater.inflate(R.layout.fragment_payment_detail, null, false)
        // Each required child is looked up by id, and a missing one fails fast with a
        // NullPointerException naming the resource.
        val viewButtonGroup = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.button_group)
        if (null == viewButtonGroup) {
            throw NullPointerException("Missing required view with ID: " + view.getResources()
                .getResourceName(R.id.button_group))
        }
        val viewCalculatedPrice = ViewBindings.findChildViewById<CPTextView>(view, R.id.calculated_price)
        if (null == viewCalculatedPrice) {
            throw NullPointerException("Missing required view with ID: " + view.getResources()
                .getResourceName(R.id.calculated_price))
        }
        val navigationBar = ViewBindings.findChildViewById<View>(view, R.id.navigation_bar)
        if (null == navigationBar) {
            throw NullPointerException("Missing required view with ID: " + view.getResources()
                .getResourceName(R.id.navigation_bar))
        }
        // The navigation bar has its own binding, which supplies the back button and title.
        val viewNavigationBar = LayoutNavigationBar2Binding.bind(navigationBar)
        val viewNextButton = ViewBindings.findChildViewById<CPTextView>(view, R.id.next_button)
        if (null == viewNextButton) {
            throw NullPointerException("Missing required view with ID: " + view.getResources()
                .getResourceName(R.id.next_button))
        }
        val viewOkButton = ViewBindings.findChildViewById<CPTextView>(view, R.id.ok_button)
        if (null == viewOkButton) {
            throw NullPointerException("Missing required view with ID: " + view.getResources()
                .getResourceName(R.id.ok_button))
        }
        val viewPaymentDetailWebView = ViewBindings.findChildViewById<WebView>(view, R.id.payment_detail_web_view)
        if (null == viewPaymentDetailWebView) {
            throw NullPointerException("Missing required view with ID: " + view.getResources()
                .getResourceName(R.id.payment_detail_web_view))
        }
        val resultViews = view as SlidingConstraintLayout
        // Kept in fields so that onViewCreated and the bridge callbacks can reach the views after
        // this method returns.
        this.navigationBar = viewNavigationBar.root
        this.backButton = viewNavigationBar.navBack
        this.titleText = viewNavigationBar.navTitle
        this.webView = viewPaymentDetailWebView
        buttonGroup = viewButtonGroup
        calculatedPrice = viewCalculatedPrice
        this.nextButton = viewNextButton
        okButton = viewOkButton
        return resultViews
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        navigationBar?.setBackgroundResource(R.color.navigation_bar_background_gray)
        titleText?.text = requireContext().getString(R.string.payment_string)
        // The safe cast means a parent of another type makes the back button do nothing.
        backButton?.setOnClickListener { (parentFragment as? PaymentDialogFragment)?.handleBack() }
        // The FAIL goes to the parent with orderId still null, because no page has reported yet.
        if (paymentRedirectUrl == null || paymentRedirectUrl!!.isEmpty()) {
            payResultStatus = Status.FAIL
            sendPaymentResultToDialog(payResultStatus!!, orderId)
        } else run webSetup@{
            // JavaScript must be on for the page to call the bridge registered below.
            webView?.settings?.javaScriptEnabled = true
            webView?.settings?.javaScriptCanOpenWindowsAutomatically = true
            webView?.settings?.setSupportZoom(true)
            webView?.settings?.builtInZoomControls = true
            webView?.settings?.displayZoomControls = false
            webView?.settings?.useWideViewPort = true
            webView?.settings?.loadWithOverviewMode = true
            webView?.settings?.domStorageEnabled = true
            webView?.settings?.userAgentString =
                TitleSuffixer.appendBrand(webView?.settings?.userAgentString)
            // This is a static call, so it turns off remote debugging for every WebView in the
            // process.
            WebView.setWebContentsDebuggingEnabled(false)
            webView?.webViewClient = PaymentDetailWebViewClient(this)
            webView?.webChromeClient = PaymentDetailChromeClient()
            // The bridge is built before the lifecycle checks. If requireActivity throws because
            // no activity is attached, the catch only prints the error and setup continues with
            // firebaseAnalytics left null, so logEvent returns early.
            val paymentJsInterface = PaymentJsBridge()
            try {
                // A destroyed page skips the rest of the web view setup
                if (PageLifeUtils.isActivityDestroyed(requireActivity())) {
                    return@webSetup
                }
                if (PageLifeUtils.isFragmentDestroyed(this)) {
                    return@webSetup
                }
                paymentJsInterface.firebaseAnalytics = FirebaseAnalytics.getInstance(
                    requireContext()
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // Registered before loadUrl because an added interface becomes visible to scripts only
            // on the next page load.
            webView?.addJavascriptInterface(paymentJsInterface, "Android")
            webView?.loadUrl(paymentRedirectUrl!!)
            // Click handlers are set only on this branch, so with an empty URL the buttons get
            // none here.
            nextButton?.setOnClickListener(NextButtonClickListener(this))
            okButton?.setOnClickListener(PaymentDialogDismissClickListener(this))
            // OK stays hidden until the page reports PAYING.
            okButton?.visibility = View.GONE
        }
        // Runs on both branches, so the price shows even when the payment failed at once.
        if (null != calculatedPrice) {
            if (calculatedPriceText != null && calculatedPriceText!!.isNotEmpty()) {
                calculatedPrice?.text = calculatedPriceText
                calculatedPrice?.visibility = View.VISIBLE
            } else {
                calculatedPrice?.visibility = View.GONE
            }
        }
        // In the empty-URL case this follows the showLoading call made in
        // sendPaymentResultToDialog. The parent is cast without a check, so it must be a
        // PaymentDialogFragment.
        if (PageLifeUtils.isFragmentDestroyed(parentFragment)) {
            return
        }
        (parentFragment as PaymentDialogFragment).dismissLoading()
    }

    inner class PaymentJsBridge {
        @JvmField
        var firebaseAnalytics: FirebaseAnalytics? = null

        @JavascriptInterface
        fun logEvent(name: String?, paramJson: String?) {
            if (name == null || name.isEmpty()) {
                return
            }
            if (null == firebaseAnalytics) {
                return
            }
            val bundle = Bundle()
            if (paramJson != null) {
                try {
                    val json = JsonParser.parseString(paramJson).asJsonObject
                    val data = json.get("data").asJsonObject
                    for (key in data.keySet()) {
                        try {
                            bundle.putString(key, data.get(key).asString)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            firebaseAnalytics!!.logEvent(name, bundle)
        }

        @JavascriptInterface
        fun onClosePage() {
            // Always reports FAIL without looking at payResultStatus, and passes whatever orderId
            // onPayResult has stored.
            val prePayResultStatus = Status.FAIL
            mainHandler?.post { sendPaymentResultToDialog(prePayResultStatus, orderId) }
        }

        @JavascriptInterface
        fun onPayResult(payResultJson: String?) {
            if (payResultJson == null || payResultJson.isEmpty()) {
                return
            }
            val fragment = this@PaymentDetailFragment
            // Only the first recorded result counts, including PAYING, so after PAYING no later
            // SUCCESS or FAIL from the page is handled here.
            if (fragment.payResultStatus != null) {
                return
            }
            // The defaults FAIL and empty order id and link are what gets sent when parsing throws
            // before they are replaced.
            val status = Ref.ObjectRef<Status>()
            status.element = Status.FAIL
            val orderIdkRef = Ref.ObjectRef<String?>()
            orderIdkRef.element = ""
            val linkRef = Ref.ObjectRef<String?>()
            linkRef.element = ""
            try {
                val gson =
                    Gson()
                val paymentResponse = gson.fromJson(payResultJson, PayResult::class.java)
                if (paymentResponse?.status != null) {
                    // valueOf throws IllegalArgumentException for a name that isn't a Status
                    // constant, such as "success" in lower case. The catch then keeps FAIL, and
                    // payResultStatus and orderId stay unchanged, so a later call can still be
                    // processed.
                    status.element = Status.valueOf(paymentResponse.status!!)
                }
                // With no status in the JSON, the order id and link are still copied and FAIL is
                // stored in payResultStatus.
                orderIdkRef.element = paymentResponse.orderId
                linkRef.element = paymentResponse.link
                payResultStatus = status.element
                orderId = orderIdkRef.element
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // Only SUCCESS passes the link on; FAIL sends the link as null.
            when (status.element) {
                Status.SUCCESS -> mainHandler?.post {
                    fragment.sendPaymentResultToDialog(Status.SUCCESS, orderIdkRef.element, linkRef.element)
                }

                Status.FAIL -> mainHandler?.post { fragment.sendPaymentResultToDialog(status.element, orderIdkRef.element) }
                // PAYING sends nothing to the dialog and only swaps the buttons. The swap is
                // skipped when there is no activity, the activity is destroyed, or either fragment
                // is destroyed.
                Status.PAYING -> {
                    if (PageLifeUtils.isActivityDestroyed(
                            activity ?: return
                        )
                    ) return
                    if (PageLifeUtils.isFragmentDestroyed(parentFragment)) return
                    if (PageLifeUtils.isFragmentDestroyed(fragment)) return
                    // Still paying: the price and next button give way to the OK button.
                    mainHandler?.post {
                        calculatedPrice?.visibility = View.GONE
                        nextButton?.visibility = View.GONE
                        okButton?.visibility = View.VISIBLE
                    }
                }

                // UNKNOWN is stored in payResultStatus but sends no result and leaves the screen
                // unchanged.
                Status.UNKNOWN -> {}
            }
        }
    }

    /**
     * For example, (FAIL, "A1") builds payResultStatus="FAIL", orderId="A1" and a null
     * payResultLink. The parent then shows loading and passes the bundle to its payment manager
     * through handleExtras.
     */
    fun sendPaymentResultToDialog(payResultStatus: Status, orderId: String? = null, link: String? = null) {
        val bundle = Bundle()
        bundle.putString("payResultStatus", payResultStatus.name)
        bundle.putString("payResultLink", link)
        bundle.putString("orderId", orderId)
        // If the parent or this fragment is destroyed, the result is dropped without notice.
        // Otherwise the parent is cast without a check, so it must be a PaymentDialogFragment.
        if (PageLifeUtils.isFragmentDestroyed(parentFragment)) return
        if (PageLifeUtils.isFragmentDestroyed(this)) return
        (parentFragment as PaymentDialogFragment).showLoading()
        (parentFragment as PaymentDialogFragment).getPaymentManager().handleExtras(bundle)
    }

    override fun onFragmentReShown() {
        // Writes a non-fatal log entry each time the page is shown again, matching the one written
        // in onFragmentPaused.
        GpBillingLogManager.logNonFatal("PaymentDetailFragment onResumeToCurrentTopFragment")
    }

    override fun handleBackPressed(): Boolean {
        // Returns false in every case without handling the press.
        return false
    }
}
