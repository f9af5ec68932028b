package com.zentevia.asiaplay.fragment.payment.plancard2025

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.children
import com.bumptech.glide.Glide
import com.zentevia.asiaplay.R
import com.zentevia.asiaplay.base.BaseFragment
import com.zentevia.asiaplay.cloud.model3.GqlPricePlanTubePackage
import com.zentevia.asiaplay.cloud.model3.type.GqlPricePlanPackageType
import com.zentevia.asiaplay.commonlib.analytics.Event
import com.zentevia.asiaplay.commonlib.analytics.EventParams
import com.zentevia.asiaplay.commonlib.util.PageLifeUtils
import com.zentevia.asiaplay.commonlib.util.timer.CoroutineClockTimer
import com.zentevia.asiaplay.fragment.payment.PaymentDialogFragment
import com.zentevia.asiaplay.tool.FBTool
import com.zentevia.asiaplay.view.SlidingConstraintLayout
import com.zentevia.asiaplay.widget.TargetBackgroundShadowView
import unnamed.AppSettings
import unnamed.BulletListener
import unnamed.BundleParcelables
import unnamed.BundleSource
import unnamed.ClickListener
import unnamed.DeferredActionRunnable
import unnamed.DialogActionHandler2
import unnamed.EventBundleBuilder
import unnamed.FragmentActionHandler2
import unnamed.FragmentPaymentPlanTubePackageBinding
import unnamed.FragmentScopes
import unnamed.HeaderGeneralBinding
import unnamed.ImageDecodeOptions
import unnamed.ItemBinding3
import unnamed.MultiModeProvider
import unnamed.NavigationBarBinding
import unnamed.NoAvailablePlanDialogCallback
import unnamed.PaymentPlanTubeCard
import unnamed.PlanPackageItem
import unnamed.PlanSelectListener
import unnamed.PlanTubePackageClickListener
import unnamed.PricePlanPackageViewModel
import unnamed.ScreenTracker
import unnamed.ScrollShadowListener
import unnamed.TextClickListener
import unnamed.ViewBindingUtils

/**
 * Lists the tubes of one price-plan package inside a PaymentDialogFragment, with an optional
 * program poster header, a message banner, per-item countdowns and checkout tracking.
 */
class PaymentPlanTubePackageFragment : BaseFragment(), BundleSource {
    private lateinit var binding: FragmentPaymentPlanTubePackageBinding
    private val onPlanSelectListener = PlanSelectListener(this)
    private val onCheckoutListener = FragmentActionHandler2(2, this)
    private val onSignUpListener = DialogActionHandler2(1, this)
    private val onBulletListener = BulletListener(this)
    private var tubePackage: GqlPricePlanTubePackage? = null
    private var programId: String? = null
    private var trackedProgramTitle: String? = null
    private var pricePlanLabels: ArrayList<String>? = null
    private var clockTimer: CoroutineClockTimer? = null
    private var countdownItems: ArrayList<PlanPackageItem>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Android 13 and later use the typed parcelable lookup, older versions the untyped getter.
        // Either gives null when arguments or the key are absent.
        tubePackage = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.let { BundleParcelables.getPricePlanTubePackage(it) } as GqlPricePlanTubePackage?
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
        // Each required view below is looked up by ID and throws with the resource name when it is
        // absent. Some lookups only assert the view is present and keep no reference.
        val view = inflater.inflate(R.layout.fragment_payment_plan_tube_package, null, false)
        val leanBackPlanPackageMessage =
            ViewBindingUtils.findChildViewById(view, R.id.floatingPlanPackageMessage) as AppCompatTextView?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(R.id.floatingPlanPackageMessage)
                )
        ViewBindingUtils.findChildViewById(view, R.id.header)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.header)
            )
        val headerGeneralView = ViewBindingUtils.findChildViewById(view, R.id.headerGeneral)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.headerGeneral)
            )
        val headerGeneral = headerGeneralView.let { header ->
            val bulletContainer =
                ViewBindingUtils.findChildViewById(header, R.id.bulletContainer) as LinearLayoutCompat?
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + header.resources.getResourceName(R.id.bulletContainer)
                    )
            val subtitle = ViewBindingUtils.findChildViewById(header, R.id.textPlanSubTitle) as AppCompatTextView?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + header.resources.getResourceName(R.id.textPlanSubTitle)
                )
            val title = ViewBindingUtils.findChildViewById(header, R.id.textPlanTitle) as AppCompatTextView?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + header.resources.getResourceName(R.id.textPlanTitle)
                )
            HeaderGeneralBinding(header as ConstraintLayout, bulletContainer, subtitle, title)
        }
        val headerWithPosterView = ViewBindingUtils.findChildViewById(view, R.id.headerWithPoster)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.headerWithPoster)
            )
        val headerWithPoster = headerWithPosterView.let { header ->
            val imageView = ViewBindingUtils.findChildViewById(header, R.id.imgHeaderPoster) as AppCompatImageView?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + header.resources.getResourceName(R.id.imgHeaderPoster)
                )
            // Lookups here are scoped to the poster header subtree, so textPlanTitle resolves to
            // this header's view, not the one inside headerGeneral.
            val subtitleView = ViewBindingUtils.findChildViewById(header, R.id.textPlanTitle) as AppCompatTextView?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + header.resources.getResourceName(R.id.textPlanTitle)
                )
            val titleView = ViewBindingUtils.findChildViewById(header, R.id.textProgramTitle) as AppCompatTextView?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + header.resources.getResourceName(R.id.textProgramTitle)
                )
            ViewBindingUtils.findChildViewById(header, R.id.titleContainer)
            ItemBinding3(header as ConstraintLayout, imageView, subtitleView, titleView)
        }
        val imgBg = ViewBindingUtils.findChildViewById(view, R.id.imgBg) as AppCompatImageView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.imgBg)
            )
        val navigationBarView = ViewBindingUtils.findChildViewById(view, R.id.navigationBar)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.navigationBar)
            )
        val navigationBar = NavigationBarBinding.bind(navigationBarView)
        ViewBindingUtils.findChildViewById(view, R.id.scrollContent)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.scrollContent)
            )
        val scrollViewPlanTubePackage =
            ViewBindingUtils.findChildViewById(view, R.id.scrollViewPlanTubePackage) as ScrollView?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(R.id.scrollViewPlanTubePackage)
                )
        val snappedBarShadow =
            ViewBindingUtils.findChildViewById(view, R.id.snappedBarShadow) as TargetBackgroundShadowView?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(R.id.snappedBarShadow)
                )
        val textPlanPackageMessage =
            ViewBindingUtils.findChildViewById(view, R.id.textPlanPackageMessage) as AppCompatTextView?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(R.id.textPlanPackageMessage)
                )
        val tubePackageContainer =
            ViewBindingUtils.findChildViewById(view, R.id.tubePackageContainer) as LinearLayoutCompat?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(R.id.tubePackageContainer)
                )
        ViewBindingUtils.findChildViewById(view, R.id.viewLightBarTop)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.viewLightBarTop)
            )
        binding = FragmentPaymentPlanTubePackageBinding(
            view as SlidingConstraintLayout,
            leanBackPlanPackageMessage,
            headerGeneral,
            headerWithPoster,
            imgBg,
            navigationBar,
            scrollViewPlanTubePackage,
            snappedBarShadow,
            textPlanPackageMessage,
            tubePackageContainer
        )
        return binding.root
    }

    /**
     * Back presses are not consumed here.
     */
    override fun shouldInterceptBack(): Boolean = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Setup runs only while both this fragment and its parent are alive. The same check is
        // repeated before each later step.
        if (!PageLifeUtils.isFragmentDestroyed(parentFragment)
            && !PageLifeUtils.isFragmentDestroyed(this@PaymentPlanTubePackageFragment)
        ) {
            binding.navigationBar.let { header ->
                header.root.setBackgroundResource(R.color.navigation_bar_background_gray)
                header.title.text = resources.getString(R.string.payment_all_plans)
                header.backButton.setOnClickListener(PlanTubePackageClickListener(this))
            }
            if (!PageLifeUtils.isFragmentDestroyed(parentFragment)
                && !PageLifeUtils.isFragmentDestroyed(this@PaymentPlanTubePackageFragment)
            ) {
                // A missing key or missing arguments both read as false.
                val isNoAvailablePlan = arguments?.getBoolean("isNoAvailablePlan") ?: false
                if (isNoAvailablePlan) {
                    // Tell the user that no plan can be bought right now
                    val paymentDialogFragment = parentFragment as PaymentDialogFragment
                    val dialogCallback = NoAvailablePlanDialogCallback(this)
                    if (!PageLifeUtils.isActivityDestroyed(paymentDialogFragment.activity)) {
                        // An empty string stands in for any text whose context is no longer
                        // available.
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
                // Reset before the tube cards are created below, so the count starts from zero
                // each time this view is built.
                PaymentPlanTubeCard.purchaseCounter.set(0)

                // Only ID and TW have a background poster. Any other country clears the image so
                // no drawable from an earlier state stays visible.
                val posterResId = when (AppSettings.countryCode) {
                    "ID" -> R.drawable.plan_card_2025_bg_posters_id
                    "TW" -> R.drawable.plan_card_2025_bg_posters_tw
                    else -> null
                }
                if (posterResId != null) {
                    binding.imgBg.setImageResource(posterResId)
                } else {
                    binding.imgBg.setImageDrawable(null)
                }

                // A null package yields no view model, and the card, header and message setup
                // below is skipped entirely.
                val planPackageViewModel =
                    bindPricePlanTubePackage?.let {
                        PricePlanPackageViewModel(
                            it,
                            onPlanSelectListener,
                            onCheckoutListener,
                            onSignUpListener,
                            onBulletListener
                        )
                    }

                if (planPackageViewModel != null) {
                    val pricePlanTubePackage = planPackageViewModel.pricePlanTubePackage
                    val tubeItems = planPackageViewModel.tubeItems
                    val context = requireContext()
                    val textPlanPackageMessage = binding.textPlanPackageMessage
                    val headerWithPoster = binding.headerWithPoster
                    val headerGeneral = binding.headerGeneral
                    val tubePackageContainer = binding.tubePackageContainer
                    // Tube cards are added first, and the sign-up item is appended after them at
                    // the end of the container.
                    tubeItems.forEach { plan ->
                        plan.createView(context, tubePackageContainer, this@PaymentPlanTubePackageFragment)
                    }
                    planPackageViewModel.signUpItem?.let { signUpItem ->
                        val signUpInfo = signUpItem.args
                        // Inflated against the container to get matching layout params but not
                        // attached, because it is added explicitly on the next line.
                        LayoutInflater.from(context).inflate(
                            R.layout.item_payment_plan_tube_sign_up, tubePackageContainer,
                            false
                        ).let {
                            tubePackageContainer.addView(it)
                            val btnAction = ViewBindingUtils.findChildViewById(it, R.id.btnAction) as AppCompatTextView?
                                ?: throw NullPointerException(
                                    "Missing required view with ID: " + it.resources.getResourceName(R.id.btnAction)
                                )
                            val textSubTitle =
                                ViewBindingUtils.findChildViewById(it, R.id.textSubTitle) as AppCompatTextView?
                                    ?: throw NullPointerException(
                                        "Missing required view with ID: " + it.resources.getResourceName(R.id.textSubTitle)
                                    )
                            val textTitle = ViewBindingUtils.findChildViewById(it, R.id.textTitle) as AppCompatTextView?
                                ?: throw NullPointerException(
                                    "Missing required view with ID: " + it.resources.getResourceName(R.id.textTitle)
                                )
                            textTitle.text = signUpInfo.title
                            textSubTitle.text = signUpInfo.subTitle
                            btnAction.text = signUpInfo.buttonWording
                            btnAction.setOnClickListener(TextClickListener(btnAction, signUpItem))
                        }
                    }
                    val program = pricePlanTubePackage.programSummary
                    // Exactly one header is shown. The poster header is used when the package is
                    // tied to a program, otherwise the general header.
                    if (program != null) {
                        headerGeneral.root.visibility = View.GONE
                        headerWithPoster.root.visibility = View.VISIBLE
                        val imgHeaderPoster = headerWithPoster.imageView
                        imgHeaderPoster.visibility = View.VISIBLE
                        val posterUrl = program.posters?.large?.photoUrl
                        // With no poster URL nothing is loaded, but the image view is still made
                        // visible.
                        if (!posterUrl.isNullOrEmpty()) {
                            Glide.with(context).load(posterUrl).i().b()
                                .set(ImageDecodeOptions.DISABLE_ANIMATION, true)
                                .into(imgHeaderPoster)
                        }
                        val planTitle = pricePlanTubePackage.title
                        headerWithPoster.subtitleView.run {
                            if (!planTitle.isNullOrEmpty()) {
                                visibility = View.VISIBLE
                                text = planTitle
                            } else visibility = View.GONE
                        }
                        val programTitle = program.title?.local
                        headerWithPoster.titleView.run {
                            if (!programTitle.isNullOrEmpty()) {
                                visibility = View.VISIBLE
                                text = programTitle
                            } else visibility = View.GONE
                        }
                    } else {
                        headerWithPoster.root.visibility = View.GONE
                        headerGeneral.root.visibility = View.VISIBLE
                        val planTitle = pricePlanTubePackage.title
                        headerGeneral.title.run {
                            if (!planTitle.isNullOrEmpty()) {
                                visibility = View.VISIBLE
                                text = planTitle
                            } else visibility = View.GONE
                        }
                        val planSubTitle = pricePlanTubePackage.subTitle
                        headerGeneral.subtitle.run {
                            if (!planSubTitle.isNullOrEmpty()) {
                                visibility = View.VISIBLE
                                text = planSubTitle
                            } else visibility = View.GONE
                        }
                        val bulletContainer = headerGeneral.bulletContainer
                        // Null icons are dropped. The container is cleared first so that
                        // rebuilding the view does not duplicate bullets.
                        val headerBullets = pricePlanTubePackage.icons?.filterNotNull()
                        bulletContainer.removeAllViews()
                        headerBullets?.forEach { pricePlanIcon ->
                            val (iconType, iconText) = pricePlanIcon
                            val iconRes = when (iconType) {
                                "DESKTOP" -> R.drawable.vector_plan_tube_package_bullet_desktop
                                "DEVICES" -> R.drawable.vector_plan_tube_package_bullet_devices
                                "MOBILE" -> R.drawable.vector_plan_tube_package_bullet_mobile
                                "TABLET" -> R.drawable.vector_plan_tube_package_bullet_tablet
                                "UPDATE" -> R.drawable.vector_plan_tube_package_bullet_update
                                "TICKETS" -> R.drawable.vector_plan_tube_package_bullet_tickets
                                "TV" -> R.drawable.vector_plan_tube_package_bullet_tv
                                "STB" -> R.drawable.vector_plan_tube_package_bullet_stb
                                else -> R.drawable.vector_plan_tube_package_bullet_feature_default
                            }
                            LayoutInflater.from(context).inflate(
                                R.layout.plan_tube_header_bullet, bulletContainer,
                                false
                            ).let {
                                val imgIcon = ViewBindingUtils.findChildViewById(it, R.id.imgIcon) as AppCompatImageView?
                                    ?: throw NullPointerException(
                                        "Missing required view with ID: " + it.resources.getResourceName(R.id.imgIcon)
                                    )
                                val textBullet =
                                    ViewBindingUtils.findChildViewById(it, R.id.textBullet) as AppCompatTextView?
                                        ?: throw NullPointerException(
                                            "Missing required view with ID: " + it.resources.getResourceName(R.id.textBullet)
                                        )
                                imgIcon.setImageResource(iconRes)
                                textBullet.text = iconText
                                bulletContainer.addView(it)
                                // Spread all bullets evenly across the row
                                bulletContainer.children.forEach { child ->
                                    child.layoutParams =
                                        (it.layoutParams as? LinearLayoutCompat.LayoutParams)?.apply {
                                            width = 0
                                            weight = 1.0f
                                        }
                                }
                            }
                        }
                        // The bullet row is hidden when the icon list is null, empty or all null.
                        bulletContainer.visibility =
                            if (bulletContainer.childCount != 0) View.VISIBLE else View.GONE
                        bulletContainer.requestLayout()
                    }
                    // A non-null noAvailablePlanMessage takes precedence over message, even when
                    // it is empty. An empty one hides both message views, even if message has
                    // text. A non-empty one shows it on the blue background. Only a null
                    // noAvailablePlanMessage falls back to message, which is shown on the orange
                    // gradient.
                    val noAvailablePlanMessage = pricePlanTubePackage.noAvailablePlanMessage
                    val leanBackPlanPackageMessage = binding.leanBackPlanPackageMessage
                    // Both message views always get the same text, visibility and background, so
                    // either one can stand for the pair.
                    val params = listOf(textPlanPackageMessage, leanBackPlanPackageMessage)
                    if (noAvailablePlanMessage == null) {
                        val message = pricePlanTubePackage.message
                        if (!message.isNullOrEmpty())
                            params.forEach {
                                it.run {
                                    visibility = View.VISIBLE
                                    text = message
                                    setBackgroundResource(R.drawable.shape_rectangle_gradient_left_ff8c47_alpha90_right_fd4b1f_alpha90_radius_8dp)
                                }
                            } else params.forEach { it.visibility = View.GONE }
                    } else if (noAvailablePlanMessage.isNotEmpty())
                        params.forEach {
                            it.run {
                                visibility = View.VISIBLE
                                text = noAvailablePlanMessage
                                setBackgroundResource(R.drawable.shape_rectangle_solid_ff4eacec_radius_8dp)
                            }
                        } else params.forEach { it.visibility = View.GONE }
                    // Only the first view is checked because both message views share the same
                    // visibility.
                    if (params.first().visibility == View.VISIBLE)
                        ScrollShadowListener(
                            binding.scrollViewPlanTubePackage,
                            textPlanPackageMessage,
                            leanBackPlanPackageMessage,
                            ClickListener(binding.snappedBarShadow, 3)
                        )
                    // A flat list of every filtered item across all tubes, which the clock ticks
                    // drive. It stays null when there is no package, so ticks then do nothing.
                    countdownItems = ArrayList<PlanPackageItem>().apply {
                        tubeItems.forEach { tubeItem ->
                            addAll(tubeItem.filteredPackageItems())
                        }
                    }
                }

                val mContext = context
                val pricePlanLabels = pricePlanLabels
                val programId = programId
                val trackedProgramTitle = trackedProgramTitle
                if (mContext != null) {
                    val tubeItems = planPackageViewModel?.tubeItems
                    val clickBehaviour =
                        if (pricePlanLabels != null && pricePlanLabels.contains("INTRO")) "planintro" else "paymentplan"
                    val productSummary: MutableList<Bundle> = ArrayList()
                    // Currency comes from the first tube that has any filtered items, taking its
                    // first item, FREE ones included. It can be null when there are no items or no
                    // price.
                    val currency = tubeItems?.firstOrNull { item ->
                        item.filteredPackageItems().isNotEmpty()
                    }?.filteredPackageItems()?.firstOrNull()?.pricePlanDetail?.calculatedPrice?.currency?.name
                    // FREE packages are left out of the product summary, so a package with only
                    // FREE items sends no checkout event.
                    tubeItems?.forEach { plan ->
                        plan.filteredPackageItems().filter { tubePlanItem ->
                            GqlPricePlanPackageType.FREE != tubePlanItem.pricePlanPackageType
                        }.forEach { tubePlanItem ->
                            productSummary.add(
                                MultiModeProvider.createProductSummary(
                                    tubePlanItem.pricePlanDetail,
                                    tubePlanItem.programVersion,
                                    tubePlanItem.pricePlanPackageType
                                )
                            )
                        }
                    }
                    // VIEW_CART and the Facebook initiate-checkout call are sent only when at
                    // least one non-free item exists. They are also skipped when the package was
                    // null, because then tubeItems is null and the list stays empty.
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

        // Scoped to the view lifecycle, so the timer's coroutine stops with the view. It is
        // created even when the guarded setup above was skipped.
        clockTimer = CoroutineClockTimer(FragmentScopes.lifecycleScope(viewLifecycleOwner), ::onAcceptClockTick)

        // Posted to the view's queue, so it runs after the setup above, once the view is attached.
        view.post(DeferredActionRunnable(this, 1))
    }

    /**
     * Tick callback that pushes the current time to every countdown item. It returns early once
     * this fragment is destroyed, so no destroyed views are updated.
     */
    private fun onAcceptClockTick(time: Long) {
        if (PageLifeUtils.isFragmentDestroyed(this@PaymentPlanTubePackageFragment)) {
            return
        }
        countdownItems?.forEach { tubeItem ->
            tubeItem.showCountdown(time)
        }
    }

    /**
     * Called when a plan is chosen. It does nothing if either fragment is gone, and the parent
     * must be a PaymentDialogFragment. Loading is shown before the selection request so the
     * indicator is already up while it runs. A null pricePlanId is passed on as is.
     */
    fun showPricePlanDetail(
        pricePlanId: String?,
        pricePlanPackageType: GqlPricePlanPackageType?
    ) {
        if (PageLifeUtils.isFragmentDestroyed(parentFragment)
            || PageLifeUtils.isFragmentDestroyed(this@PaymentPlanTubePackageFragment)
        ) return
        val bundle = Bundle().apply {
            putString("pricePlanId", pricePlanId)
            putParcelable("pricePlanPackageType", pricePlanPackageType)
        }
        (parentFragment as PaymentDialogFragment).showLoading()
        (parentFragment as PaymentDialogFragment).paymentManager.selectPricePlan(bundle)
    }

    /**
     * Uses the same page name as getPageName and the screen tracking in onResume.
     */
    override fun getScreenParams(): Bundle {
        return Bundle().apply {
            putString(EventParams.KEY_CONTENT_GROUP, "PlanIntroPage")
        }
    }

    override fun getScreenName(): String {
        return "PlanIntroPage"
    }

    /**
     * The screen is tracked on every resume, including returns from another screen or the
     * background.
     */
    override fun onResume() {
        super.onResume()
        activity?.let {
            ScreenTracker.getInstance().trackScreen(it, getScreenParams(), "PlanIntroPage")
        }
    }
}
