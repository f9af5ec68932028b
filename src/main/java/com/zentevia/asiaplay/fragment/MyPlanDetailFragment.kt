/*
 * Shows the details of one purchased plan order. onCreate reads the order from the fragment
 * arguments, onCreateView inflates the layout and builds its binding, and onViewCreated fills the
 * screen through bindOrder. bindOrder only has an effect while the binding exists, so it runs
 * after onCreateView and does nothing once onDestroyView clears it. While the view exists the
 * fragment is registered on EventBus, and credit or invoice events trigger fetchOrder, which asks
 * PaymentApiHelper for the same order again by its id and hands the result to MyPlanOrderConsumer.
 */
package com.zentevia.asiaplay.fragment

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import androidx.viewbinding.ViewBindings
import com.zentevia.asiaplay.R
import com.zentevia.asiaplay.base.BaseFragment
import com.zentevia.asiaplay.cloud.model3.type.GqlOrderStatus
import com.zentevia.asiaplay.cloud.model3.type.GqlOrderStatusLabel
import com.zentevia.asiaplay.cloud.model3.GqlOrder
import com.zentevia.asiaplay.cloud.utils.ParseDateUtils
import com.zentevia.asiaplay.commonlib.util.ZenteViaDateFormatUtils
import com.zentevia.asiaplay.commonlib.util.PageLifeUtils
import com.zentevia.asiaplay.databinding.LayoutNavigationBarSimpleBinding
import com.zentevia.asiaplay.databinding.LayoutPlanDetailBinding
import com.zentevia.asiaplay.event.CreditChangeEvent
import com.zentevia.asiaplay.event.InvoiceEvent
import com.zentevia.asiaplay.payment.PaymentApiHelper
import com.zentevia.asiaplay.viewmodel.MyPlanDetailViewModel
import com.zentevia.asiaplay.tool.OnFragmentViewDestroyedListener
import com.zentevia.asiaplay.view.CPTextView
import com.zentevia.asiaplay.view.SlidingLinearLayout
import java.util.Calendar
import java.util.Locale
import org.greenrobot.eventbus.ThreadMode
import com.zentevia.asiaplay.helper.ActivityGettable
import unnamed.CancelPlanClickListener
import org.greenrobot.eventbus.EventBus
import unnamed.MyPlanOrderConsumer
import unnamed.OrderDateFormatter
import unnamed.OrderExtractor
import com.zentevia.asiaplay.cloud.constants.PaymentMethodCode
import unnamed.PurchaseDetailsClickListener
import org.greenrobot.eventbus.Subscribe

class MyPlanDetailFragment : BaseFragment(), OnFragmentViewDestroyedListener,
    ActivityGettable {

    companion object {
        /**
         * 取strings可能為0
         *
         * @param stringResId
         * @return String
         */
        fun getStringOrEmpty(owner: MyPlanDetailFragment, stringResId: Int): String {
            // A resource id of 0 is skipped before any lookup; a missing context or resources also
            // falls through, so both cases end at the empty string below rather than throwing.
            stringResId.takeIf { it != 0 }?.let { resId ->
                owner.context?.resources?.getString(resId)?.let { return it }
            }
            return ""
        }
    }

    /**
     * Set false in onCreateView and true in onDestroyView; isFragmentViewDestroyed exposes it.
     */
    private var viewDestroyed: Boolean = false
    /**
     * Filled in onCreate from the arguments; fetchOrder needs its id, and onViewCreated binds
     * whatever it holds.
     */
    var order: GqlOrder? = null
    /**
     * Non-null only between onCreateView and onDestroyView; every UI update goes through
     * binding?.run, so updates outside that window are dropped silently.
     */
    private var binding: LayoutPlanDetailBinding? = null
    val viewModel: MyPlanDetailViewModel by viewModels()
    private val handler = Handler(Looper.getMainLooper())

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindOrder(order)
    }

    fun bindOrder(order: GqlOrder?) {
        // A null order leaves the views exactly as the layout inflated them.
        order ?: return
        binding?.run {
            orderPlan.text = order.pricePlan?.title?.title ?: ""
            orderPlanDesc.text = order.pricePlan?.title?.subTitle ?: ""

            orderPlanServicePeriod.text = OrderDateFormatter.servicePeriod(order)

            val orderStatusLabel = order.orderStatusLabel
            // SUSPEND overrides the renewal text. Otherwise a recurring order shows "auto renew
            // yes" plus either its cancel date in parentheses or, only when there is no cancel
            // date and the label is PENDING, the pay-required note; a non-recurring order shows
            // "auto renew no".
            var description = if (orderStatusLabel == GqlOrderStatusLabel.SUSPEND) {
                val desc = getString(R.string.svod_suspended_detail_comment)
                desc
            } else {
                if (order.isRecurring) {
                    var desc = getString(R.string.ProfilePurchaseDetails_AutoRenewYes)
                    val cancelDate = order.cancelDate
                    if (cancelDate != null) {
                        val cancel_plan_time = getString(R.string.cancel_plan_time)
                        desc += (" (" + String.format(cancel_plan_time, OrderDateFormatter.formatDate(cancelDate)) + ")")
                    } else if (GqlOrderStatusLabel.PENDING == orderStatusLabel){
                        desc = desc + " " + getString(R.string.ProfilePage_PayRequired_AutoRenew)
                    }
                    desc
                } else {
                    val desc = getString(R.string.ProfilePurchaseDetails_AutoRenewNo)
                    desc
                }
            }
            autoRenewDesc.text = description

            // The auto-renew row is hidden for both FoxConn payment method codes and shown for
            // every other code, including a null one as far as matchCode allows.
            autoRenewContainer.isVisible =
                !(PaymentMethodCode.FoxConn_Activation.matchCode(order.methodCode)
                        || PaymentMethodCode.FoxConn_GT.matchCode(order.methodCode))

            // Suspended orders hide the service period row, matching the suspended text chosen
            // above.
            orderPlanServicePeriodContainer.isVisible = GqlOrderStatusLabel.SUSPEND != orderStatusLabel

            //生效日期
            val activeDate = order.activeDate
            // A missing active date gives an empty string, so no failure suffix is added and the
            // row below is hidden.
            var billingDateStr = activeDate?.let { OrderDateFormatter.formatDate(it) } ?: ""
            if (billingDateStr.isNotEmpty()
                && order.status == GqlOrderStatus.RENEW_FAILED)
                billingDateStr += " (" + getString(R.string.payment_fail) + ")"
            billingDate.text = billingDateStr
            // The billing date row shows only when there is a date and the order is not suspended.
            billingDateContainer.isVisible = billingDateStr.isNotEmpty() && GqlOrderStatusLabel.SUSPEND != orderStatusLabel

            changePaymentMethod.setOnClickListener(
                PurchaseDetailsClickListener(
                    this@MyPlanDetailFragment,
                    order
                )
            )

            promotionFeature.isVisible = false

            //繳費方式
            val maskedCard = order.maskedCard ?: ""
            val recurringMaskedCard = order.recurringMaskedCard ?: ""
            // Elvis binds tighter than &&, so this reads: recurring, and cancel date null or
            // empty, and at least one masked card present.
            changePaymentMethod.isVisible =
                order.isRecurring && order.cancelDate?.isEmpty() ?: true && (maskedCard.isNotEmpty() || recurringMaskedCard.isNotEmpty())

            val paymentMethodDescription = order.paymentMethodDescription
            val builder = StringBuilder(paymentMethodDescription ?: "")
            // The next-charge line is added only when the recurring card differs, e.g. "****1234"
            // vs "****5678" appends it, while two equal values add nothing.
            if (recurringMaskedCard.isNotEmpty()
                && recurringMaskedCard != maskedCard
            ) {
                builder.append(
                    "\n" + getString(R.string.next_credit, recurringMaskedCard)
                )
            }
            paymentMethod.setText(builder)
            // Kept so the red failure notice below can be appended after the text just set.
            val paymentMethodText = paymentMethod.text

            // The failure notice depends on a parsable start date; if parseDate returns null, text
            // is null and the payment method text stays unchanged.
            if (GqlOrderStatus.RENEW_FAILED == order.status) {

                val startDate = ParseDateUtils.parseDate(order.startDate)
                val text: String? = if (null != startDate) {
                    val calendar = Calendar.getInstance()
                    // seven days after the start date
                    calendar.timeInMillis =
                        startDate.time + 604800000L

                    // SONET and SoNetMicro get the micro-payment wording with the deadline date.
                    // INDIHOME_HARDBUNDLE gets a fixed message with no date, and every other
                    // method gets the credit wording with the date. A start date of 1 March gives
                    // a deadline of 8 March.
                    if (PaymentMethodCode.SONET.matchCode(order.methodCode) || PaymentMethodCode.SoNetMicro.matchCode(order.methodCode)) {
                        getString(R.string.PaymentFail_Micro, ZenteViaDateFormatUtils.formatFullDate(calendar.time, Locale.getDefault()))
                    } else {
                        if (PaymentMethodCode.INDIHOME_HARDBUNDLE.matchCode(order.methodCode))
                            getString(R.string.indi_hardbundle_renew_fail)
                        else
                            getString(
                                R.string.payment_fail_credit,
                                ZenteViaDateFormatUtils.formatFullDate(calendar.time, Locale.getDefault())
                            )
                    }
                } else null

                if (!text.isNullOrEmpty()) {
                    val message = SpannableStringBuilder()
                    if (paymentMethodText != null) {
                        message.append(paymentMethodText)
                    }
                    message.append("\n")
                    // Start of the colored range is taken after the newline. For "Visa" the
                    // message is "Visa\n" of length 5, so only characters from index 5 on turn
                    // red.
                    val start = message.length
                    message.append(text)

                    // Resources.getColor without a theme is deprecated but still returns the color
                    // value.
                    val foregroundColorSpan = ForegroundColorSpan(resources.getColor(R.color.red_ffd0021b))
                    message.setSpan(foregroundColorSpan, start, message.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    paymentMethod.text = message
                }
            }

            cancelPlan.apply {
                val cancelDate = order.cancelDate
                // Any non-null cancel date, even an empty one, disables the button, removes its
                // listener and replaces its label with the cancel time; its visibility is left as
                // it was.
                if (cancelDate != null) {
                    isEnabled = false
                    setOnClickListener(null)
                    val cancel_plan_time = getString(R.string.cancel_plan_time)
                    text = String.format(cancel_plan_time, OrderDateFormatter.formatDate(cancelDate))
                } else {
                    isEnabled = true
                    // Re-enabled here because a previous bind with a cancel date may have disabled
                    // it.
                    evaluateCancelButtonShowingBehavior(this, order)
                }
            }
        }
    }

    /**
     * Shows the cancel button when the order's cancelBehavior allows it,
     * falling back to the userCancelable flag when cancelBehavior gives no answer.
     *
     * @param cancelView
     * @param order
     */
    private fun evaluateCancelButtonShowingBehavior(cancelView: View, order: GqlOrder) {

        // Both branches of this run return Unit, which is non-null, so the fallback below runs
        // only when cancelBehavior or showCancel is null.
        order.cancelBehavior?.showCancel?.run {
            if (this) {
                cancelView.visibility = View.VISIBLE
                cancelView.setOnClickListener(CancelPlanClickListener(this@MyPlanDetailFragment, order))
            } else {
                cancelView.visibility = View.GONE
            }
        } ?: order.run {
            // String.toBoolean is true only for "true" in any letter case, so a null or any other
            // value hides the button.
            if (userCancelable?.toBoolean() == true) {
                cancelView.visibility = View.VISIBLE
                cancelView.setOnClickListener(CancelPlanClickListener(this@MyPlanDetailFragment, order))
            } else {
                cancelView.visibility = View.GONE
            }
        }
    }

    fun fetchOrder() {
        // Stops when there is no activity, when that activity is destroyed, or when the order or
        // its id is missing; no request is made in those cases.
        val activityOrNull = activity ?: return
        if (PageLifeUtils.isActivityDestroyed(activity)) return
        val documentId = order?.id ?: return
        PaymentApiHelper.fetchOrderWithCallbacks(activityOrNull, documentId, { MyPlanOrderConsumer(this).invoke(it) })
    }

    /**
     * Reports the flag kept by onCreateView and onDestroyView, so callbacks that finish after the
     * view is gone can check it.
     */
    override fun isFragmentViewDestroyed() = viewDestroyed

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // API 33 and later read the order through OrderExtractor; older versions use the
        // deprecated getParcelable under the key "order".
        order = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.let { OrderExtractor.getOrder(it) as GqlOrder? }
        } else {
            arguments?.getParcelable<GqlOrder>("order")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Registration is paired with the unregister in onDestroyView, so events arrive only while
        // a view exists; a second register without that unregister would make EventBus throw.
        EventBus.getDefault().register(this)
        // Reset because a fragment can create a new view after an earlier one was destroyed.
        viewDestroyed = false
        val view = inflater.inflate(R.layout.layout_plan_detail, container, false)

        // Looks up a required child view; a missing one fails with its resource name.
        fun <T : View> requireChild(id: Int): T =
            ViewBindings.findChildViewById<T>(view, id)
                ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))

        // Each lookup throws at once if the id is absent from the layout, naming the resource
        // instead of failing later on a null view.
        val autoRenewContainer = requireChild<LinearLayout>(R.id.auto_renew_container)
        val autoRenewDesc = requireChild<CPTextView>(R.id.autoRenewDesc)
        val billingDate = requireChild<CPTextView>(R.id.billingDate)
        val billingDateContainer = requireChild<LinearLayout>(R.id.billing_date_container)
        val bottomNavigationBar = requireChild<View>(R.id.bottom_navigation_bar)
        val cancelPlan = requireChild<CPTextView>(R.id.cancelPlan)
        val changePaymentMethod = requireChild<CPTextView>(R.id.changePaymentMethod)
        val navigationBar = LayoutNavigationBarSimpleBinding.bind(requireChild<View>(R.id.navigation_bar))
        val orderPlan = requireChild<CPTextView>(R.id.orderPlan)
        val orderPlanDesc = requireChild<CPTextView>(R.id.orderPlanDesc)
        val orderPlanServicePeriod = requireChild<CPTextView>(R.id.orderPlanServicePeriod)
        val orderPlanServicePeriodContainer = requireChild<LinearLayout>(R.id.orderPlanServicePeriod_container)
        val paymentLayout = requireChild<LinearLayout>(R.id.payment_layout)
        val paymentMethod = requireChild<CPTextView>(R.id.paymentMethod)
        val paymentMethodContainer = requireChild<RelativeLayout>(R.id.payment_method_container)
        val paymentMethodLayout = requireChild<LinearLayout>(R.id.payment_method_layout)
        val promotionCode = requireChild<CPTextView>(R.id.promotionCode)
        val promotionFeature = requireChild<LinearLayout>(R.id.promotion_feature)
        val promotionName = requireChild<CPTextView>(R.id.promotionName)
        val statusBar = requireChild<View>(R.id.status_bar)

        // The layout root must be a SlidingLinearLayout or this cast throws ClassCastException.
        val root = view as SlidingLinearLayout
        val binding = LayoutPlanDetailBinding(
            root,
            autoRenewContainer,
            autoRenewDesc,
            billingDate,
            billingDateContainer,
            bottomNavigationBar,
            cancelPlan,
            changePaymentMethod,
            navigationBar,
            orderPlan,
            orderPlanDesc,
            orderPlanServicePeriod,
            orderPlanServicePeriodContainer,
            paymentLayout,
            paymentMethod,
            paymentMethodContainer,
            paymentMethodLayout,
            promotionCode,
            promotionFeature,
            promotionName,
            statusBar
        )

        navigationBar.run {
            navTitle.setText(R.string.ProfilePage_Title)
            // Back closes the page (NavigationClickListener stood nowhere).
            navBack.setOnClickListener { activity?.onBackPressedDispatcher?.onBackPressed() }
        }
        // Assigned before returning, so the bindOrder call in onViewCreated finds a binding.
        this.binding = binding
        return root
    }

    /**
     * Returns the application context, not the activity, and null once the fragment is detached.
     */
    override fun getContext2(): Context? = activity?.applicationContext

    override fun getActivity2(): FragmentActivity? = activity

    override fun onDestroyView() {
        super.onDestroyView()
        // Matches the register in onCreateView, so no events reach this fragment after its view is
        // gone.
        EventBus.getDefault().unregister(this)
        viewDestroyed = true
        // After this, bindOrder calls, including those from late fetch results, change nothing.
        binding = null
    }

    /**
     * Delivered on the main thread, so fetchOrder and any later view updates run there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: CreditChangeEvent) {
        fetchOrder()
    }

    /**
     * Invoice changes refresh the order the same way as credit changes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: InvoiceEvent) {
        fetchOrder()
    }
}
