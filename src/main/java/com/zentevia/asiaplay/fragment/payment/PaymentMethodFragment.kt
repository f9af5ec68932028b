/*
 * Shows the payment-method step of a payment dialog for one price plan, and passes the chosen
 * method to the parent dialog's payment manager. onCreate reads the plan from the arguments,
 * onCreateView builds the binding and keeps the views in fields, and onViewCreated fills them. So
 * the plan must be set before the view is filled. The adapter holds the current selection and the
 * save-for-later choice, which the next button reads back. The adapter also calls popupListener to
 * show hint popups, and that listener relies on the binding that onCreateView sets.
 */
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
import androidx.viewbinding.ViewBindings
import com.zentevia.asiaplay.databinding.FragmentPaymentMethodBinding
import com.zentevia.asiaplay.databinding.LayoutNavigationBar2Binding
import com.zentevia.asiaplay.payment.GpBillingLogManager
import com.zentevia.asiaplay.payment.adapter.PaymentMethodAdapter

class PaymentMethodFragment : BaseFragment() {
    private lateinit var binding: FragmentPaymentMethodBinding

    private var pageTitle: CPTextView? = null
    private var planTitle: CPTextView? = null
    private var planSubtitle: CPTextView? = null
    private var calculatedPrice: CPTextView? = null
    private var nextButton: CPTextView? = null
    private var methodContainer: RecyclerView? = null
    private var navigationBar: ConstraintLayout? = null
    private var backButton: LinearLayout? = null
    private var navigationTitle: CPTextView? = null

    /**
     * Read only in onViewCreated. When it is null, the titles get null text, no adapter is set and
     * the calculated price is hidden.
     */
    var pricePlan: GqlPricePlan? = null
    private val popupListener = object : PaymentMethodAdapter.OnItemClickListener {
        // Every call inflates and shows a new popup with the given hint at the hint's screen y.
        // Nothing here keeps or dismisses earlier popups.
        override fun onNoticeHint(noticeHintDescription: String, offsetY: Int) {
            // Inflating against binding.root without attaching gives the popup root's layout
            // params from that parent. This needs the binding, so it only works once onCreateView
            // has returned.
            val popupView = LayoutInflater.from(context)
                .inflate(R.layout.item_payment_popup_window, binding.root, false)
                ?: throw NullPointerException("rootView")
            // The popup layout's root view must itself be a CPTextView, or this cast throws
            // ClassCastException.
            val hintView = popupView as CPTextView
            val tvInstructions = PopupWindow(hintView).apply {
                hintView.text = noticeHintDescription
                width = WindowManager.LayoutParams.WRAP_CONTENT
                height = WindowManager.LayoutParams.WRAP_CONTENT
                isOutsideTouchable = true
                elevation = 10f
            }
            // offsetY is passed as the y offset from the top of the window that holds
            // binding.root, with no horizontal offset.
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
        // Inflated with no parent, so nothing is attached to the container. The binding is then
        // built by hand from the views looked up below.
        val view = inflater.inflate(R.layout.fragment_payment_method, null, false)
        // id always holds the view being looked up, so a failed lookup reports that view. For
        // example, if method_container is missing, id is already R.id.method_container when the
        // exception below is built.
        var id = R.id.calculated_price
        // Each lookup is cast to a nullable type. A view that is missing falls through to the
        // exception, but a view of the wrong type throws ClassCastException instead.
        val calculatedPriceView = ViewBindings.findChildViewById<View>(view, R.id.calculated_price) as CPTextView?
        if (calculatedPriceView != null) {
            id = R.id.method_container
            val methodContainerView = ViewBindings.findChildViewById<View>(view, R.id.method_container) as RecyclerView?
            if (methodContainerView != null) {
                id = R.id.navigation_bar
                val navigationBarView = ViewBindings.findChildViewById<View>(view, R.id.navigation_bar)
                if (navigationBarView != null) {
                    // Binds the included navigation bar, which looks up its own child views.
                    val navigationBarBinding = LayoutNavigationBar2Binding.bind(navigationBarView)
                    id = R.id.next_button
                    val nextButtonView = ViewBindings.findChildViewById<View>(view, R.id.next_button) as CPTextView?
                    if (nextButtonView != null) {
                        id = R.id.next_button_group
                        val nextButtonGroup = ViewBindings.findChildViewById<View>(view, R.id.next_button_group) as ConstraintLayout?
                        if (nextButtonGroup != null) {
                            id = R.id.page_title
                            val pageTitleView = ViewBindings.findChildViewById<View>(view, R.id.page_title) as CPTextView?
                            if (pageTitleView != null) {
                                id = R.id.plan_subtitle
                                val planSubtitleView = ViewBindings.findChildViewById<View>(view, R.id.plan_subtitle) as CPTextView?
                                if (planSubtitleView != null) {
                                    id = R.id.plan_title
                                    val planTitleView = ViewBindings.findChildViewById<View>(view, R.id.plan_title) as CPTextView?
                                    if (planTitleView != null) {
                                        id = R.id.scroll_view
                                        val scrollView = ViewBindings.findChildViewById<View>(view, R.id.scroll_view) as CPNestedScrollView?
                                        if (scrollView != null) {
                                            id = R.id.title_divider
                                            val titleDivider = ViewBindings.findChildViewById<View>(view, R.id.title_divider)
                                            if (titleDivider != null) {
                                                // The layout root must be a SlidingConstraintLayout.
                                                // It is both the binding root and the view returned.
                                                val root = view as SlidingConstraintLayout
                                                // Sets the lateinit binding. The popup listener
                                                // reads binding.root through it.
                                                binding = FragmentPaymentMethodBinding(
                                                    root, calculatedPriceView, methodContainerView,
                                                    navigationBarBinding, nextButtonView, nextButtonGroup, pageTitleView,
                                                    planSubtitleView, planTitleView, scrollView, titleDivider
                                                )

                                                // The nullable view fields are set only on this
                                                // success path, and onViewCreated reads them.
                                                navigationBar = navigationBarBinding.root
                                                backButton = navigationBarBinding.navBack
                                                navigationTitle = navigationBarBinding.navTitle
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
        // Reached only when some lookup returned null. getResourceName gives the qualified name of
        // the id last stored.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        navigationBar?.setBackgroundResource(R.color.navigation_bar_background_gray)
        navigationTitle?.text = requireContext().getString(R.string.payment_string)
        // A back tap reaches handleBack only when this fragment is hosted by a
        // PaymentDialogFragment. Otherwise the tap does nothing.
        backButton?.setOnClickListener { (parentFragment as? PaymentDialogFragment)?.handleBack() }

        pageTitle?.text = requireContext().getString(R.string.payment_select_payment_method)
        nextButton?.setOnClickListener { proceedWithSelectedMethod() }

        planTitle?.text = pricePlan?.title?.title
        planSubtitle?.text = pricePlan?.title?.subTitle
        // Any exception while setting up the list is printed and then dropped. The page still
        // shows, but with an empty method list.
        try {
            // The adapter is set only when there is at least one payment group and the fragment is
            // not destroyed. Without it, the next button finds no adapter and returns at once.
            pricePlan?.paymentGroups?.takeIf { it.isNotEmpty() }?.takeIf {
                !PageLifeUtils.isFragmentDestroyed(
                    this
                )
            }?.let {
                methodContainer?.layoutManager = LinearLayoutManager(context,
                    RecyclerView.VERTICAL,
                    false)
                methodContainer?.adapter = PaymentMethodAdapter(
                    it, popupListener)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // description is null if the plan or any link in this chain is null.
        val description = pricePlan?.descriptions?.calculatedPrice?.description
        // A null or empty description hides the view with GONE, so it takes no space. Any other
        // text is shown and the view made visible.
        calculatedPrice?.also { view ->
            if (!description.isNullOrEmpty()) {
                view.text = description
                view.visibility = View.VISIBLE
            } else {
                view.visibility = View.GONE
            }
        }
    }

    override fun onFragmentReShown() {
        // Only writes a non-fatal log entry when the fragment is shown again.
        GpBillingLogManager.logNonFatal("PaymentMethodFragment onResumeToCurrentTopFragment")
    }

    override fun onFragmentPaused() {
        super.onFragmentPaused()
        GpBillingLogManager.logNonFatal("PaymentMethodFragment onPauseFragment")
    }

    /**
     * Hands the chosen method (and, where the method offers it, the save-for-later choice) to the
     * payment method step, which creates the order. Without a chosen method nothing happens.
     */
    private fun proceedWithSelectedMethod() {
        // Each step returns early: no PaymentMethodAdapter, no selected method, or no
        // PaymentDialogFragment parent. In any of these cases nothing is sent.
        val adapter = methodContainer?.adapter as? PaymentMethodAdapter ?: return
        val paymentMethod = adapter.getSelectedMethod() ?: return
        val dialogFragment = parentFragment as? PaymentDialogFragment ?: return
        val data = Bundle()
        data.putParcelable("paymentMethod", paymentMethod)
        // The flag key is added only when the adapter returns a value. A null leaves the key out
        // of the Bundle instead of storing false.
        adapter.getSavedChecked()?.let { data.putBoolean("selectedPaymentSavedFlag", it) }
        dialogFragment.getPaymentManager().handleExtras(data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before onCreateView and onViewCreated, so pricePlan is ready when the views are
        // filled.
        pricePlan = arguments?.getParcelable("pricePlan")
        arguments?.getString("programId")
        arguments?.getString("trackedProgramTitle")
    }
}
