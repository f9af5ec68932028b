package com.zentevia.asiaplay.fragment.payment

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.PopupWindow
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zentevia.asiaplay.R
import com.zentevia.asiaplay.base.BaseFragment
import com.zentevia.asiaplay.cloud.model3.GqlPricePlan
import com.zentevia.asiaplay.commonlib.util.PageLifeUtils
import com.zentevia.asiaplay.view.CPTextView
import com.zentevia.asiaplay.view.SlidingConstraintLayout
import com.zentevia.asiaplay.widget.CPNestedScrollView
import unnamed.BackButtonClickListener
import unnamed.BillingNonFatalLogger
import unnamed.NavigationBarBinding
import unnamed.PaymentMethodAdapter
import unnamed.PaymentMethodBinding
import unnamed.PaymentMethodNextClickListener
import unnamed.ViewLookup

/**
 * Lists the payment methods of the price plan passed in the "pricePlan" argument, with the plan's
 * title, subtitle and an optional calculated-price line.
 */
class PaymentMethodFragment : BaseFragment() {
    private lateinit var binding: PaymentMethodBinding

    private var pageTitle: CPTextView? = null
    private var planTitle: CPTextView? = null
    private var planSubtitle: CPTextView? = null
    private var calculatedPrice: CPTextView? = null
    private var nextButton: CPTextView? = null
    private var methodContainer: RecyclerView? = null
    private var navigationBar: ConstraintLayout? = null
    private var backButton: LinearLayout? = null
    private var navigationTitle: CPTextView? = null

    var pricePlan: GqlPricePlan? = null
    private val popupListener = object : PaymentMethodAdapter.SelectionListener {
        // Every call inflates and shows a new popup with the given hint. Nothing here keeps or
        // dismisses earlier popups.
        override fun onMethodChosen(offsetY: Int, noticeHintDescription: String) {
            val popupView = LayoutInflater.from(context)
                .inflate(R.layout.item_payment_popup_window, binding.root, false)
                ?: throw NullPointerException("rootView")
            // The root of item_payment_popup_window must be a CPTextView, or this cast throws
            // ClassCastException.
            val hintView = popupView as CPTextView
            val tvInstructions = PopupWindow(hintView).apply {
                hintView.text = noticeHintDescription
                width = WindowManager.LayoutParams.WRAP_CONTENT
                height = WindowManager.LayoutParams.WRAP_CONTENT
                isOutsideTouchable = true
                elevation = 10f
            }
            // With Gravity.TOP and x 0, offsetY is counted down from the top of the window that
            // holds binding.root.
            tvInstructions.showAtLocation(
                binding.root,
                Gravity.TOP,
                0,
                offsetY
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_payment_method, null, false)
        // id always holds the view being looked up, so the exception below names the first missing
        // one.
        var id = R.id.calculated_price
        val calculatedPriceView = ViewLookup.findChild(view, R.id.calculated_price) as CPTextView?
        if (calculatedPriceView != null) {
            id = R.id.method_container
            val methodContainerView = ViewLookup.findChild(view, R.id.method_container) as RecyclerView?
            if (methodContainerView != null) {
                id = R.id.navigation_bar
                val navigationBarView = ViewLookup.findChild(view, R.id.navigation_bar)
                if (navigationBarView != null) {
                    val navigationBarBinding = NavigationBarBinding.bind(navigationBarView)
                    id = R.id.next_button
                    val nextButtonView = ViewLookup.findChild(view, R.id.next_button) as CPTextView?
                    if (nextButtonView != null) {
                        id = R.id.next_button_group
                        // next_button_group is only checked for presence. No reference to it is
                        // kept.
                        if (ViewLookup.findChild(view, R.id.next_button_group) as ConstraintLayout? != null) {
                            id = R.id.page_title
                            val pageTitleView = ViewLookup.findChild(view, R.id.page_title) as CPTextView?
                            if (pageTitleView != null) {
                                id = R.id.plan_subtitle
                                val planSubtitleView = ViewLookup.findChild(view, R.id.plan_subtitle) as CPTextView?
                                if (planSubtitleView != null) {
                                    id = R.id.plan_title
                                    val planTitleView = ViewLookup.findChild(view, R.id.plan_title) as CPTextView?
                                    if (planTitleView != null) {
                                        id = R.id.scroll_view
                                        val scrollView = ViewLookup.findChild(view, R.id.scroll_view) as CPNestedScrollView?
                                        if (scrollView != null) {
                                            id = R.id.title_divider
                                            val titleDivider = ViewLookup.findChild(view, R.id.title_divider)
                                            if (titleDivider != null) {
                                                // The layout root must be a SlidingConstraintLayout,
                                                // or this cast throws.
                                                val root = view as SlidingConstraintLayout
                                                binding = PaymentMethodBinding(
                                                    root, calculatedPriceView, methodContainerView,
                                                    navigationBarBinding, nextButtonView, pageTitleView,
                                                    planSubtitleView, planTitleView, scrollView, titleDivider
                                                )

                                                navigationBar = navigationBarBinding.root
                                                backButton = navigationBarBinding.backButton
                                                navigationTitle = navigationBarBinding.title
                                                pageTitle = pageTitleView
                                                planTitle = planTitleView
                                                planSubtitle = planSubtitleView
                                                methodContainer = methodContainerView
                                                calculatedPrice = calculatedPriceView
                                                nextButton = nextButtonView
                                                return root
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, if plan_title is absent, the message ends with that view's full resource
        // name.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        navigationBar?.setBackgroundResource(R.color.navigation_bar_background_gray)
        navigationTitle?.text = requireContext().getString(R.string.payment_string)
        backButton?.setOnClickListener(BackButtonClickListener(this, 1))

        pageTitle?.text = requireContext().getString(R.string.payment_select_payment_method)
        nextButton?.setOnClickListener(PaymentMethodNextClickListener(this))

        planTitle?.text = pricePlan?.title?.title
        planSubtitle?.text = pricePlan?.title?.subTitle
        try {
            // The adapter is set only when the plan has at least one payment group and the
            // fragment is not destroyed. Otherwise the list stays empty.
            pricePlan?.paymentGroups?.takeIf { it.isNotEmpty() }?.takeIf {
                !PageLifeUtils.isFragmentDestroyed(
                    this
                )
            }?.let {
                // setupViews runs before the list gets its layout manager and adapter.
                setupViews()
                methodContainer?.layoutManager = LinearLayoutManager(context,
                    RecyclerView.VERTICAL,
                    false)
                methodContainer?.adapter = PaymentMethodAdapter(
                    it, popupListener)
            }
        } catch (e: Exception) {
            // Failures here are printed and swallowed, so the calculated-price line below is still
            // set.
            e.printStackTrace()
        }
        // A null or empty description hides the price line with GONE, so it takes no space.
        val description = pricePlan?.descriptions?.calculatedPrice?.description
        calculatedPrice?.also { view ->
            if (!description.isNullOrEmpty()) {
                view.text = description
                view.visibility = View.VISIBLE
            } else {
                view.visibility = View.GONE
            }
        }
    }

    /**
     * This only logs a non-fatal billing marker when the page returns to the top.
     */
    override fun onResumeToCurrentTopFragment(hide: Boolean) {
        BillingNonFatalLogger.logNonFatal("PaymentMethodFragment onResumeToCurrentTopFragment")
    }

    override fun onFragmentPaused() {
        super.onFragmentPaused()
        BillingNonFatalLogger.logNonFatal("PaymentMethodFragment onPauseFragment")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Read in onCreate, before onViewCreated uses it. If it is missing, the titles stay blank
        // and no methods are listed.
        pricePlan = arguments?.getParcelable("pricePlan")
        arguments?.getString("programId")
        arguments?.getString("trackedProgramTitle")
    }
}
