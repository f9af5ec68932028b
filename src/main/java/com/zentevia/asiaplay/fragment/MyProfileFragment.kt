package com.zentevia.asiaplay.fragment

import com.zentevia.asiaplay.navigation.PushTarget
import com.zentevia.asiaplay.navigation.ProfileNavigation
import com.zentevia.asiaplay.navigation.NavigationUtils
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBindings
import com.zentevia.asiaplay.MyProfileCacheStore
import com.zentevia.asiaplay.R
import com.zentevia.asiaplay.base.BaseFragment
import com.zentevia.asiaplay.cloud.model.InvoiceCarrier
import com.zentevia.asiaplay.cloud.model.Me
import com.zentevia.asiaplay.cloud.model3.GqlOrder
import com.zentevia.asiaplay.cloud.model3.type.GqlOrderStatusLabel
import com.zentevia.asiaplay.cloud.utils.ParseDateUtils
import com.zentevia.asiaplay.commonlib.analytics.EventParams
import com.zentevia.asiaplay.commonlib.util.PageLifeUtils
import com.zentevia.asiaplay.commonlib.util.ZenteViaDateFormatUtils
import com.zentevia.asiaplay.databinding.FragmentMyProfileBinding
import com.zentevia.asiaplay.dialog.InvoiceDialog
import com.zentevia.asiaplay.databinding.LayoutItemPlanInfoBinding
import com.zentevia.asiaplay.event.CreditChangeEvent
import com.zentevia.asiaplay.event.InvoiceEvent
import com.zentevia.asiaplay.event.PlanCancelAutoRenewEvent
import com.zentevia.asiaplay.viewmodel.MyProfileViewModel
import com.zentevia.asiaplay.tool.OnFragmentViewDestroyedListener
import com.zentevia.asiaplay.view.CPTextView
import com.zentevia.asiaplay.view.SlidingLinearLayout
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import com.zentevia.asiaplay.helper.ActivityGettable
import unnamed.BundleSource
import unnamed.DeactivateAccountClickListener
import com.zentevia.asiaplay.databinding.LayoutNavigationBarSimpleBinding
import java.text.DateFormat
import java.util.Locale

/**
 * Profile screen. binding is non-null only between onCreateView and onDestroyView, and every
 * event handler returns early through isUiUnavailable outside that window.
 */
class MyProfileFragment : BaseFragment(),
    OnFragmentViewDestroyedListener,
    ActivityGettable,
    BundleSource {

    /**
     * Set as the last step of onCreateView and cleared in onDestroyView; isUiUnavailable reads it
     * to decide whether events may touch the UI.
     */
    var binding: FragmentMyProfileBinding? = null
    var viewModel: MyProfileViewModel? = null
    var viewDestroyed = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewDestroyed = false
        val eventBus = EventBus.getDefault()
        
        // Observers are bound to viewLifecycleOwner, not the fragment, so they stop with the view.
        val viewModel =  ViewModelProvider(this).get(MyProfileViewModel::class.java).apply {
            meLiveData.observe(viewLifecycleOwner, ::showProfile)
            loadOrders().observe(viewLifecycleOwner, ::showOrders)
            invoiceCarrierLiveData.observe(viewLifecycleOwner, ::showInvoiceCarrier)
            nonSeaLiveData.observe(viewLifecycleOwner) { visible -> binding?.invoiceContainer?.visibility = if (visible) View.VISIBLE else View.GONE }
        }

        // The same invoice carrier request is sent again on every InvoiceEvent.
        viewModel.fetchInvoiceCarrier()

        // Assigned only after the observers are attached and the request is queued, and before
        // registering, so the sticky events delivered on registration find it.
        this.viewModel = viewModel
        eventBus.register(this)
        MyProfileCacheStore.getInstance().refreshAll()
    }

    override fun getScreenName(): String = "MyProfilePage"
    override fun getScreenParams(): Bundle? = Bundle().apply { putString(EventParams.KEY_CONTENT_GROUP, "MyAccountPage") }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val rootView = inflater.inflate(R.layout.fragment_my_profile, container, false)
        // Every required child view is looked up in turn; the id of the first missing one is reported below.
        var id = R.id.account_comment
        run findViews@{
            val accountComment = ViewBindings.findChildViewById<CPTextView>(rootView, id) ?: return@findViews
            id = R.id.account_type
            val accountType = ViewBindings.findChildViewById<CPTextView>(rootView, id) ?: return@findViews
            id = R.id.base_layout
            // The result is discarded, but the view is still required: a missing one aborts
            // binding like any other.
            ViewBindings.findChildViewById<LinearLayout>(rootView, id) ?: return@findViews
            id = R.id.birthday
            val birthday = ViewBindings.findChildViewById<CPTextView>(rootView, id) ?: return@findViews
            id = R.id.bottom_navigation_bar
            val bottomNavigationBar = ViewBindings.findChildViewById<View>(rootView, id) ?: return@findViews
            id = R.id.button_edit
            val buttonEdit = ViewBindings.findChildViewById<CPTextView>(rootView, id) ?: return@findViews
            id = R.id.containerDeleteAccount
            ViewBindings.findChildViewById<LinearLayout>(rootView, id) ?: return@findViews
            id = R.id.email
            ViewBindings.findChildViewById<CPTextView>(rootView, id) ?: return@findViews
            id = R.id.email_address
            val emailAddress = ViewBindings.findChildViewById<CPTextView>(rootView, id) ?: return@findViews
            id = R.id.email_verified
            val emailVerified = ViewBindings.findChildViewById<CPTextView>(rootView, id) ?: return@findViews
            id = R.id.email_verify_button
            val emailVerifyButton = ViewBindings.findChildViewById<RelativeLayout>(rootView, id) ?: return@findViews
            id = R.id.email_verify_divider
            val emailVerifyDivider = ViewBindings.findChildViewById<View>(rootView, id) ?: return@findViews
            id = R.id.invoice_container
            val invoiceContainer = ViewBindings.findChildViewById<LinearLayout>(rootView, id) ?: return@findViews
            id = R.id.invoiceEdit
            val invoiceEdit = ViewBindings.findChildViewById<CPTextView>(rootView, id) ?: return@findViews
            id = R.id.invoiceLeftContent
            val invoiceLeftContent = ViewBindings.findChildViewById<CPTextView>(rootView, id) ?: return@findViews
            id = R.id.invoiceRightContent
            val invoiceRightContent = ViewBindings.findChildViewById<CPTextView>(rootView, id) ?: return@findViews
            id = R.id.invoiceTitle
            val invoiceTitle = ViewBindings.findChildViewById<CPTextView>(rootView, id) ?: return@findViews
            id = R.id.navigation_bar
            val navigationBarView = ViewBindings.findChildViewById<View>(rootView, id) ?: return@findViews
            val navigationBar = LayoutNavigationBarSimpleBinding.bind(navigationBarView)
            id = R.id.nick_name
            val nickName = ViewBindings.findChildViewById<CPTextView>(rootView, id) ?: return@findViews
            id = R.id.paymentinfo
            val paymentInfo = ViewBindings.findChildViewById<LinearLayout>(rootView, id) ?: return@findViews
            id = R.id.paymentinfo_base
            ViewBindings.findChildViewById<LinearLayout>(rootView, id) ?: return@findViews
            id = R.id.resetPassword
            val resetPassword = ViewBindings.findChildViewById<RelativeLayout>(rootView, id) ?: return@findViews
            id = R.id.status_bar
            val statusBar = ViewBindings.findChildViewById<View>(rootView, id) ?: return@findViews
            id = R.id.txtDeleteAccount
            val txtDeleteAccount = ViewBindings.findChildViewById<CPTextView>(rootView, id) ?: return@findViews

            // The layout root must be a SlidingLinearLayout, or this cast throws.
            val root = rootView as SlidingLinearLayout
            val profileBinding = FragmentMyProfileBinding.bind(root)

            navigationBar.navTitle.setText(R.string.ProfilePage_Title)

            navigationBar.navBack.setOnClickListener { activity?.onBackPressed() }

            txtDeleteAccount.setOnClickListener(DeactivateAccountClickListener(this))

            // The invoice edit link opens the invoice dialog on the carrier shown.
            invoiceEdit.setOnClickListener {
                val dialog = InvoiceDialog()
                dialog.arguments = Bundle().apply { putParcelable(InvoiceDialog.CARRIER_BUN_KEY, viewModel?.invoiceCarrierLiveData?.value) }
                dialog.showWithTag(activity, InvoiceDialog::class.java.name)
            }

            // The password row opens the change-password dialog (unnamed/DialogClickListener2's dialog branch).
            resetPassword.setOnClickListener { ProfileNavigation.showChangePasswordDialog(activity) }

            // The edit button opens the profile edit page (unnamed/ClickActionListener3's page branch).
            buttonEdit.setOnClickListener { NavigationUtils.navigateToTarget(activity, MyProfileEditFragment(), PushTarget.Top) }

            binding = profileBinding
            return root
        }
        // Reached only when a lookup returned null; id then holds the id of that missing view.
        throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
    }

    /**
     * Shows the member's profile: nickname, e-mail and birthday (the unfilled placeholder for an
     * empty or unreadable one), and whether the e-mail is verified (the verify button while it is not).
     */
    fun showProfile(me: Me?) {
        val binding = binding ?: return
        me ?: return
        val unfilled = getString(R.string.ProfilePage_PlaceHolderUnfilled)
        binding.nickName.text = me.nickName.takeUnless { it.isNullOrEmpty() } ?: unfilled
        binding.emailAddress.text = me.email.takeUnless { it.isNullOrEmpty() } ?: unfilled
        // The birthday reads as the edit page shows it (MyProfileEditFragment.updateBirthdayText):
        // the dotted date of the stored day, in UTC.
        val birthday = ParseDateUtils.parseDate(me.birthday)?.let { date ->
            (ZenteViaDateFormatUtils.selectFormat(Locale.getDefault(), ZenteViaDateFormatUtils.dottedDateZh,
                ZenteViaDateFormatUtils.dottedDateId, ZenteViaDateFormatUtils.dottedDateUs).clone() as DateFormat)
                .apply { timeZone = ParseDateUtils.utc }.format(date)
        }
        binding.birthday.text = birthday ?: unfilled
        binding.emailVerified.visibility = if (me.emailValid) View.VISIBLE else View.GONE
        binding.emailVerifyButton.visibility = if (!me.emailValid && !me.email.isNullOrEmpty()) View.VISIBLE else View.GONE
    }

    /**
     * Lists the member's current orders in the payment-info section, one plan row each (title,
     * status label, period); the last row has no divider, and no orders hide the section. A row's
     * tag holds its order.
     */
    fun showOrders(list: List<GqlOrder>?) {
        val binding = binding ?: return
        // A null list counts as empty. The list is copied, so later changes by the caller do not
        // affect this loop.
        val orders = ArrayList(list ?: emptyList())
        val inflater = LayoutInflater.from(activity)
        val rows = binding.paymentinfoBase
        // Old rows are removed first, so repeated calls do not stack duplicates.
        rows.removeAllViews()
        orders.forEachIndexed { index, order ->
            val row = LayoutItemPlanInfoBinding.inflate(inflater, rows, false)
            row.planItemTitle.text = order.pricePlan?.title?.title ?: ""
            // QUEUED puts the queued text in the period field and hides the label; ACTIVE and
            // SUSPEND show a status label and keep the period. Any other label hides it.
            val statusText = when (order.orderStatusLabel) {
                GqlOrderStatusLabel.ACTIVE -> R.string.ProfilePage_SVODInProgress
                GqlOrderStatusLabel.SUSPEND -> R.string.ProfilePage_PayRequired
                else -> null
            }
            if (statusText != null) {
                row.planItemStatusLabel.setText(statusText)
                row.planItemStatusLabel.visibility = View.VISIBLE
            } else {
                row.planItemStatusLabel.visibility = View.GONE
            }
            if (order.orderStatusLabel == GqlOrderStatusLabel.QUEUE) {
                row.planItemDuration.setText(R.string.ProfilePage_SVODInQueued)
            } else {
                row.planItemDuration.text = planDurationText(order)
            }
            if (index == orders.size - 1) {
                row.divider.visibility = View.GONE
            }
            row.root.tag = order
            // A row opens its plan's detail page with the order (as unnamed/FragmentClickListener
            // does; that listener waits out with dialog/InvoiceDialog).
            row.root.setOnClickListener { view ->
                val detail = MyPlanDetailFragment()
                detail.arguments = Bundle().apply { putParcelable("order", view.tag as GqlOrder) }
                NavigationUtils.navigateToTarget(activity, detail, PushTarget.Top)
            }
            rows.addView(row.root)
        }
        // An empty order list hides the whole container.
        binding.paymentinfo.visibility = if (orders.isNotEmpty()) View.VISIBLE else View.GONE
    }

    /** The order's service period, its start and end dates in the dotted form. */
    private fun planDurationText(order: GqlOrder): String {
        val locale = Locale.getDefault()
        val start = ZenteViaDateFormatUtils.formatDotted(ParseDateUtils.parseDate(order.startDate), locale)
        val end = ZenteViaDateFormatUtils.formatDotted(ParseDateUtils.parseDate(order.endDate), locale)
        return "$start - $end"
    }

    /**
     * Shows the member's invoice carrier: none, a donation (the default charity for code "9527"),
     * a company invoice (title and tax id), or a personal one; a mobile-barcode or citizen-certificate
     * carrier shows its number, any other carrier the member-carrier label.
     */
    fun showInvoiceCarrier(invoiceCarrier: InvoiceCarrier?) {
        val binding = binding ?: return
        val typeText = binding.invoiceTitle
        val labelText = binding.invoiceLeftContent
        val valueText = binding.invoiceRightContent
        // A null carrier sets only the type text; the label and value keep whatever they showed.
        if (invoiceCarrier == null) {
            typeText.setText(R.string.payment_profile_no_invoice)
            return
        }
        // Donation is checked first, so a donating carrier shows as a donation even when a tax ID
        // is also set.
        if (invoiceCarrier.donate) {
            typeText.setText(R.string.donate_charity)
            if (invoiceCarrier.donateCode == "9527") {
                labelText.setText(R.string.default_charity)
                valueText.text = null
            } else {
                labelText.setText(R.string.donate_code)
                labelText.append(" ")
                valueText.text = invoiceCarrier.donateCode
            }
        } else if (!invoiceCarrier.taxId.isNullOrEmpty()) {
            typeText.setText(R.string.company_invoice)
            labelText.text = invoiceCarrier.titleName
            valueText.text = invoiceCarrier.taxId
        } else if (!invoiceCarrier.carrierType.isNullOrEmpty()) {
            // If tax ID and carrier type are both empty, none of the three views is updated.
            typeText.setText(R.string.personal_invoice)
            when (invoiceCarrier.carrierType) {
                "CellPhone" -> {
                    labelText.setText(R.string.mobile_carrier)
                    labelText.append(" ")
                    valueText.text = invoiceCarrier.carrierNumber
                }
                "CDC" -> {
                    labelText.setText(R.string.moica_carrier)
                    labelText.append(" ")
                    valueText.text = invoiceCarrier.carrierNumber
                }
                else -> {
                    labelText.setText(R.string.member_carrier)
                    labelText.append(" ")
                    valueText.text = null
                }
            }
        }
    }

    /**
     * After this, isUiUnavailable returns true because binding is null.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        val eventBus = EventBus.getDefault()
        eventBus.unregister(this)
        viewDestroyed = true
        binding = null
    }

    override fun getContext2(): Context? {
        return activity?.applicationContext
    }

    override fun getActivity2(): FragmentActivity? = activity

    fun handleBackPress(): Boolean {
        return true
    }

    /**
     * True once the binding is cleared or PageLifeUtils reports the fragment destroyed.
     */
    fun isUiUnavailable(): Boolean {
        return binding == null || PageLifeUtils.isFragmentDestroyed(this)
    }

    @Subscribe(sticky=true, threadMode = ThreadMode.MAIN)
    fun onMessageEvent(me: Me) {
        if(isUiUnavailable()) {
            return
        }
        val viewModel = viewModel ?: return
        // The invoice section shows only for a non-null territory other than "ID" and "SG".
        viewModel.updateMe(me)
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky=true)
    fun onMessageEvent(creditChangeEvent: CreditChangeEvent) {
        if(isUiUnavailable()) {
            return
        }
        val viewModel = viewModel
        viewModel?.loadOrders()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(planCancelAutoRenewEvent: PlanCancelAutoRenewEvent) {
        if(isUiUnavailable()) {
            return
        }
        val viewModel = viewModel
        viewModel?.loadOrders()
    }

    @Subscribe(sticky=true, threadMode = ThreadMode.MAIN)
    fun onMessageEvent(invoiceEvent: InvoiceEvent) {
        if(isUiUnavailable()) {
            return
        }

        val viewModel = viewModel ?: return
        // Same request as in onViewCreated, with a fresh service instance per event.
        viewModel.fetchInvoiceCarrier()
    }

    override fun isFragmentViewDestroyed() = viewDestroyed
}
