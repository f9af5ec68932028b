/*
 * Shows one package of plan tubes inside the payment dialog and reports it to analytics. onCreate
 * reads the package, program id, tracked title and labels from the arguments. onViewCreated then
 * builds the navigation bar, may warn that no plan is available, sets a regional background,
 * renders the cards through TubePackageRenderer and sends a VIEW_CART event for the paid plans.
 * Four callbacks passed to the renderer send a plan pick to the parent dialog's payment manager, a
 * terms link to a pushed detail page, an info icon to an alert and the sign-up row to sign-in. A
 * clock timer tied to the view lifecycle forwards each tick to every plan card kept in
 * countdownItems.
 */
package com.zentevia.asiaplay.fragment.payment.plancard2025

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import com.zentevia.asiaplay.R
import com.zentevia.asiaplay.activity.MainActivity
import com.zentevia.asiaplay.analytics.AnalyticsTrackManager
import com.zentevia.asiaplay.base.BaseFragment
import com.zentevia.asiaplay.cloud.model3.GqlPricePlanDetail
import com.zentevia.asiaplay.cloud.model3.GqlPricePlanTubePackage
import com.zentevia.asiaplay.cloud.model3.type.GqlPricePlanPackageType
import com.zentevia.asiaplay.commonlib.analytics.Event
import com.zentevia.asiaplay.commonlib.analytics.EventParams
import com.zentevia.asiaplay.commonlib.util.PageLifeUtils
import com.zentevia.asiaplay.commonlib.util.timer.CoroutineClockTimer
import com.zentevia.asiaplay.databinding.FragmentPaymentPlanTubePackageBinding
import com.zentevia.asiaplay.fragment.payment.PaymentDialogFragment
import com.zentevia.asiaplay.payment.model.plan.plancard2025.ClockTickReceiver
import com.zentevia.asiaplay.payment.model.plan.plancard2025.TermAndConditionSelectData
import com.zentevia.asiaplay.payment.model.plan.plancard2025.TubePackageRenderer
import com.zentevia.asiaplay.region.RegionSku
import com.zentevia.asiaplay.tool.FBTool
import com.zentevia.asiaplay.navigation.SignInNavigation
import unnamed.BundleSource
import unnamed.DialogCallback
import unnamed.EventBundleBuilder
import unnamed.PaymentPlanTubeCard
import unnamed.PlanTubePackageClickListener

class PaymentPlanTubePackageFragment : BaseFragment(), BundleSource {
    private lateinit var binding: FragmentPaymentPlanTubePackageBinding
    /**
     * The Int argument from the renderer is ignored, and only the plan id and package type go on
     * to showPricePlanDetail.
     */
    private val onPlanSelectListener: (GqlPricePlanDetail, Int, GqlPricePlanPackageType?) -> Unit =
        { plan, _, packageType -> showPricePlanDetail(plan.id, packageType) }
    private val onCheckoutListener: (TermAndConditionSelectData) -> Unit = ::showTermAndConditionDetail
    private val onSignUpListener: (String) -> Unit = ::showHint
    private val onBulletListener: () -> Unit = ::openSignIn
    /**
     * Filled from the arguments in onCreate, and each stays null when the arguments or the key are
     * missing.
     */
    private var tubePackage: GqlPricePlanTubePackage? = null
    private var programId: String? = null
    private var trackedProgramTitle: String? = null
    private var pricePlanLabels: ArrayList<String>? = null
    /**
     * Created in onViewCreated on the view lifecycle's scope, so its coroutine ends with the view
     * rather than with the fragment.
     */
    private var clockTimer: CoroutineClockTimer? = null
    private var countdownItems: ArrayList<ClockTickReceiver>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // From Android 13 on, the typed getParcelable overload is used, and older versions use the
        // untyped call with a cast.
        tubePackage = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getParcelable("pricePlanTubePackage", GqlPricePlanTubePackage::class.java)
        } else {
            arguments?.getParcelable("pricePlanTubePackage") as GqlPricePlanTubePackage?
        }
        programId = arguments?.getString("programId")
        trackedProgramTitle = arguments?.getString("trackedProgramTitle")
        pricePlanLabels = arguments?.getStringArrayList("pricePlanLabels")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding throws, naming the view, when the layout lacks one of the views it binds.
        binding = FragmentPaymentPlanTubePackageBinding.inflate(inflater, null, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The whole setup runs only while both this page and its parent are alive, but the clock
        // timer further down is created either way.
        if (!PageLifeUtils.isFragmentDestroyed(parentFragment)
            && !PageLifeUtils.isFragmentDestroyed(this@PaymentPlanTubePackageFragment)
        ) {
            binding.navigationBar.let { header ->
                header.root.setBackgroundResource(R.color.navigation_bar_background_gray)
                header.navTitle.text = resources.getString(R.string.payment_all_plans)
                header.navBack.setOnClickListener(PlanTubePackageClickListener(this))
            }
            if (!PageLifeUtils.isFragmentDestroyed(parentFragment)
                && !PageLifeUtils.isFragmentDestroyed(this@PaymentPlanTubePackageFragment)
            ) {
                // Missing arguments or a missing key read as false, so the warning shows only when
                // the flag is set explicitly.
                val isNoAvailablePlan = arguments?.getBoolean("isNoAvailablePlan") ?: false
                if (isNoAvailablePlan) {
                    // Tell the user that no plan can be bought right now
                    val paymentDialogFragment = parentFragment as PaymentDialogFragment
                    val dialogCallback = DialogCallback(this)
                    if (!PageLifeUtils.isActivityDestroyed(paymentDialogFragment.activity)) {
                        // Each text falls back to an empty string when the parent has no context.
                        val title = paymentDialogFragment.context?.getString(R.string.payment_no_plans) ?: ""
                        val message = paymentDialogFragment.context?.getString(R.string.payment_check_plan) ?: ""
                        val buttonText = paymentDialogFragment.context?.getString(R.string.payment_back) ?: ""
                        paymentDialogFragment.showAlertDialog(
                            null, title, message, buttonText, null, dialogCallback, false
                        )
                    }
                }
            }
            val bindPricePlanTubePackage = tubePackage
            if (!PageLifeUtils.isFragmentDestroyed(parentFragment)
                && !PageLifeUtils.isFragmentDestroyed(this@PaymentPlanTubePackageFragment)
            ) {
                // The shared counter is reset on every view creation, before any card is built.
                PaymentPlanTubeCard.purchaseCounter.set(0)

                // Only the "ID" and "TW" territories get a poster background, and any other code
                // clears the image.
                val posterResId = when (RegionSku.getTerritoryCode()) {
                    "ID" -> R.drawable.plan_card_2025_bg_posters_id
                    "TW" -> R.drawable.plan_card_2025_bg_posters_tw
                    else -> null
                }
                if (posterResId != null) {
                    binding.imgBg.setImageResource(posterResId)
                } else {
                    binding.imgBg.setImageDrawable(null)
                }

                // A null package yields no renderer, and the card, header and message setup is
                // skipped entirely.
                val planPackageViewModel =
                    bindPricePlanTubePackage?.let {
                        TubePackageRenderer(
                            it,
                            onPlanSelectListener,
                            onCheckoutListener,
                            onSignUpListener,
                            onBulletListener
                        )
                    }

                if (planPackageViewModel != null) {
                    // The tubes with their plan cards, the sign-up row, the header and the package
                    // message (inline and snapped to the top while scrolling).
                    planPackageViewModel.createPackageView(requireContext(), this, binding, binding.tubePackageContainer)
                    // Every plan card of every tube, which the clock ticks drive. It stays null
                    // when there is no package, so ticks then do nothing.
                    countdownItems = ArrayList<ClockTickReceiver>().apply {
                        planPackageViewModel.infoRenderers.forEach { tubeItem ->
                            addAll(tubeItem.detailRenderers)
                        }
                    }
                }

                // Local copies let the null checks below smart-cast values that are mutable
                // properties.
                val mContext = context
                val pricePlanLabels = pricePlanLabels
                val programId = programId
                val trackedProgramTitle = trackedProgramTitle
                if (mContext != null) {
                    val tubeItems = planPackageViewModel?.infoRenderers
                    val clickBehaviour =
                        if (pricePlanLabels != null && pricePlanLabels.contains("INTRO")) "planintro" else "paymentplan"
                    val productSummary: MutableList<Bundle> = ArrayList()
                    // The event carries a single currency, taken from the first plan of the first
                    // tube that has any plans, and it is null when there are no plans at all.
                    val currency = tubeItems?.firstOrNull { item ->
                        item.detailRenderers.isNotEmpty()
                    }?.detailRenderers?.firstOrNull()?.planDetail?.calculatedPrice?.currency?.name
                    // FREE plans are left out, and each remaining plan's detailCount becomes its
                    // item index.
                    tubeItems?.forEach { plan ->
                        plan.detailRenderers.filter { tubePlanItem ->
                            GqlPricePlanPackageType.FREE != tubePlanItem.packageType
                        }.forEach { tubePlanItem ->
                            productSummary.add(
                                createProductSummary(
                                    tubePlanItem.planDetail,
                                    tubePlanItem.detailCount,
                                    tubePlanItem.packageType
                                )
                            )
                        }
                    }
                    // When the package is null or holds only FREE plans, neither the VIEW_CART
                    // event nor the Facebook checkout is sent.
                    if (productSummary.size > 0) {
                        EventBundleBuilder().apply {
                            bundle.putInt("checkout_step", 1)
                            bundle.putString("checkout_option", clickBehaviour)
                            bundle.putParcelableArray(
                                EventParams.KEY_ITEMS,
                                productSummary.toTypedArray<Bundle>()
                            )
                            setClickId(programId)
                            setClickName(trackedProgramTitle)
                            setCurrency(currency)
                            sendEvent(mContext, Event.VIEW_CART)
                        }
                        FBTool.trackFacebookInitiateCheckOut(mContext)
                    }
                }
            }
        }

        // Created even when the setup above was skipped; countdownItems then stays null and the
        // ticks do nothing.
        clockTimer = CoroutineClockTimer(viewLifecycleOwner.lifecycleScope, ::onAcceptClockTick)

        // Queued on the view's message queue, so the timer starts after the current setup pass,
        // and the field is read only when the posted block runs.
        view.post { clockTimer?.start() }
    }

    private fun onAcceptClockTick(time: Long) {
        // Ticks that arrive after this page is destroyed are dropped before they reach the cards.
        if (PageLifeUtils.isFragmentDestroyed(this@PaymentPlanTubePackageFragment)) {
            return
        }
        countdownItems?.forEach { tubeItem ->
            tubeItem.onTick(time)
        }
    }

    fun showPricePlanDetail(
        pricePlanId: String?,
        pricePlanPackageType: GqlPricePlanPackageType?
    ) {
        // When either fragment is gone, the method returns before the loading indicator is shown,
        // so no request is made.
        if (PageLifeUtils.isFragmentDestroyed(parentFragment)
            || PageLifeUtils.isFragmentDestroyed(this@PaymentPlanTubePackageFragment)
        ) return
        // The loading indicator is shown first, and then this bundle is handed to the parent's
        // payment manager.
        val bundle = Bundle().apply {
            putString("pricePlanId", pricePlanId)
            putParcelable("pricePlanPackageType", pricePlanPackageType)
        }
        (parentFragment as PaymentDialogFragment).showLoading()
        (parentFragment as PaymentDialogFragment).getPaymentManager().handleExtras(bundle)
    }

    /**
     * A plan tube's "more details" link: the tube's terms open on a page of their own in the
     * payment dialog, and the click is tracked. Nothing happens once the activity or this page is
     * gone.
     */
    private fun showTermAndConditionDetail(data: TermAndConditionSelectData) {
        if (PageLifeUtils.isActivityDestroyed(activity)) return
        if (PageLifeUtils.isFragmentDestroyed(this@PaymentPlanTubePackageFragment)) return
        val detail = PlanTubeTermAndConditionDetailFragment()
        detail.arguments = Bundle().apply {
            putString("termAndConditionTitle", data.termAndConditionDetailTitle)
            // The terms list is wrapped in an ArrayList because putStringArrayList accepts only
            // that type.
            putStringArrayList("termsAndConditions", ArrayList(data.termAndConditionDetail))
            putString("planTubeStyle", data.pricePlanTubeStyle)
        }
        (parentFragment as PaymentDialogFragment).pushFragment(detail)
        context?.also {
            EventBundleBuilder().apply {
                // The category is null when the tube has no package type.
                setItemCategory(data.pricePlanPackageType?.name)
            }.sendEvent(it, "PaymentPlanDetailClick")
        }
    }

    /**
     * A plan's info icon: its hint is shown in an alert with an OK button.
     */
    private fun showHint(message: String) {
        if (PageLifeUtils.isActivityDestroyed(activity)) return
        if (PageLifeUtils.isFragmentDestroyed(this@PaymentPlanTubePackageFragment)) return
        // Shadows the property with a non-null reference for the dialog builder.
        val activity = activity ?: return
        AlertDialog.Builder(activity)
            .setMessage(message)
            .setPositiveButton(R.string.word_button_ok) { dialog, _ -> dialog.dismiss() }
            .show()
    }

    /**
     * The sign-up row of a signed-out user opens the sign-in.
     */
    private fun openSignIn() {
        // A null activity ends the call before the destroyed check runs.
        val activity = activity ?: return
        if (PageLifeUtils.isActivityDestroyed(activity)) return
        SignInNavigation.navigateToSignIn(activity, Intent(activity, MainActivity::class.java), SignInNavigation.SignInPurpose.LOGIN, null, null)
    }

    /**
     * One paid plan as an analytics item of the VIEW_CART event.
     */
    private fun createProductSummary(detail: GqlPricePlanDetail?, index: Int, packageType: GqlPricePlanPackageType?) = Bundle().apply {
        // With a null detail, the id, name, variant and currency are put as null values.
        putString(EventParams.KEY_ITEM_ID, detail?.id)
        putString(EventParams.KEY_ITEM_NAME, detail?.title)
        putString(EventParams.KEY_ITEM_VARIANT, detail?.purchaseType?.name)
        putString(EventParams.KEY_ITEM_CATEGORY, packageType?.name)
        // detailCount is stored as a Long under "index".
        putLong("index", index.toLong())
        // The price is converted to a Double and is left out entirely when the plan has no
        // calculated price.
        detail?.calculatedPrice?.price?.let { putDouble(EventParams.KEY_PRICE, it.toDouble()) }
        putString(EventParams.KEY_CURRENCY, detail?.calculatedPrice?.currency?.name)
    }

    override fun getScreenParams(): Bundle {
        return Bundle().apply {
            // Uses the same "PlanIntroPage" name as getScreenName and onResume.
            putString(EventParams.KEY_CONTENT_GROUP, "PlanIntroPage")
        }
    }

    override fun getScreenName(): String {
        return "PlanIntroPage"
    }

    override fun onResume() {
        super.onResume()
        activity?.let {
            // A screen view is tracked on every resume, with the content group from
            // getScreenParams.
            AnalyticsTrackManager.getInstance().trackScreenView(it, "PlanIntroPage", getScreenParams())
        }
    }
}
