/*
 * Runs a payment flow inside a full-screen dialog fragment whose step pages are child fragments
 * stacked in one container. onViewCreated builds a CpPayPaymentManager with this fragment as its
 * listener and starts it with the fragment arguments plus the current login flag. Every progress,
 * error and action callback from the manager is forwarded unchanged to the
 * PaymentDialogController, which calls back into pushFragment, popFragmentTo, the dialog helpers
 * and trackCheckoutEvent. Back presses go first to the topmost child page, and otherwise back to
 * the manager. Queued pendingItems run once, in onDestroy.
 */
package com.zentevia.asiaplay.fragment.payment

import com.zentevia.asiaplay.utils.ScreenUtils
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcel
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewbinding.ViewBindings
import androidx.fragment.app.FragmentManager

import com.zentevia.asiaplay.R
import com.zentevia.asiaplay.accountflow.model.BackgroundConfig
import com.zentevia.asiaplay.activity.MainActivity
import com.zentevia.asiaplay.base.BaseFragment
import com.zentevia.asiaplay.base.OnFragmentBackPressedListener
import com.zentevia.asiaplay.base.SpringDialogFragment2
import com.zentevia.asiaplay.cloud.model3.GqlOrder
import com.zentevia.asiaplay.cloud.model3.GqlPaymentMethod
import com.zentevia.asiaplay.cloud.model3.GqlPricePlan
import com.zentevia.asiaplay.cloud.model3.GqlPurchaseType
import com.zentevia.asiaplay.cloud.model3.type.GqlOrderStatus
import com.zentevia.asiaplay.cloud.model3.type.GqlPricePlanPackageType
import com.zentevia.asiaplay.cloud.models.GenericProgramModel
import com.zentevia.asiaplay.commonlib.analytics.EventParams
import com.zentevia.asiaplay.commonlib.deeplink.DeeplinkGenerator
import com.zentevia.asiaplay.commonlib.util.PageLifeUtils
import com.zentevia.asiaplay.databinding.FragmentPaymentBaseBinding
import com.zentevia.asiaplay.dialog.CPProgressReminder
import com.zentevia.asiaplay.dialog.ProgressReminder
import com.zentevia.asiaplay.helper.ActivityGettable
import com.zentevia.asiaplay.payment.GpBillingLogManager
import com.zentevia.asiaplay.payment.PaymentManager
import com.zentevia.asiaplay.payment.cppay.CpPayPaymentManager
import com.zentevia.asiaplay.tool.FBTool
import com.zentevia.asiaplay.tool.LoginTool
import com.zentevia.asiaplay.tool.OnFragmentViewDestroyedListener
import unnamed.ActivityAlertDialogBuilder
import com.zentevia.asiaplay.view.SlidingRelativeLayout

import java.util.ArrayList
import java.util.LinkedHashMap
import java.util.Stack
import kotlin.reflect.KClass
import org.json.JSONObject

import unnamed.EventBundleBuilder
import unnamed.AnalyticsUtils
import unnamed.FragmentLifecycleListener
import com.zentevia.asiaplay.navigation.SignInNavigation
import unnamed.PlanTubeDialogClickListener
import unnamed.PaymentAlertDismissListener
import unnamed.DialogCallback
import unnamed.PaymentDialogController

/**
 * The payment dialog: CpPayPaymentManager drives the payment steps and reports to this fragment,
 * which hands each report to its PaymentDialogController (step pages, error dialogs, tracking).
 */
open class PaymentDialogFragment : SpringDialogFragment2(), OnFragmentViewDestroyedListener, ActivityGettable, OnFragmentBackPressedListener,
    PaymentManager.PaymentProcessListener, PaymentManager.PaymentInterceptActionListener {
    /**
     * Assigned in onCreateView only after all three required child views are found; reading it
     * earlier throws because it is lateinit.
     */
    lateinit var binding: FragmentPaymentBaseBinding

    /**
     * Assigned in onViewCreated, so getPaymentManager and handleBack need the view to have been
     * created first.
     */
    private lateinit var mPaymentManager: PaymentManager
    /**
     * Built with this fragment when the fragment is constructed, and receives every
     * PaymentProcessListener and intercept callback through the overrides below.
     */
    private val dialogController = PaymentDialogController(this)
    var playerActivity: FragmentActivity? = null
        private set
    /**
     * Mirrors, in push order, the pages added by pushFragment; its last element is the page hidden
     * by the next push, and popFragmentTo trims it after a back stack pop.
     */
    private val fragmentStack = Stack<Fragment>()

    var currentStep = -1

    /** Actions the order confirm page leaves for when the dialog goes (watch now, invite, pending intent). */
    val pendingItems = ArrayList<() -> Unit>()

    /**
     * Set only in onDestroy, not when the view is destroyed, and reported through
     * isFragmentViewDestroyed.
     */
    var viewDestroyed = false
        private set
    private var loadingDialog: ProgressReminder? = null
    //////////////////////////////////////////////////////////////////////////
    //  override methods
    //////////////////////////////////////////////////////////////////////////
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When the host activity or this fragment is already gone, the full-screen style and the
        // dismiss listener are both skipped.
        if (PageLifeUtils.isActivityDestroyed(activity) || PageLifeUtils.isFragmentDestroyed(this)) {
            return
        }
        ScreenUtils.setFullScreenDialogStyle(this)
        // attachPlayerActivity installs a fresh listener of the same type again.
        dismissListener = FragmentLifecycleListener(this)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Measures the parcel size of the saved state
        val parcel = Parcel.obtain()
        outState.writeToParcel(parcel, 0)
        parcel.dataSize()
        parcel.recycle()
    }

    override fun onStop() {
        super.onStop()
        GpBillingLogManager.logNonFatal("PaymentDialogFragment onStop")
    }

    override fun onDestroy() {
        GpBillingLogManager.logNonFatal("PaymentDialogFragment onDestroy")
        // The actions run before playerActivity is cleared, so they can still reach it; clearing
        // the list afterwards makes each action run once.
        pendingItems.forEach { it() }
        pendingItems.clear()
        playerActivity = null
        viewDestroyed = true
        super.onDestroy()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated with no parent, so the root is not attached here and its XML layout parameters
        // get no parent to resolve against.
        val view = inflater.inflate(R.layout.fragment_payment_base, null, false)
        // Holds the ID being looked up, advancing after each successful lookup, so the exception
        // below names the first view that is missing; for example, if fragment_container is absent
        // it still holds R.id.fragment_container.
        var missingId = R.id.bottom_navigation_bar
        val bottomNavigationBar = ViewBindings.findChildViewById<View>(view, R.id.bottom_navigation_bar)
        if (bottomNavigationBar != null) {
            missingId = R.id.fragment_container
            val fragmentContainer = ViewBindings.findChildViewById<FrameLayout>(view, R.id.fragment_container)
            if (fragmentContainer != null) {
                missingId = R.id.status_bar
                val statusBar = ViewBindings.findChildViewById<View>(view, R.id.status_bar)
                if (statusBar != null) {
                    // The root view must be a SlidingRelativeLayout, or this cast throws a
                    // ClassCastException.
                    binding = FragmentPaymentBaseBinding(view as SlidingRelativeLayout, bottomNavigationBar, fragmentContainer, statusBar)

                    // With no context, both spacers keep the visibility set in the layout.
                    context?.also { context ->
                        val isTDevice = ScreenUtils.isEdgeToEdgeEnforced(context)
                        // The status bar and bottom navigation bar spacers are shown only where the
                        // window is drawn edge to edge, and hidden everywhere else.
                        binding.statusBar.visibility = if (isTDevice) View.VISIBLE else View.GONE // T的狀態列
                        binding.bottomNavigationBar.visibility = if (isTDevice) View.VISIBLE else View.GONE
                    }
                    return binding.root
                }
            }
        }
        // getResourceName gives the full package:type/entry name of the missing ID for the
        // message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // When arguments exist the login flag below is written into that same Bundle, so it stays
        // in the fragment arguments; otherwise a throwaway Bundle is used.
        val bundle = arguments ?: Bundle()
        // A new manager is made each time the view is created, with the activity and this fragment
        // as its listener; the activity may be null here.
        mPaymentManager = CpPayPaymentManager(activity, this)

        bundle.putBoolean("payment_extra_user_login", LoginTool.isLogin)
        getPaymentManager().startPayment(bundle)

        // True only for a non-empty string: null stays null and "" becomes null through ifEmpty,
        // so both give false, while "p1" gives true.
        val isPricePlanId = bundle.getString("pricePlanId")?.let {
            it.ifEmpty { null }
        } != null

        if (isPricePlanId) {
            // When a specific plan is requested the container background is made transparent.
            binding.fragmentContainer.setBackgroundColor(requireContext().getColor(R.color.transparent_00000000))
        }

        activity?.also {
            // Spacer heights are bound only when edge to edge is enforced, matching the visibility
            // chosen in onCreateView.
            if (ScreenUtils.isEdgeToEdgeEnforced(it)) {
                bindSystemBarSpacers(it)
            }
        }

    }


    /**
     * Edge to edge, the spacers take the heights of the status bar and of the navigation bar.
     */
    private fun bindSystemBarSpacers(hostActivity: FragmentActivity) {
        ScreenUtils.bindStatusBarHeight(hostActivity, binding.statusBar)
        // Reassigning layoutParams, not just changing its height, makes the view request a new
        // layout with each reported height.
        ScreenUtils.observeNavigationBarHeight(hostActivity) { height ->
            binding.bottomNavigationBar.layoutParams = binding.bottomNavigationBar.layoutParams.apply { this.height = height }
        }
    }

    /**
     * Always returns true, so the host never handles back itself while this dialog is shown, even
     * when handleBack hands it to the manager.
     */
    override fun handleBackPressed(): Boolean {
        handleBack()
        return true
    }

    /**
     * 交給內部判斷是否要清空stack還是Finish整個Fragment
     */
    fun handleBack() {
        var isHandleBySubFragment = false
        val fragments = childFragmentManager.fragments
        // Only the last fragment in the child manager's list is asked; if it is not a back
        // listener, or returns false, the manager gets the back press.
        if (fragments.size > 0) {
            fragments[fragments.size - 1].also { lastFragment ->
                if (lastFragment is OnFragmentBackPressedListener) {
                    isHandleBySubFragment = lastFragment.handleBackPressed()
                }
            }
        }
        // CpPayPaymentManager.start resets the current step (PaymentContext.goBack).
        if (!isHandleBySubFragment) {
            getPaymentManager().start()
        }
    }

    //////////////////////////////////////////////////////////////////////////
    //  other methods
    //////////////////////////////////////////////////////////////////////////
    fun openPaymentPage(pricePlanId: String?, pricePlanPackageId: String?, inApp: Boolean, isForConsumablePurchase: Boolean, backgroundModel: GenericProgramModel?) {
        // The existing arguments are copied into the intent below, before the explicit extras.
        val bundle = arguments ?: Bundle()
        //deepLink way
        val queryMap = LinkedHashMap<String/*key*/, String/*value*/>()
        pricePlanId?.let {
            queryMap["pricePlanId"] = it
        }
        // inApp is always added, as the text "true" or "false".
        queryMap["inApp"] = "$inApp"
        val deepLinkUri = DeeplinkGenerator.buildUri(queryMap)
        val intent = Intent(Intent.ACTION_VIEW, deepLinkUri)

        //original param
        intent.putExtras(bundle)
        //new param
        pricePlanId?.let {
            // These extras are added after putExtras(bundle), so they replace any argument with
            // the same key.
            intent.putExtra("pricePlanId", it)
        }
        pricePlanPackageId?.let {
            // The package ID is stored under the programId key.
            intent.putExtra("programId", it)
        }
        intent.putExtra("inApp", inApp)
        intent.putExtra("isFromAllPlan", isForConsumablePurchase)


        // The intent is made explicit to MainActivity and handed to sign-in navigation, together
        // with a background built only when a program model is given.
        intent.setClass(requireContext(), MainActivity::class.java)
        val hostActivity = requireActivity()
        val backgroundConfig = if (backgroundModel != null) {
            BackgroundConfig.BackgroundConfigFactory.create(backgroundModel)
        } else {
            null
        }
        SignInNavigation.navigateToSignIn(hostActivity, intent, backgroundConfig = backgroundConfig)
    }

    /**
     * 吐出payment的Fragments
     */
    fun popFragmentTo(fragmentClass: Class<*>, inclusive: Boolean) {
        val lastFragmentList = fragmentStack
        if (PageLifeUtils.isActivityDestroyed(activity) || PageLifeUtils.isFragmentDestroyed(this)) {
            return
        }
        try {
            val toFragment =
                childFragmentManager.findFragmentByTag(fragmentClass.name)
            // popBackStackImmediate returns true only when something was popped, and only then is
            // fragmentStack trimmed to match.
            if (childFragmentManager.popBackStackImmediate(
                    fragmentClass.name,
                    if (inclusive) FragmentManager.POP_BACK_STACK_INCLUSIVE else 0
                )
            ) {
                if (lastFragmentList.size > 0) {
                    // Inclusive pops the target page too; otherwise the target stays on top.
                    if (inclusive) {
                        // Example: stack [A, B, C] with target B at index 1; inclusive pops 3 - 1
                        // = 2 entries, leaving [A], while the non-inclusive branch pops 3 - 1 - 1
                        // = 1, leaving [A, B].
                        repeat(lastFragmentList.size - lastFragmentList.indexOf(toFragment)) { lastFragmentList.pop() }
                    } else {
                        repeat(lastFragmentList.size - lastFragmentList.indexOf(toFragment) - 1) { lastFragmentList.pop() }
                    }
                }
            }
        } catch (e: java.lang.Exception) {
            // Any exception from the pop or the trimming is printed and not rethrown.
            e.printStackTrace()
        }
    }

    fun pushFragment(toFragment: BaseFragment) {
        if (PageLifeUtils.isActivityDestroyed(activity) || PageLifeUtils.isFragmentDestroyed(this)) {
            return
        }
        childFragmentManager.also { fm ->
            fm.beginTransaction().also { ft ->
                ft.add(R.id.fragment_container, toFragment, toFragment.javaClass.name)
                if (fragmentStack.size > 0) {
                    // The previous top page is hidden, not removed, so its state survives; popping
                    // this back stack entry reverses both the add and the hide.
                    ft.hide(fragmentStack.lastElement())
                }
                // commitAllowingStateLoss lets a push go through after state was saved; the commit
                // runs later, while fragmentStack below is updated at once.
                ft.addToBackStack(toFragment.javaClass.name).commitAllowingStateLoss()
            }
        }
        fragmentStack.add(toFragment)
    }

    override fun animationType() = SpringDialogFragment2.AnimationType.TRANSITION

    override fun onCloseRequested() {
        // A close request takes the same path as a back press.
        handleBack()
    }

    fun attachPlayerActivity(playerActivity: FragmentActivity) {
        // Cleared again in onDestroy.
        this.playerActivity = playerActivity
        // Installs a fresh dismiss listener, as onCreate does.
        dismissListener = FragmentLifecycleListener(this)

    }

    override fun isFragmentViewDestroyed(): Boolean {
        return viewDestroyed
    }

    fun getPaymentManager(): PaymentManager {
        return mPaymentManager
    }

    /**
     * Returns the application context of the host, or null while the fragment is not attached.
     */
    override fun getContext2(): Context? = activity?.applicationContext

    override fun getActivity2(): FragmentActivity? = activity

    /**
     * This and the overrides that follow pass each manager callback and its arguments unchanged to
     * dialogController.
     */
    override fun onStateChanged(state: Int, data: Bundle?) = dialogController.onStateChanged(state, data)

    override fun onStatesCompleted(stateList: List<KClass<*>>?, success: Boolean) = dialogController.onStatesCompleted(stateList, success)

    override fun onError(state: Int, data: Bundle?, errorCode: String?, errorMessage: String?, errorRes: JSONObject?) =
        dialogController.onError(state, data, errorCode, errorMessage, errorRes)

    override fun onDismiss() = dialogController.onDismiss()

    override fun onCancel() = dialogController.onCancel()

    override fun onAction(action: String?, extraData: Bundle?) = dialogController.onAction(action, extraData)

    fun trackCheckoutEvent(step: Int, results: Bundle?) {
        // No event is sent when results is null or step is 0.
        if (results == null || step == 0) {
            return
        }

        val userPaymentMethod =
            results.getParcelable<GqlPaymentMethod>("paymentMethod")
        var programId = results.getString("programId")
        var programTitle = results.getString("trackedProgramTitle")
        val programModel =
            results.getParcelable<GenericProgramModel>("programModel")

        val order = results.getParcelable<GqlOrder>("order")
        var eventKey = ""
        var checkoutStep: Int? = null
        var pricePlan: GqlPricePlan? = null
        val pricePlanLabels =
            results.getStringArrayList("pricePlanLabels")

        val pricePlanPackageType =
            results.getParcelable<GqlPricePlanPackageType>("pricePlanPackageType")
        var typeKey: String?
        var itemId: String?
        var itemVariant: String?
        var price: Float?
        var currency: String?

        when(step) {
            0 -> {
                val pricePlans =
                    results.getParcelableArrayList<GqlPricePlan>("pricePlanList")

                // Prioritize CONSUMABLE plan
                if (pricePlans != null) {
                    for (plan in pricePlans) {
                        if (!programId.isNullOrEmpty() && GqlPurchaseType.CONSUMABLE == plan.purchaseType) {
                            pricePlan = plan
                        }
                    }
                }
                // If not found, take the first plan not marked unavailable
                pricePlan = pricePlan ?: pricePlans?.firstOrNull { it.available != false }

                eventKey = if (pricePlanLabels?.contains("INTRO") == true) {
                    "planintro"
                } else {
                    "paymentplan"
                }
                checkoutStep = 1
            }
            1 -> {
                // Each later step reads the single chosen plan from the pricePlan key; step 1 maps
                // to checkout step 2 and step 2 to checkout step 3, while any other step sets no
                // checkout step.
                pricePlan = results.getParcelable("pricePlan")
                eventKey = "paymentmethod"
                checkoutStep = 2
            }
            2 -> {
                pricePlan = results.getParcelable("pricePlan")

                eventKey = "paymentdetail"
                checkoutStep = 3
            }
            else -> {
                pricePlan = results.getParcelable("pricePlan")
                eventKey = ""
                checkoutStep = null
            }
        }


        // Item fields come from the plan when there is one and are all null otherwise; an order,
        // read below, replaces them.
        if (pricePlan != null) {
            typeKey = pricePlan.id
            itemVariant = pricePlan.title?.title ?: ""
            itemId = pricePlan.purchaseType?.name
            price = pricePlan.descriptions?.calculatedPrice?.price
            currency = pricePlan.descriptions?.calculatedPrice?.currency?.name
        } else {
            typeKey = null
            itemId = null
            itemVariant = null
            price = null
            currency = null
        }
        var itemCategory: String? = pricePlanPackageType?.name
        var orderValue: Float? = null
        var orderCurrency: String? = null
        var itemTransactionId: String? = null
        var transactionId: String? = null
        var transactionSuccess: Boolean? = null
        if (programModel != null) {
            // A program model in the results replaces the programId and tracked title read from
            // the bundle.
            programId = programModel.id
            programTitle = AnalyticsUtils.getProgramTitle(programModel)
        }
        if (order != null) {
            // Success is true only when the order status is ACTIVE; any other status gives false.
            transactionSuccess = order.status == GqlOrderStatus.ACTIVE
            transactionId = order.id?:""
            orderValue = order.calculatedPrice
            orderCurrency = order.currency?.name
            itemId = order.pricePlan?.purchaseType?.name
            typeKey = order.pricePlan?.id
            itemVariant = order.pricePlan?.title?.title?:""
            itemCategory = order.pricePlan?.planType?.name
            price = order.calculatedPrice
            currency = order.currency?.name
            // With no payment method in the results this stays as the method code plus "_null",
            // for example "X_null" for method code "X".
            itemTransactionId = "${order.methodCode}_null"
        }
        // A payment method in the results replaces that value with its ID and code, for example
        // "7_card" for ID "7" and code "card".
        userPaymentMethod?.let { itemTransactionId = "${it.id}_${it.code}" }
        // Step 3 sends a purchase event with the order value and currency; the Facebook purchase
        // event is sent only when the order was ACTIVE.
        if (step == 3) {
            val builder = EventBundleBuilder()
            // The success flag is written only when an order was present, as 1 or 0.
            if (transactionSuccess != null) {
                builder.bundle.putInt(EventParams.Success.KEY, if (transactionSuccess) 1 else 0)
            }
            builder.bundle.putString("order_id", transactionId)
            builder.bundle.putString(EventParams.KEY_TRANSACTION_ID, transactionId)
            builder.setItemCategory(itemCategory)
            builder.setItemName(itemVariant)
            builder.setItemId(typeKey)
            builder.setItemVariant(itemId)
            builder.setClickId(programId)
            builder.setClickName(programTitle)
            builder.setPrice(orderValue)
            builder.setCurrency(orderCurrency)
            builder.bundle.putString("payment_channel_code", itemTransactionId)
            // This second put of KEY_TRANSACTION_ID replaces the one above, so the key holds the
            // order ID as given, or null when there is no order.
            builder.bundle.putString(EventParams.KEY_TRANSACTION_ID, order?.id)
            // The value key is set only when the order has a calculated price.
            order?.calculatedPrice?.toDouble()?.let {
                builder.bundle.putDouble(EventParams.KEY_VALUE, it)
            }
            builder.sendEvent(context, "ecommerce_purchase")
            if (transactionSuccess == true) {
                FBTool.publishFacebookPurchaseEvent(
                    context,
                    itemId,
                    typeKey,
                    itemVariant,
                    orderCurrency,
                    orderValue,
                    transactionId
                )
            }
        } else if (step == 0 || step == 1 || step == 2) {
            // to checkout progress
            val builder = EventBundleBuilder()
            checkoutStep?.let {
                builder.bundle.putInt("checkout_step", it)
            }
            builder.bundle.putString("checkout_option", eventKey)
            builder.setItemCategory(itemCategory)
            builder.setItemName(itemVariant)
            builder.setItemId(typeKey)
            builder.setItemVariant(itemId)
            builder.setClickId(programId)
            builder.setClickName(programTitle)
            builder.setPrice(price)
            builder.setCurrency(currency)
            // The payment channel code is attached only at step 2.
            if (step == 2) {
                builder.bundle.putString("payment_channel_code", itemTransactionId)
            }
            builder.sendEvent(context, "checkout_progress")
        }
    }

    fun showErrorDialog(results: Bundle?) {
        // Without a context every string is empty, and showAlertDialog returns without showing
        // anything because the body is empty.
        val title: String = context?.getString(R.string.payment_oops) ?: ""
        val body: String = context?.getString(R.string.payment_general_error) ?: ""
        val positiveBtn = context?.getString(R.string.word_button_ok) ?: ""
        showAlertDialog(
            title, body,
            positiveBtn,
            null,
            results, null, true
        )
    }

    //DEF button 狀態顏色變化與否
    fun showAlertDialog(
            title: String?,
            body: String,
            positiveBtn: String?,
            neutralBtn: String?,
            param: Bundle?,
            dialogCallback: DialogCallback?,
            isBtnDEF: Boolean
    ) {
        // Only a destroyed activity stops the dialog; the state of this fragment is not checked
        // here.
        if (PageLifeUtils.isActivityDestroyed(activity)) {
            return
        }

        // An empty body shows nothing, whatever the title and buttons are.
        if (body.isEmpty()) {
            return
        }

        val builder = ActivityAlertDialogBuilder(requireActivity()).also { builder ->
            if (!TextUtils.isEmpty(title)) {
                builder.setTitle(title)
            }
            builder.setMessage(body)
            if (!TextUtils.isEmpty(positiveBtn)) {
                // The positive and neutral buttons each get their own click listener, built from
                // the same param and callback.
                builder.setPositiveButton(positiveBtn, PlanTubeDialogClickListener(param, this, dialogCallback))
            }
            if (!TextUtils.isEmpty(neutralBtn)) {
                builder.setNeutralButton(neutralBtn, PlanTubeDialogClickListener(param, this, dialogCallback))
            }
            // The flag only decides whether the payment dismiss listener is installed.
            if (isBtnDEF) {
                builder.setOnDismissListener(PaymentAlertDismissListener())
            }
        }
        builder.show()
    }


    fun dismissLoading() {
        // Dismisses only when a dialog exists and reports itself available; a null dialog is
        // skipped.
        if (loadingDialog?.isAvailable() == true) {
            loadingDialog?.dismiss()
        }
    }

    fun showLoading() {
        if (PageLifeUtils.isActivityDestroyed(activity)) {
            return
        }
        // Any dialog already shown is dismissed first, so only the newest one is kept in
        // loadingDialog.
        dismissLoading()

        if (activity != null) {
            loadingDialog = CPProgressReminder.createAndShow(requireActivity(), false, 15000)
        }
    }
}
